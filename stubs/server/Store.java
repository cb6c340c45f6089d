// Stand-in for the company server: the material store (material lookup, its locations, stocktake, in,
// out, transfer between locations, and the log of operations the record list shows).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.StandInServer.copy;

public class Store {

    static void register(StandInServer s) {
        s.on("/api/wh/warehouses", req -> s.list("store_locations"));
        s.on("/api/wh/whcode", req -> {
            JsonObject m = material(s, req);
            BigDecimal total = sum(m.getAsJsonObject("stock")), freeze = m.get("freeze").getAsBigDecimal();
            JsonObject item = copy(m, "name", "color", "length", "thick");
            item.addProperty("inventory", text(total));
            item.addProperty("freeze_inventory", text(freeze));
            item.addProperty("available_inventory", text(total.subtract(freeze)));
            return item;
        });
        s.on("/api/wh/saveinventory", req -> save(s, req));
        s.on("/api/wh/inout", req -> {
            String t = req.need("t");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement row : s.list("store_log")) {
                if (row.getAsJsonObject().get("t").getAsString().equals(t)) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return rows;
        });
    }

    /** Stocktake, in, out or transfer ("t" c/i/o/m); without a location in and out use the material's own. */
    private static String save(StandInServer s, StandInServer.Req req) {
        JsonObject m = material(s, req);
        BigDecimal count;
        try {
            count = new BigDecimal(req.need("inventory").trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused("数量错误");
        }
        String t = req.need("t");
        if (count.signum() < 0 || count.signum() == 0 && !t.equals("c")) {
            throw new StandInServer.Refused("数量必须大于0");
        }
        JsonObject stock = m.getAsJsonObject("stock");
        JsonObject before = stock.deepCopy();
        String at = m.get("location_id").getAsString();
        String done;
        switch (t) {
            case "c":
                if ("1".equals(req.param("use_multi_storage"))) {
                    at = location(s, req, "src_warehouse_id");
                } else {
                    stock = new JsonObject();
                    m.add("stock", stock);
                }
                stock.addProperty(at, count);
                done = "盘存成功";
                break;
            case "i":
                stock.addProperty(at, num(stock, at).add(count));
                done = "入库成功";
                break;
            case "o":
                if (count.compareTo(sum(stock).subtract(m.get("freeze").getAsBigDecimal())) > 0) {
                    throw new StandInServer.Refused("出库数量超过可用库存");
                }
                List<String> order = new ArrayList<>(stock.keySet());
                order.remove(at);
                order.add(0, at);
                for (String loc : order) {
                    BigDecimal take = count.min(num(stock, loc));
                    stock.addProperty(loc, num(stock, loc).subtract(take));
                    count = count.subtract(take);
                }
                done = "出库成功";
                break;
            case "m":
                at = location(s, req, "src_warehouse_id");
                String dst = location(s, req, "dst_warehouse_id");
                if (at.equals(dst)) {
                    throw new StandInServer.Refused("调出库位与调入库位相同");
                }
                if (count.compareTo(num(stock, at)) > 0) {
                    throw new StandInServer.Refused("调出库位库存不足");
                }
                stock.addProperty(at, num(stock, at).subtract(count));
                stock.addProperty(dst, num(stock, dst).add(count));
                done = "调度成功";
                break;
            default:
                throw new StandInServer.Refused("操作类型错误");
        }
        log(s, req, m, t, before, at);
        return done;
    }

    /** One row per location the operation changed (and its own location); a transfer logs an out and an in. */
    private static void log(StandInServer s, StandInServer.Req req, JsonObject m, String t, JsonObject before, String at) {
        JsonObject stock = m.getAsJsonObject("stock");
        String time = StandInServer.now();
        for (JsonElement element : s.list("store_locations")) {
            JsonObject loc = element.getAsJsonObject();
            String id = loc.get("id").getAsString();
            BigDecimal prev = num(before, id), result = num(stock, id);
            if (prev.compareTo(result) == 0 && !id.equals(at)) {
                continue;
            }
            JsonObject row = copy(m, "name", "wh", "type", "color", "length", "width", "thick");
            row.addProperty("t", !t.equals("m") ? t : result.compareTo(prev) > 0 ? "i" : "o");
            row.addProperty("is_move", t.equals("m") ? 1 : 0);
            row.add("worker_id", req.user.get("id"));
            row.add("bom_code", m.get("code"));
            row.addProperty("prev_inventory", text(sum(before)));
            row.addProperty("result_inventory", text(sum(stock)));
            row.add("warehouse_id", loc.get("id"));
            row.add("warehouse_name", loc.get("name"));
            row.addProperty("warehouse_prev_inventory", text(prev));
            row.addProperty("warehouse_result_inventory", text(result));
            row.addProperty("create_time", time);
            s.add("store_log", row);
        }
    }

    private static JsonObject material(StandInServer s, StandInServer.Req req) {
        JsonObject m = s.find("materials", "code", req.need("code"));
        if (m == null) {
            throw new StandInServer.Refused("材料编码不存在");
        }
        return m;
    }

    private static String location(StandInServer s, StandInServer.Req req, String param) {
        if (s.find("store_locations", "id", req.needInt(param)) == null) {
            throw new StandInServer.Refused("请选择库位");
        }
        return req.param(param).trim();
    }

    private static BigDecimal num(JsonObject stock, String location) {
        return stock.has(location) ? stock.get(location).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static BigDecimal sum(JsonObject stock) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> entry : stock.entrySet()) {
            total = total.add(entry.getValue().getAsBigDecimal());
        }
        return total;
    }

    private static String text(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
