// Stand-in for the company server: the review centre over the delay and rework applies (those pending
// for a reviewer, those he decided, the user's own) and a reviewer's pass or refuse decision, which
// notifies the requester.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Refused;

import static server.StandInServer.str;

public class Review {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/get-process-opt", req -> {
            int type = req.needInt("type");
            if (type < 1 || type > 3) {
                throw new Refused("参数错误 type");
            }
            if (type != 3) {
                Accounts.needMenu(s, req, 305, "无审核权限");
            }
            int size = req.needInt("show_count");
            int skip = (req.needInt("page") - 1) * size;
            int me = req.user.get("id").getAsInt();
            JsonArray order = new JsonArray();
            for (JsonElement e : s.list("applies")) {
                JsonObject a = e.getAsJsonObject();
                int status = a.get("status").getAsInt();
                boolean listed = type == 1 ? status == 0 && ours(s, req, a)
                        : type == 2 ? status != 0 && a.get("reviewer_id").getAsInt() == me
                        : a.get("worker_id").getAsInt() == me;
                if (listed && skip-- <= 0 && order.size() < size) {
                    order.add(row(s, a));
                }
            }
            JsonObject data = new JsonObject();
            data.add("order", order);
            return data;
        });
        s.on("/api/wh/v4/pass-process-opt", req -> {
            String note = req.param("cancel_note");
            return decide(s, req, 1, req.need("cancel_reason") + (note == null || note.isEmpty() ? "" : "：" + note));
        });
        s.on("/api/wh/v4/refuse-process-opt", req -> {
            String reason = req.param("refuse_reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw new Refused("请填写驳回原因");
            }
            return decide(s, req, 2, reason.trim());
        });
    }

    /** Whether the apply's requester works in the user's factory. */
    private static boolean ours(StandInServer s, StandInServer.Req req, JsonObject apply) {
        JsonObject worker = s.find("users", "id", apply.get("worker_id").getAsInt());
        return worker != null && worker.get("factory_id").equals(req.user.get("factory_id"));
    }

    private static Object decide(StandInServer s, StandInServer.Req req, int status, String reason) {
        Accounts.needMenu(s, req, 305, "无审核权限");
        JsonObject apply = s.find("applies", "id", req.needInt("id"));
        if (apply == null || !ours(s, req, apply)) {
            throw new Refused("申请不存在");
        }
        if (apply.get("status").getAsInt() != 0) {
            throw new Refused("该申请已审核");
        }
        apply.addProperty("status", status);
        apply.add("reviewer_id", req.user.get("id"));
        apply.addProperty("review_reason", reason);
        JsonObject content = new JsonObject();
        content.add("订单号", apply.get("order_code"));
        content.addProperty("客户", Messages.customer(s, apply));
        content.addProperty("类型", apply.get("type").getAsInt() == 0 ? "延期申请" : "返工申请");
        content.addProperty("申请人", Messages.name(s, "users", apply, "worker_id", "name"));
        content.addProperty("工序", Messages.name(s, "steps", apply, "step_id", "name"));
        JsonObject notify = new JsonObject();
        notify.add("worker_id", apply.get("worker_id"));
        notify.addProperty("status", status == 1 ? "success" : "failed");
        notify.add("content", content);
        s.add("notifies", notify);
        return null;
    }

    private static JsonObject row(StandInServer s, JsonObject a) {
        JsonObject row = new JsonObject();
        row.add("id", a.get("id"));
        row.add("type", a.get("type"));
        row.add("code", a.get("order_code"));
        row.addProperty("customer_name", Messages.customer(s, a));
        row.addProperty("apply_worker", Messages.name(s, "users", a, "worker_id", "name"));
        row.addProperty("created_at", str(a, "created"));
        row.addProperty("step_name", Messages.name(s, "steps", a, "step_id", "name"));
        row.addProperty("apply_reason", str(a, "apply_reason"));
        row.addProperty("apply_note", str(a, "apply_note"));
        row.addProperty("refuse_reason", str(a, "review_reason"));
        row.addProperty("handler", Messages.name(s, "users", a, "reviewer_id", "name"));
        row.add("apply_status", a.get("status"));
        return row;
    }
}
