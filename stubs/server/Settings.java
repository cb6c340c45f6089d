// Stand-in for the company server: the password change and the users' scan settings (seed users[].steps, default_step).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static server.StandInServer.copy;

public class Settings {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/change-pwd", req -> {
            if (!req.user.get("password").getAsString().equals(req.need("old_pwd"))) {
                throw new StandInServer.Refused("原密码错误");
            }
            if (!req.need("new_pwd").equals(req.need("confirm_new_pwd"))) {
                throw new StandInServer.Refused("两次输入的新密码不一致");
            }
            req.user.addProperty("password", req.param("new_pwd"));
            return new JsonObject();
        });
        s.on("/api/wh/v4/get-user-list", req -> {
            Accounts.needMenu(s, req, 312, "没有扫码设置权限");
            JsonObject role = s.find("roles", "name", req.need("role"));
            JsonArray users = new JsonArray();
            for (JsonObject u : Records.users(s, req)) {
                if (role != null && u.get("role").equals(role.get("id"))) {
                    users.add(copy(u, "id", "username"));
                }
            }
            return users;
        });
        s.on("/api/wh/v4/process-setting-show", req -> {
            JsonObject worker = worker(s, req);
            JsonArray steps = new JsonArray();
            for (JsonElement element : s.list("steps")) {
                JsonObject step = element.getAsJsonObject();
                JsonObject item = copy(step, "id", "name");
                item.addProperty("can_scan", worker.getAsJsonArray("steps").contains(step.get("id")) ? 1 : 0);
                item.addProperty("is_default", step.get("id").equals(worker.get("default_step")) ? 1 : 0);
                steps.add(item);
            }
            return new StandInServer.Whole(steps);
        });
        s.on("/api/wh/v4/process-setting-opt", req -> {
            JsonObject worker = worker(s, req);
            if (s.find("steps", "id", req.needInt("step_id")) == null) {
                throw new StandInServer.Refused("工序不存在");
            }
            JsonPrimitive step = new JsonPrimitive(req.needInt("step_id"));
            boolean scan = req.needInt("can_scan") == 1;
            if (req.needInt("is_default") == 1 && !scan) {
                throw new StandInServer.Refused("默认工序必须可扫描");
            }
            JsonArray steps = worker.getAsJsonArray("steps");
            if (!scan) {
                steps.remove(step);
            } else if (!steps.contains(step)) {
                steps.add(step);
            }
            if (req.needInt("is_default") == 1) {
                worker.add("default_step", step);
            } else if (step.equals(worker.get("default_step"))) {
                worker.remove("default_step");
            }
            return new JsonObject();
        });
    }

    /** The caller's factory user named by worker_id, for a manager (menus with the scan settings, 312). */
    static JsonObject worker(StandInServer s, StandInServer.Req req) {
        Accounts.needMenu(s, req, 312, "没有扫码设置权限");
        JsonObject worker = s.find("users", "id", req.needInt("worker_id"));
        if (worker == null || !worker.get("factory_id").equals(req.user.get("factory_id"))) {
            throw new StandInServer.Refused("员工不存在");
        }
        return worker;
    }
}
