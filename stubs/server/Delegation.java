// Stand-in for the company server: the delegated materials of an order, brought in and sent out.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Delegation {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/order-material-out-in-list", req -> materials(s, req, req.need("out_code")));
        s.on("/api/wh/v4/order-material-out-out-list", req -> materials(s, req, req.need("code")));
        s.on("/api/wh/v4/order-material-out-in", req -> confirm(s, req, "in_count"));
        s.on("/api/wh/v4/order-material-out-out", req -> confirm(s, req, "out_count"));
    }

    /** The order's delegated materials of the warehouse type. */
    static List<JsonElement> materials(StandInServer s, StandInServer.Req req, String orderCode) {
        int whType = req.needInt("wh_type");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement row : s.list("delegate_materials")) {
            JsonObject r = row.getAsJsonObject();
            if (r.get("order_code").getAsString().equals(orderCode) && r.get("wh_type").getAsInt() == whType) {
                rows.add(r);
            }
        }
        if (rows.isEmpty()) {
            throw new StandInServer.Refused("该订单没有委托物料");
        }
        return rows;
    }

    /** Adds each item's count to the row's in_count or out_count; nothing changes if one is refused. */
    static List<JsonObject> confirm(StandInServer s, StandInServer.Req req, String field) {
        int whType = req.needInt("wh_type");
        if (req.json == null || !req.json.has("data_list")) {
            throw new StandInServer.Refused("缺少参数 data_list");
        }
        Map<JsonObject, BigDecimal> adds = new LinkedHashMap<>();
        for (JsonElement element : req.json.getAsJsonArray("data_list")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = s.find("delegate_materials", "id", item.get("id").getAsString());
            if (row == null || row.get("wh_type").getAsInt() != whType) {
                throw new StandInServer.Refused("委托物料不存在");
            }
            BigDecimal count;
            try {
                count = new BigDecimal(item.get(field).getAsString());
            } catch (RuntimeException e) {
                throw new StandInServer.Refused("数量错误");
            }
            if (count.signum() <= 0) {
                throw new StandInServer.Refused("数量错误");
            }
            BigDecimal done = adds.merge(row, count, BigDecimal::add).add(count(row, field));
            if (done.compareTo(count(row, "total_count")) > 0) {
                throw new StandInServer.Refused(row.get("wh_name").getAsString() + " 数量超出剩余数量");
            }
        }
        for (Map.Entry<JsonObject, BigDecimal> add : adds.entrySet()) {
            add.getKey().addProperty(field, add.getValue().add(count(add.getKey(), field)).toPlainString());
        }
        return new ArrayList<>(adds.keySet());
    }

    private static BigDecimal count(JsonObject row, String field) {
        return new BigDecimal(row.get(field).getAsString());
    }
}
