// Stand-in for the company server: piece count (the piece-work records of the recorded steps, priced
// by the steps' piece prices).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Piece {
    private static final int PAGE = 50;

    static void register(StandInServer s) {
        s.on("/api/wh/salaryrecords", req -> {
            String start = req.param("start_time"), finish = req.param("finish_time");
            String own = "5".equals(req.user.get("role").getAsString()) ? req.user.get("id").getAsString() : null;
            int from = (req.param("page") == null ? 0 : req.needInt("page") - 1) * PAGE;
            JsonArray records = new JsonArray();
            JsonArray all = s.list("step_records");
            for (int i = all.size() - 1; i >= 0 && records.size() < PAGE; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                String day = r.get("time").getAsString().substring(0, 10);
                String code = r.get("order_code").getAsString();
                if (start != null && day.compareTo(start) < 0 || finish != null && day.compareTo(finish) > 0
                        || !is(own, r.get("worker_id")) || !is(req.param("worker_id"), r.get("worker_id"))
                        || !is(req.param("step_id"), r.get("step_id"))
                        || req.param("order_code") != null && !code.contains(req.param("order_code"))
                        || from-- > 0) {
                    continue;
                }
                JsonObject step = Production.step(s, r.get("step_id").getAsString());
                JsonObject row = new JsonObject();
                row.add("worker", s.find("users", "id", r.get("worker_id")).get("name"));
                row.add("step_name", step.get("name"));
                row.addProperty("order_code", code);
                row.addProperty("quantity", r.get("count").getAsString());
                row.add("price", step.get("price"));
                row.addProperty("amount", step.get("price").getAsBigDecimal()
                        .multiply(r.get("count").getAsBigDecimal()).toPlainString());
                records.add(row);
            }
            return records;
        });
    }

    /** Whether the record's value is the wanted one (no wish: any). */
    private static boolean is(String want, JsonElement value) {
        return want == null || want.equals(value.getAsString());
    }
}
