// Stand-in for the company server: the company code, login, the factory's settings and the menus, and
// the check that the user's menus hold an action, for the areas that need one.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Accounts {

    static void register(StandInServer s) {
        s.onOpen("/api/wh/login/company", req -> {
            JsonObject company = company(s, "code", req.need("code"));
            JsonObject factory = new JsonObject();
            factory.add("factory_id", company.get("factory_id"));
            return factory;
        });
        s.onOpen("/api/wh/login/user", req -> {
            JsonObject user = user(s, req.needInt("factory_id"), req.need("username"));
            if (user == null || !user.get("password").getAsString().equals(req.need("password"))) {
                throw new StandInServer.Refused("用户名或密码错误");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("login_token", s.login(user));
            reply.add("worker_id", user.get("id"));
            reply.add("username", user.get("username"));
            reply.add("role", user.get("role"));
            return reply;
        });
        s.on("/api/wh/params", req -> company(s, "factory_id", req.user.get("factory_id").getAsString()).get("params"));
        StandInServer.Endpoint menus = req -> s.data.getAsJsonObject("menus").get(req.user.get("role").getAsString());
        s.on("/api/wh/authority", menus);
        s.on("/api/wh/authority-v2", menus);
    }

    /** Refuses with that text a user whose menus lack the action. */
    static void needMenu(StandInServer s, StandInServer.Req req, int actionId, String refusal) {
        for (JsonElement menu : s.data.getAsJsonObject("menus").getAsJsonArray(req.user.get("role").getAsString())) {
            if (menu.getAsJsonObject().get("action_id").getAsInt() == actionId) {
                return;
            }
        }
        throw new StandInServer.Refused(refusal);
    }

    static JsonObject company(StandInServer s, String key, String value) {
        JsonObject company = s.find("companies", key, value);
        if (company == null) {
            throw new StandInServer.Refused("企业编号不存在");
        }
        return company;
    }

    /** The factory's user of that name, or null. */
    static JsonObject user(StandInServer s, int factoryId, String username) {
        for (JsonElement user : s.data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.get("factory_id").getAsInt() == factoryId && u.get("username").getAsString().equals(username)) {
                return u;
            }
        }
        return null;
    }
}
