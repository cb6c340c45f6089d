// Stand-in for the company server: production tracking (workers, warehouses, the user's steps, the
// product lookup, step submits, product marks, delay and rework requests), and the order, step and
// step-record helpers the other scan screens share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer.Refused;

import static server.StandInServer.copy;

public class Production {

    static void register(StandInServer s) {
        s.on("/api/wh/v4/get-worker-info", req -> Records.workers(s, req));
        s.on("/api/wh/v4/get-warehouse", req -> s.list("warehouses"));
        s.on("/api/wh/v4/get-steps", req -> {
            JsonArray steps = new JsonArray();
            JsonElement byUser = req.user.get("default_step");
            for (JsonElement e : s.list("steps")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                if (has(req.user.getAsJsonArray("steps"), step.get("id"))) {
                    if (byUser != null) {
                        step.addProperty("is_default", byUser.equals(step.get("id")) ? 1 : 0);
                    }
                    steps.add(step);
                }
            }
            return steps;
        });
        s.on("/api/wh/v101/get-product", req -> describe(s, order(s, req.need("order_code"))));
        s.on("/api/wh/v4/save-product-step", req -> {
            JsonObject step = step(s, req.need("step_id"));
            JsonObject worker = worker(s, req.needInt("worker_id"), step);
            JsonObject warehouse = null;
            if (step.get("finish").getAsInt() == 1) {
                warehouse = s.find("warehouses", "id", req.param("warehouse_id"));
                if (warehouse == null) {
                    throw new Refused("请选择库位");
                }
            }
            Map<JsonObject, Integer> left = new LinkedHashMap<>();
            for (String code : req.need("order_code").split(",")) {
                JsonObject order = order(s, code);
                onOrder(order, step);
                left.put(order, remaining(s, order, step, code));
            }
            JsonArray records = new JsonArray();
            for (Map.Entry<JsonObject, Integer> e : left.entrySet()) {
                JsonObject r = record(s, e.getKey(), step, worker, e.getValue());
                if (warehouse != null) {
                    r.add("warehouse_id", warehouse.get("id"));
                }
                records.add(r);
            }
            return records;
        });
        s.on("/api/wh/v4/order-mark-list", req -> {
            JsonArray orders = orders(s, req.need("order_code"));
            JsonArray marks = new JsonArray();
            for (JsonElement e : s.list("marks")) {
                JsonObject mark = e.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement o : orders) {
                    count += mark.get("id").equals(o.getAsJsonObject().get("mark")) ? 1 : 0;
                }
                mark.addProperty("count", count);
                marks.add(mark);
            }
            return marks;
        });
        s.on("/api/wh/v4/order-mark", req -> {
            JsonArray orders = orders(s, req.need("order_code"));
            JsonObject mark = s.find("marks", "id", req.needInt("mark_id"));
            if (mark == null) {
                throw new Refused("标记不存在");
            }
            for (JsonElement o : orders) {
                o.getAsJsonObject().add("mark", mark.get("id"));
            }
            return orders;
        });
        s.on("/api/wh/v4/process-apply-tpl", req -> {
            int type = req.needInt("type");
            JsonObject order = order(s, req.need("order_code"));
            JsonObject step = step(s, req.need("step_id"));
            checkApply(s, type, order, step);
            JsonObject form = copy(order, "order_code", "customer_name", "product_name");
            form.add("step_name", step.get("name"));
            form.add("reasons", s.data.getAsJsonObject("apply_reasons").get(String.valueOf(type)));
            return form;
        });
        s.on("/api/wh/v4/process-delay", req -> apply(s, req, 0));
        s.on("/api/wh/v4/process-rework", req -> apply(s, req, 1));
    }

    private static JsonObject apply(StandInServer s, StandInServer.Req req, int type) {
        JsonObject order = order(s, req.need("order_code"));
        JsonObject step = step(s, req.need("step_id"));
        checkApply(s, type, order, step);
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.add("order_code", order.get("order_code"));
        a.add("step_id", step.get("id"));
        a.add("worker_id", req.user.get("id"));
        a.addProperty("apply_reason", req.need("apply_reason"));
        a.addProperty("apply_note", req.param("apply_note") == null ? "" : req.param("apply_note"));
        a.addProperty("created", StandInServer.now());
        a.addProperty("status", 0);
        a.addProperty("reviewer_id", 0);
        a.addProperty("review_reason", "");
        return s.add("applies", a);
    }

    /** A delay is for a step not yet done, a rework for one done; one pending request at a time. */
    private static void checkApply(StandInServer s, int type, JsonObject order, JsonObject step) {
        onOrder(order, step);
        for (JsonElement e : s.list("applies")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsInt() == type && a.get("status").getAsInt() == 0
                    && a.get("order_code").equals(order.get("order_code")) && a.get("step_id").equals(step.get("id"))) {
                throw new Refused("已有待审核的" + (type == 0 ? "延期申请" : "返工申请"));
            }
        }
        int done = done(s, order, step);
        if (type == 0 && done >= order.get("count").getAsInt()) {
            throw new Refused("该环节已完成，无需延期");
        }
        if (type == 1 && done == 0) {
            throw new Refused("该环节尚未完成，无法返工");
        }
    }

    static JsonObject order(StandInServer s, String code) {
        JsonObject order = s.find("orders", "order_code", code.trim());
        if (order == null) {
            throw new Refused("订单不存在：" + code);
        }
        return order;
    }

    private static JsonArray orders(StandInServer s, String codes) {
        JsonArray orders = new JsonArray();
        for (String code : codes.split(",")) {
            orders.add(order(s, code));
        }
        return orders;
    }

    static JsonObject step(StandInServer s, String id) {
        JsonObject step = s.find("steps", "id", id);
        if (step == null) {
            throw new Refused("环节不存在");
        }
        return step;
    }

    /** The step of that id, refused unless the order has it. */
    static JsonObject step(StandInServer s, JsonObject order, String id) {
        JsonObject step = step(s, id);
        onOrder(order, step);
        return step;
    }

    static void onOrder(JsonObject order, JsonObject step) {
        if (!has(order.getAsJsonArray("steps"), step.get("id"))) {
            throw new Refused("订单" + order.get("order_code").getAsString() + "无" + step.get("name").getAsString() + "环节");
        }
    }

    /** The worker of that id, refused when unknown or without the step. */
    static JsonObject worker(StandInServer s, Object id, JsonObject step) {
        JsonObject worker = s.find("users", "id", id);
        if (worker == null) {
            throw new Refused("员工不存在");
        }
        if (!has(worker.getAsJsonArray("steps"), step.get("id"))) {
            throw new Refused(worker.get("name").getAsString() + "无" + step.get("name").getAsString() + "环节权限");
        }
        return worker;
    }

    /** Records count pieces of the step on the order by the worker, now. */
    static JsonObject record(StandInServer s, JsonObject order, JsonObject step, JsonObject worker, int count) {
        JsonObject r = new JsonObject();
        r.add("order_id", order.get("id"));
        r.add("order_code", order.get("order_code"));
        r.add("step_id", step.get("id"));
        r.add("worker_id", worker.get("id"));
        r.addProperty("count", count);
        r.addProperty("time", StandInServer.now());
        return s.add("step_records", r);
    }

    /** The pieces of the order recorded for the step. */
    static int done(StandInServer s, JsonObject order, JsonObject step) {
        int done = 0;
        for (JsonElement e : s.list("step_records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("order_id").equals(order.get("id")) && r.get("step_id").equals(step.get("id"))) {
                done += r.get("count").getAsInt();
            }
        }
        return done;
    }

    /** The pieces of the order the step still lacks, refused when none (the order named by code, as asked). */
    static int remaining(StandInServer s, JsonObject order, JsonObject step, String code) {
        int left = order.get("count").getAsInt() - done(s, order, step);
        if (left <= 0) {
            throw new Refused("订单" + code + "已完成" + step.get("name").getAsString());
        }
        return left;
    }

    /** The product line shown for a scanned order, with the steps it has done. */
    private static String describe(StandInServer s, JsonObject order) {
        StringBuilder done = new StringBuilder();
        for (JsonElement id : order.getAsJsonArray("steps")) {
            JsonObject step = s.find("steps", "id", id.getAsString());
            if (done(s, order, step) >= order.get("count").getAsInt()) {
                done.append(done.length() == 0 ? " 已完成：" : "、").append(step.get("name").getAsString());
            }
        }
        return order.get("product_name").getAsString() + " " + order.get("color").getAsString() + " "
                + order.get("width").getAsString() + "*" + order.get("height").getAsString() + done;
    }

    private static boolean has(JsonArray ids, JsonElement id) {
        return ids != null && ids.contains(id);
    }
}
