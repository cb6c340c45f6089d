// Stand-in for the company server: the step scan screens (steps, workers, saving a step), the step
// records, the production statistics and the task query, all computed from orders, steps, users and
// step_records. A period is a date "yyyy-MM-dd" or a month "yyyy-MM", matched as a prefix of times.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.StandInServer.Refused;
import server.StandInServer.Req;

import static server.StandInServer.copy;
import static server.StandInServer.str;

public class Records {

    private static final String[] KINDS = {"total_task", "has_complete", "ahead_complete", "over_time_complete",
            "not_complete", "over_time_not_complete"};

    static void register(StandInServer s) {
        s.on("/api/wh/getsteps", req -> s.list("steps"));
        s.on("/api/wh/getworkers", req -> workers(s, req));
        s.on("/api/wh/savestep", req -> save(s, req));
        s.on("/api/wh/steprecords", req -> records(s, req));
        s.on("/api/wh/steprecords/profile", req -> {
            List<JsonObject> orders = new ArrayList<>();
            for (String id : req.need("order_ids").split(",")) {
                JsonObject o = s.find("orders", "id", id);
                if (o != null) {
                    orders.add(o);
                }
            }
            return detail(orders);
        });
        s.on("/api/wh/statistics", req -> statistics(s, req, "step"));
        s.on("/api/wh/v101/statistics", req -> statistics(s, req, req.need("search_by")));
        s.on("/api/wh/statistics/profile", req -> {
            List<JsonObject> orders = kinds(s, req.need("start_time"), Collections.singleton(req.need("step_id")), null)
                    .get(req.need("type"));
            if (orders == null) {
                throw new Refused("参数错误 type");
            }
            return detail(orders.stream().distinct().collect(Collectors.toList()));
        });
        s.on("/api/wh/v101/task-search", req -> query(s, req.need("start_time"), "group".equals(req.param("display"))));
        s.on("/api/wh/v101/task-search/profile", req -> {
            List<String> codes = groupCodes(s);
            int id = req.needInt("group_id");
            if (id < 1 || id > codes.size()) {
                throw new Refused("组单不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : each(s.list("orders"))) {
                if (str(o, "group_code").equals(codes.get(id - 1))) {
                    JsonObject d = copy(o, "order_code", "product_name", "width", "height", "count");
                    d.add("style", o.get("color"));
                    list.add(d);
                }
            }
            return list;
        });
    }

    /** The factory's workers (id and username), for the step scan and production tracking screens. */
    static JsonArray workers(StandInServer s, Req req) {
        JsonArray workers = new JsonArray();
        for (JsonObject u : users(s, req)) {
            workers.add(copy(u, "id", "username"));
        }
        return workers;
    }

    private static Object save(StandInServer s, Req req) {
        JsonObject order = Production.order(s, req.need("order_code"));
        JsonObject step = Production.step(s, order, req.need("step_id"));
        if (str(req.params, "worker_id").isEmpty()) {
            throw new Refused("未选择员工");
        }
        JsonObject worker = Production.worker(s, req.param("worker_id"), step);
        int left = Production.remaining(s, order, step, str(order, "order_code"));
        return Production.record(s, order, step, worker, left);
    }

    /** The records of the period, step, orders and order fields asked for, newest first, one page. */
    private static Object records(StandInServer s, Req req) {
        List<String> ids = str(req.params, "order_ids").isEmpty() ? null
                : Arrays.asList(req.param("order_ids").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : each(s.list("step_records"))) {
            JsonObject o = s.find("orders", "id", str(r, "order_id"));
            if (str(r, "time").startsWith(str(req.params, "finish_time"))
                    && (str(req.params, "step_id").isEmpty() || str(r, "step_id").equals(req.param("step_id")))
                    && (ids == null || ids.contains(str(r, "order_id")))
                    && like(req, o, "customer_name") && like(req, o, "product_name")
                    && like(req, o, "group_code") && like(req, o, "order_code")) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparing((JsonObject r) -> str(r, "time")).reversed());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        boolean group = "group".equals(req.param("display"));
        for (JsonObject r : found) {
            JsonObject o = s.find("orders", "id", str(r, "order_id"));
            JsonObject step = s.find("steps", "id", str(r, "step_id"));
            String worker = str(s.find("users", "id", str(r, "worker_id")), "name");
            if (!group) {
                JsonObject row = copy(o, "customer_name", "product_name", "width", "height", "color", "count", "order_code");
                row.add("finish_date", r.get("time"));
                row.add("step_name", step.get("name"));
                row.addProperty("worker", worker);
                row.add("quantity", r.get("count"));
                row.add("price", step.get("price"));
                rows.put(String.valueOf(rows.size()), row);
                continue;
            }
            JsonObject g = rows.get(str(o, "group_code") + "/" + str(step, "id"));
            if (g == null) {
                g = copy(o, "group_code", "customer_name", "buyer");
                g.addProperty("group_id", groupCodes(s).indexOf(str(o, "group_code")) + 1);
                g.add("finish_date", r.get("time"));
                g.add("create_time", o.get("order_time"));
                g.add("step_name", step.get("name"));
                rows.put(str(o, "group_code") + "/" + str(step, "id"), g);
            }
            if (str(o, "order_time").compareTo(str(g, "create_time")) < 0) {
                g.add("create_time", o.get("order_time"));
            }
            g.addProperty("order_num", append(g, "order_ids", str(o, "id")));
            append(g, "worker", worker);
        }
        int sum = req.needInt("sum");
        List<JsonObject> page = rows.values().stream().skip((long) (req.needInt("page") - 1) * sum).limit(sum)
                .collect(Collectors.toList());
        if (page.isEmpty()) {
            throw new Refused("暂无数据");
        }
        return page;
    }

    /** Per step, or per worker over the steps he may scan: the counts, areas and order ids of each kind. */
    private static Object statistics(StandInServer s, Req req, String by) {
        String period = req.need("start_time");
        JsonArray rows = new JsonArray();
        if ("worker".equals(by)) {
            for (JsonObject u : users(s, req)) {
                List<String> steps = new ArrayList<>();
                u.getAsJsonArray("steps").forEach(e -> steps.add(e.getAsString()));
                JsonObject row = row(kinds(s, period, steps, str(u, "id")));
                row.add("worker", u.get("name"));
                rows.add(row);
            }
        } else {
            for (JsonObject step : each(s.list("steps"))) {
                JsonObject row = row(kinds(s, period, Collections.singleton(str(step, "id")), null));
                row.add("step_id", step.get("id"));
                row.add("name", step.get("name"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The tasks (an order's step) of the steps not done before the period, by kind: done in the period
     * (by the worker, when one is given), ahead of or after the due date; or not done by its end, and
     * overdue then (or today, if sooner).
     */
    private static Map<String, List<JsonObject>> kinds(StandInServer s, String period, Collection<String> steps, String worker) {
        String end = period.length() == 7 ? period + "-31" : period;
        String today = StandInServer.now().substring(0, 10);
        end = today.compareTo(end) < 0 ? today : end;
        Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
        for (String kind : KINDS) {
            kinds.put(kind, new ArrayList<>());
        }
        for (JsonObject o : each(s.list("orders"))) {
            for (JsonElement step : o.getAsJsonArray("steps")) {
                JsonObject f = finisher(s, o, step.getAsString());
                String t = str(f, "time");
                if (!steps.contains(step.getAsString()) || !upTo(str(o, "order_time"), period)
                        || f != null && (t.compareTo(period) < 0 || t.startsWith(period) && worker != null
                        && !worker.equals(str(f, "worker_id")))) {
                    continue;
                }
                kinds.get("total_task").add(o);
                String due = str(o, "due_time");
                if (t.startsWith(period)) {
                    kinds.get("has_complete").add(o);
                    kinds.get(t.substring(0, 10).compareTo(due) <= 0 ? "ahead_complete" : "over_time_complete").add(o);
                } else {
                    kinds.get("not_complete").add(o);
                    if (due.compareTo(end) < 0) {
                        kinds.get("over_time_not_complete").add(o);
                    }
                }
            }
        }
        return kinds;
    }

    private static JsonObject row(Map<String, List<JsonObject>> kinds) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> kind : kinds.entrySet()) {
            double area = 0;
            for (JsonObject o : kind.getValue()) {
                area += o.get("width").getAsDouble() * o.get("height").getAsDouble() * o.get("count").getAsInt() / 1e6;
            }
            row.addProperty(kind.getKey(), kind.getValue().size());
            row.addProperty(kind.getKey() + "_area", String.format("%.2f", area));
            row.addProperty(kind.getKey() + "_oids", kind.getValue().stream().map(o -> str(o, "id")).distinct()
                    .collect(Collectors.joining(",")));
        }
        return row;
    }

    /** The orders (or groups) open on the day, with their current step, and the day's counters. */
    private static Object query(StandInServer s, String day, boolean group) {
        Map<String, List<JsonObject>> tasks = new LinkedHashMap<>();
        for (JsonObject o : each(s.list("orders"))) {
            if (upTo(str(o, "order_time"), day)) {
                tasks.computeIfAbsent(group ? str(o, "group_code") : str(o, "id"), k -> new ArrayList<>()).add(o);
            }
        }
        int[] counts = new int[4];
        JsonArray detail = new JsonArray();
        for (List<JsonObject> orders : tasks.values()) {
            String name = null;
            String last = "";
            String done = "";
            String start = "";
            String due = "";
            for (JsonObject o : orders) {
                for (JsonElement step : o.getAsJsonArray("steps")) {
                    last = str(s.find("steps", "id", step.getAsString()), "name");
                    String t = str(finisher(s, o, step.getAsString()), "time");
                    if (t.isEmpty() || !upTo(t, day)) {
                        name = name == null ? last : name;
                    } else if (t.compareTo(done) > 0) {
                        done = t;
                    }
                    for (JsonObject r : records(s, o, step.getAsString())) {
                        start = upTo(str(r, "time"), day) && (start.isEmpty() || str(r, "time").compareTo(start) < 0)
                                ? str(r, "time") : start;
                    }
                }
                due = str(o, "due_time").compareTo(due) > 0 ? str(o, "due_time") : due;
            }
            if (name == null && done.compareTo(day) < 0) {
                continue;
            }
            counts[name == null ? 0 : 2]++;
            counts[1] += name != null && due.compareTo(day) < 0 ? 1 : 0;
            counts[3] += name != null && due.startsWith(day.substring(0, 7)) ? 1 : 0;
            JsonObject o = orders.get(0);
            JsonObject row = group ? copy(o, "group_code", "customer_name", "buyer")
                    : copy(o, "order_code", "due_time", "customer_name", "buyer", "order_time", "product_name", "color",
                    "width", "height", "count");
            row.addProperty("name", name == null ? last : name);
            row.addProperty("status", name == null ? 2 : 1);
            row.addProperty("start_time", start.isEmpty() ? "" : start.substring(0, 10));
            row.addProperty("complete_date", name == null ? done.substring(0, 10) : "");
            if (group) {
                row.addProperty("group_id", groupCodes(s).indexOf(str(o, "group_code")) + 1);
                row.addProperty("due_date", due);
                row.addProperty("order_num", orders.size());
                row.addProperty("create_time", orders.stream().map(x -> str(x, "order_time")).min(String::compareTo).get());
            }
            detail.add(row);
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("has_completed", counts[0]);
        statistics.addProperty("has_expired", counts[1]);
        statistics.addProperty("not_completed", counts[2]);
        statistics.addProperty("not_completed_month", counts[3]);
        JsonObject data = new JsonObject();
        data.add("statistics", statistics);
        data.add("detail", detail);
        return data;
    }

    private static JsonObject detail(List<JsonObject> orders) {
        if (orders.isEmpty()) {
            throw new Refused("暂无数据");
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject d = copy(o, "group_code", "customer_name", "order_code", "product_name", "width", "height");
            d.add("value", o.get("color"));
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("detail", list);
        return data;
    }

    /** The order's records of the step, oldest first. */
    private static List<JsonObject> records(StandInServer s, JsonObject order, String step) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : each(s.list("step_records"))) {
            if (str(r, "order_id").equals(str(order, "id")) && str(r, "step_id").equals(step)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing(r -> str(r, "time")));
        return list;
    }

    /** The record that brings the step's pieces up to the order's count, or null. */
    private static JsonObject finisher(StandInServer s, JsonObject order, String step) {
        int left = order.get("count").getAsInt();
        for (JsonObject r : records(s, order, step)) {
            left -= r.get("count").getAsInt();
            if (left <= 0) {
                return r;
            }
        }
        return null;
    }

    /** Whether the time falls before the end of the period. */
    private static boolean upTo(String time, String period) {
        return time.compareTo(period) < 0 || time.startsWith(period);
    }

    private static boolean like(Req req, JsonObject order, String key) {
        return str(order, key).contains(str(req.params, key));
    }

    /** Adds the value to the comma-joined list under key, once; gives the list's size. */
    private static int append(JsonObject g, String key, String value) {
        List<String> list = new ArrayList<>(Arrays.asList(str(g, key).split(",")));
        list.remove("");
        if (!list.contains(value)) {
            list.add(value);
        }
        g.addProperty(key, String.join(",", list));
        return list.size();
    }

    /** The distinct group codes in order; a group's id is its place here, from 1. */
    private static List<String> groupCodes(StandInServer s) {
        List<String> codes = new ArrayList<>();
        for (JsonObject o : each(s.list("orders"))) {
            if (!codes.contains(str(o, "group_code"))) {
                codes.add(str(o, "group_code"));
            }
        }
        return codes;
    }

    /** The users of the caller's factory. */
    static List<JsonObject> users(StandInServer s, Req req) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : each(s.list("users"))) {
            if (u.get("factory_id").equals(req.user.get("factory_id"))) {
                users.add(u);
            }
        }
        return users;
    }

    private static List<JsonObject> each(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
