// Stand-in for the company server: the app notifications and the messages on the user's reviewed
// delay/rework applies, with their unread counts; what each user has read is kept in message_reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.str;

public class Messages {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/get-app-notify", req -> {
            int size = req.needInt("show_count");
            int from = (req.needInt("page") - 1) * size;
            List<JsonObject> shown = mine(s, req, "notifies", "notify_id", req.needInt("type"));
            JsonArray order = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, shown.size()); i++) {
                JsonObject notify = shown.get(i);
                JsonObject item = content(s, req, notify);
                item.add("id", notify.get("id"));
                item.add("status", notify.get("status"));
                order.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("order", order);
            return data;
        });
        s.on("/api/wh/v4/get-count-notify", req -> mine(s, req, "notifies", "notify_id", 0).size());
        s.on("/api/wh/v4/get-app-notify-detail", req -> content(s, req, own(s, req, "notifies")));
        s.on("/api/wh/v4/update-app-notify-detail", req -> markRead(s, req, "notifies", "notify_id"));

        s.on("/api/wh/v4/unread-apply-list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject apply : mine(s, req, "applies", "apply_id", req.needInt("has_read"))) {
                JsonObject item = new JsonObject();
                item.add("id", apply.get("id"));
                item.add("type", apply.get("type"));
                item.add("code", apply.get("order_code"));
                item.addProperty("customer_name", customer(s, apply));
                item.add("apply_status", apply.get("status"));
                list.add(item);
            }
            return list;
        });
        s.on("/api/wh/v4/unread-process-apply", req -> mine(s, req, "applies", "apply_id", 0).size());
        s.on("/api/wh/v4/unread-apply-detail", req -> {
            JsonObject apply = own(s, req, "applies");
            JsonObject detail = new JsonObject();
            detail.add("code", apply.get("order_code"));
            detail.add("type", apply.get("type"));
            detail.addProperty("step_name", name(s, "steps", apply, "step_id", "name"));
            detail.addProperty("customer_name", customer(s, apply));
            detail.addProperty("username", name(s, "users", apply, "worker_id", "name"));
            detail.addProperty("created_at", str(apply, "created"));
            detail.addProperty("apply_reason", str(apply, "apply_reason"));
            detail.addProperty("apply_note", str(apply, "apply_note"));
            detail.addProperty("handler", name(s, "users", apply, "reviewer_id", "name"));
            detail.add("apply_status", apply.get("status"));
            detail.addProperty("refuse_reason", str(apply, "review_reason"));
            detail.addProperty("has_read", read(s, req, "apply_id", apply));
            return detail;
        });
        s.on("/api/wh/v4/unread-apply-mark", req -> markRead(s, req, "applies", "apply_id"));
    }

    /** Whether the user sees it: his own, and for an apply, reviewed (a pending one, status 0, is no message yet). */
    private static boolean shown(StandInServer.Req req, JsonObject item) {
        return item.get("worker_id").getAsInt() == req.user.get("id").getAsInt()
                && !"0".equals(item.get("status").getAsString());
    }

    /** The user's messages of the collection that are read (1) or unread (0). */
    private static List<JsonObject> mine(StandInServer s, StandInServer.Req req, String collection, String key, int read) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : s.list(collection)) {
            JsonObject item = element.getAsJsonObject();
            if (shown(req, item) && read(s, req, key, item) == read) {
                mine.add(item);
            }
        }
        return mine;
    }

    /** The message of the id param, refused unless the user sees it. */
    private static JsonObject own(StandInServer s, StandInServer.Req req, String collection) {
        JsonObject item = s.find(collection, "id", req.needInt("id"));
        if (item == null || !shown(req, item)) {
            throw new StandInServer.Refused("消息不存在");
        }
        return item;
    }

    private static int read(StandInServer s, StandInServer.Req req, String key, JsonObject item) {
        for (JsonElement element : s.list("message_reads")) {
            JsonObject mark = element.getAsJsonObject();
            if (mark.get("worker_id").getAsInt() == req.user.get("id").getAsInt() && mark.has(key)
                    && mark.get(key).getAsInt() == item.get("id").getAsInt()) {
                return 1;
            }
        }
        return 0;
    }

    private static Object markRead(StandInServer s, StandInServer.Req req, String collection, String key) {
        JsonObject item = own(s, req, collection);
        if (read(s, req, key, item) == 0) {
            JsonObject mark = new JsonObject();
            mark.add("worker_id", req.user.get("id"));
            mark.add(key, item.get("id"));
            s.list("message_reads").add(mark);
        }
        return null;
    }

    /** A notification's content, sent as JSON text, and its read state. */
    private static JsonObject content(StandInServer s, StandInServer.Req req, JsonObject notify) {
        JsonObject data = new JsonObject();
        data.addProperty("content", notify.get("content").toString());
        data.addProperty("is_read", read(s, req, "notify_id", notify));
        return data;
    }

    static String customer(StandInServer s, JsonObject apply) {
        return str(s.find("orders", "order_code", str(apply, "order_code")), "customer_name");
    }

    /** The field of the collection's record that the apply's key names, or "". */
    static String name(StandInServer s, String collection, JsonObject apply, String key, String field) {
        return str(s.find(collection, "id", str(apply, key)), field);
    }
}
