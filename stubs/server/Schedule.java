// Stand-in for the company server: batch progress (an order's count at one step) and semi-finished
// processing (an order's semi-finished steps), both recorded into step_records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Refused;
import server.StandInServer.Req;

public class Schedule {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/get-order-step-info", req -> {
            JsonObject order = Production.order(s, req.need("order_code"));
            JsonObject info = progress(s, order, Production.step(s, order, req.need("step_id")));
            info.add("order_id", order.get("id"));
            info.add("order_code", order.get("order_code"));
            return info;
        });
        s.on("/api/wh/v4/save-order-step", req -> save(s, req, "worker_id", false));
        s.on("/api/wh/v4/get-semi-order-step-info", req -> {
            JsonObject order = Production.order(s, req.need("order_code"));
            JsonArray steps = new JsonArray();
            for (JsonElement id : order.getAsJsonArray("steps")) {
                JsonObject step = Production.step(s, id.getAsString());
                if (step.get("semi").getAsInt() == 1) {
                    steps.add(progress(s, order, step));
                }
            }
            if (steps.size() == 0) {
                throw new Refused("订单" + order.get("order_code").getAsString() + "无半成品环节");
            }
            JsonObject info = new JsonObject();
            info.add("order_code", order.get("order_code"));
            info.add("wh_name", order.get("product_name"));
            info.add("wh_color", order.get("color"));
            info.add("step", steps);
            return info;
        });
        s.on("/api/wh/v4/save-semi-order-step", req -> save(s, req, "user_id", true));
    }

    /** The step with the order's count and the pieces already recorded for it. */
    private static JsonObject progress(StandInServer s, JsonObject order, JsonObject step) {
        JsonObject p = new JsonObject();
        p.add("step_id", step.get("id"));
        p.add("step_name", step.get("name"));
        p.add("count", order.get("count"));
        p.addProperty("do_count", Production.done(s, order, step));
        return p;
    }

    /** Records the count of the worker named by that param, at most what remains of the step. */
    private static JsonObject save(StandInServer s, Req req, String workerParam, boolean semi) {
        JsonObject order = Production.order(s, req.need("order_code"));
        JsonObject step = Production.step(s, order, req.need("step_id"));
        String name = step.get("name").getAsString();
        if (semi && step.get("semi").getAsInt() != 1) {
            throw new Refused(name + "不是半成品环节");
        }
        JsonObject worker = Production.worker(s, req.needInt(workerParam), step);
        int count = req.needInt("count");
        if (count <= 0) {
            throw new Refused("数量须大于0");
        }
        String code = order.get("order_code").getAsString();
        int left = Production.remaining(s, order, step, code);
        if (count > left) {
            throw new Refused("订单" + code + "的" + name + "只剩" + left + "件");
        }
        return Production.record(s, order, step, worker, count);
    }
}
