// Stand-in for the company server: component tags, their packages (pack and take out) and their
// loading onto cars.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.copy;

public class Components {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/get-tag-info-for-package", req -> {
            JsonObject tag = unpacked(s, tag(s, "xmq_code", req.need("xmq_code")));
            return copy(tag, "id", "xmq_code", "tag");
        });
        s.on("/api/wh/v4/add-tag-package", req -> {
            JsonArray ids = new JsonArray();
            for (String id : req.need("ids").split(",")) {
                JsonObject tag = unpacked(s, tag(s, "id", id.trim()));
                if (ids.contains(tag.get("id"))) {
                    throw new StandInServer.Refused("部件重复：" + tag.get("xmq_code").getAsString());
                }
                ids.add(tag.get("id"));
            }
            JsonObject pack = new JsonObject();
            pack.add("tag_ids", ids);
            pack.addProperty("user_id", req.needInt("user_id"));
            pack.addProperty("status", 0);
            pack.addProperty("created", StandInServer.now());
            s.add("tag_packages", pack);
            pack.addProperty("code", String.format("BZ%04d", pack.get("id").getAsInt()));
            return pack;
        });
        s.on("/api/wh/v4/get-tag-package-info", req -> {
            JsonObject pack = packageOf(s, req.need("code"));
            JsonArray tags = new JsonArray();
            for (JsonElement id : pack.getAsJsonArray("tag_ids")) {
                JsonObject tag = s.find("tags", "id", id.getAsInt());
                tags.add(copy(tag, "tag", "xmq_code", "spec"));
            }
            JsonObject reply = copy(pack, "id", "code", "status");
            reply.add("tag_info", tags);
            return reply;
        });
        s.on("/api/wh/v4/tag-package-out", req -> {
            JsonObject pack = s.find("tag_packages", "id", req.needInt("id"));
            if (pack == null) {
                throw new StandInServer.Refused("包裹不存在");
            }
            if (pack.get("status").getAsInt() == 1) {
                throw new StandInServer.Refused("该包裹已出库");
            }
            pack.addProperty("status", 1);
            pack.add("out_user_id", req.user.get("id"));
            pack.addProperty("out_time", StandInServer.now());
            return pack;
        });
        s.on("/api/wh/v4/tag-info", req -> {
            JsonObject tag = tag(s, "xmq_code", req.need("xmq_code"));
            JsonObject car = carOf(s, tag);
            JsonObject reply = new JsonObject();
            reply.add("xmq_code", tag.get("xmq_code"));
            reply.addProperty("tag", tag.get("tag").getAsString()
                    + (car == null ? "" : "（已装车：" + car.get("name").getAsString() + "）"));
            return reply;
        });
        s.on("/api/wh/v4/car-info", req -> s.list("cars"));
        s.on("/api/wh/v4/component-scanning", req -> {
            int opt = req.needInt("opt_type");
            String carId = req.param("car_id");
            JsonObject car = carId == null ? null : s.find("cars", "id", carId);
            if (opt == 0 && car == null) {
                throw new StandInServer.Refused("请选择车辆");
            }
            List<JsonObject> tags = new ArrayList<>();
            for (String code : req.need("xmq_codes").split(",")) {
                JsonObject tag = tag(s, "xmq_code", code.trim());
                JsonObject on = carOf(s, tag);
                if (opt == 0 && on != null) {
                    throw new StandInServer.Refused(code + "已装车：" + on.get("name").getAsString());
                }
                if (opt == 1 && (on == null || car != null && on != car)) {
                    throw new StandInServer.Refused(code + "不在" + (car == null ? "车上" : car.get("name").getAsString() + "上"));
                }
                tags.add(tag);
            }
            for (JsonObject tag : tags) {
                JsonObject load = new JsonObject();
                load.add("tag_id", tag.get("id"));
                load.add("car_id", car == null ? carOf(s, tag).get("id") : car.get("id"));
                load.addProperty("opt_type", opt);
                load.add("worker_id", req.user.get("id"));
                load.addProperty("time", StandInServer.now());
                s.add("car_loads", load);
            }
            return tags.size();
        });
    }

    private static JsonObject tag(StandInServer s, String key, String value) {
        JsonObject tag = s.find("tags", key, value);
        if (tag == null) {
            throw new StandInServer.Refused("部件标签不存在：" + value);
        }
        return tag;
    }

    /** The package holding the tag, or null. */
    private static JsonObject packageHolding(StandInServer s, JsonObject tag) {
        for (JsonElement pack : s.list("tag_packages")) {
            if (pack.getAsJsonObject().getAsJsonArray("tag_ids").contains(tag.get("id"))) {
                return pack.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject unpacked(StandInServer s, JsonObject tag) {
        JsonObject pack = packageHolding(s, tag);
        if (pack != null) {
            throw new StandInServer.Refused(tag.get("xmq_code").getAsString() + "已打包：" + pack.get("code").getAsString());
        }
        return tag;
    }

    /** The package of that code, or the one holding the tag of that code. */
    private static JsonObject packageOf(StandInServer s, String code) {
        JsonObject pack = s.find("tag_packages", "code", code);
        JsonObject tag = s.find("tags", "xmq_code", code);
        if (pack == null && tag != null) {
            pack = packageHolding(s, tag);
        }
        if (pack == null) {
            throw new StandInServer.Refused("包裹不存在：" + code);
        }
        return pack;
    }

    /** The car the tag is on: its last loading record, if that loaded it. */
    private static JsonObject carOf(StandInServer s, JsonObject tag) {
        JsonObject last = null;
        for (JsonElement load : s.list("car_loads")) {
            if (load.getAsJsonObject().get("tag_id").equals(tag.get("id"))) {
                last = load.getAsJsonObject();
            }
        }
        return last == null || last.get("opt_type").getAsInt() != 0 ? null : s.find("cars", "id", last.get("car_id"));
    }
}
