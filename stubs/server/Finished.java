// Stand-in for the company server: the finished-goods store (packing orders into packages, packages into
// boxes, boxes or loose packages in and out of the store, and the in/out log).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.StandInServer.copy;

public class Finished {

    static void register(StandInServer s) {
        s.on("/api/wh/getorderinfo", req -> {
            JsonObject order = s.find("orders", "order_code", req.need("order_code").trim());
            if (order == null) {
                throw new StandInServer.Refused("订单不存在");
            }
            int left = unpacked(s, order);
            if (left <= 0) {
                throw new StandInServer.Refused("该订单已全部打包");
            }
            JsonObject info = copy(order, "id", "order_code", "customer_name", "product_name");
            info.addProperty("finished_count", String.valueOf(left));
            return info;
        });
        s.on("/api/wh/package/pack", req -> {
            JsonArray packages = req.json == null ? null : req.json.getAsJsonArray("packages");
            if (packages == null || packages.size() == 0) {
                throw new StandInServer.Refused("请先扫码");
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : packages) {
                JsonObject order = s.find("orders", "id", element.getAsJsonObject().get("id").getAsInt());
                int count = count(element.getAsJsonObject().get("finished_count"));
                if (order == null) {
                    throw new StandInServer.Refused("订单不存在");
                }
                if (count <= 0 || count > unpacked(s, order)) {
                    throw new StandInServer.Refused("订单 " + order.get("order_code").getAsString() + " 的数量应为 1 到 " + unpacked(s, order));
                }
                JsonObject item = new JsonObject();
                item.add("order_id", order.get("id"));
                item.addProperty("count", count);
                items.add(item);
            }
            JsonObject pack = record(s, "packages", "package_code", "BZ", req.needInt("worker_id"));
            pack.addProperty("box_id", 0);
            pack.add("items", items);
            return pack.get("package_code");
        });
        s.on("/api/wh/package/haspack", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject pack : made(s, "packages", req)) {
                JsonArray details = new JsonArray();
                for (JsonElement item : pack.getAsJsonArray("items")) {
                    JsonObject order = s.find("orders", "id", item.getAsJsonObject().get("order_id").getAsInt());
                    details.add(detail(order, item.getAsJsonObject().get("count").getAsInt()));
                }
                JsonObject packed = new JsonObject();
                packed.add("package_id", pack.get("id"));
                packed.add("package_code", pack.get("package_code"));
                packed.addProperty("count", panels(pack));
                packed.add("details", details);
                list.add(packed);
            }
            return list;
        });
        s.on("/api/wh/package/unpacking", req -> {
            List<JsonObject> packs = new ArrayList<>();
            for (int id : ids(req.need("package_id"))) {
                JsonObject pack = s.find("packages", "id", id);
                if (pack == null) {
                    throw new StandInServer.Refused("包装不存在");
                }
                if (pack.get("box_id").getAsInt() != 0) {
                    throw new StandInServer.Refused("包装 " + pack.get("package_code").getAsString() + " 已装箱，请先拆箱");
                }
                stored(pack, false);
                packs.add(pack);
            }
            for (JsonObject pack : packs) {
                s.list("packages").remove(pack);
            }
            return null;
        });
        s.on("/api/wh/package/remainingunpacked", req -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement element : s.list("orders")) {
                JsonObject order = element.getAsJsonObject();
                int left = unpacked(s, order);
                if (left <= 0) {
                    continue;
                }
                JsonObject group = null;
                for (JsonObject g : groups) {
                    if (g.get("group_code").equals(order.get("group_code"))) {
                        group = g;
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.add("group_code", order.get("group_code"));
                    group.addProperty("remaining_unpacked", 0);
                    group.add("details", new JsonArray());
                    groups.add(group);
                }
                group.addProperty("remaining_unpacked", group.get("remaining_unpacked").getAsInt() + left);
                group.getAsJsonArray("details").add(detail(order, left));
            }
            return groups;
        });
        s.on("/api/wh/box/getpackinfo", req -> {
            JsonObject pack = boxable(s, s.find("packages", "package_code", req.need("package_code").trim()));
            JsonObject info = new JsonObject();
            info.add("package_id", pack.get("id"));
            info.add("code", pack.get("package_code"));
            return info;
        });
        s.on("/api/wh/box/box", req -> {
            List<JsonObject> packs = new ArrayList<>();
            String ids = req.param("package_ids");
            for (int id : ids == null || ids.isEmpty() ? new int[0] : ids(ids)) {
                packs.add(boxable(s, s.find("packages", "id", id)));
            }
            if (packs.isEmpty()) {
                throw new StandInServer.Refused("请先扫码");
            }
            JsonObject box = record(s, "boxes", "box_code", "ZX", req.needInt("worker_id"));
            JsonArray packageIds = new JsonArray();
            for (JsonObject pack : packs) {
                pack.add("box_id", box.get("id"));
                packageIds.add(pack.get("id"));
            }
            box.add("package_ids", packageIds);
            return box.get("box_code");
        });
        s.on("/api/wh/box/hasboxed", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject box : made(s, "boxes", req)) {
                JsonArray details = new JsonArray();
                for (JsonObject pack : packs(s, box)) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("customer_name", join(s, pack, "customer_name"));
                    detail.add("package_code", pack.get("package_code"));
                    detail.addProperty("group_code", join(s, pack, "group_code"));
                    details.add(detail);
                }
                JsonObject boxed = new JsonObject();
                boxed.add("box_id", box.get("id"));
                boxed.add("box_code", box.get("box_code"));
                boxed.addProperty("package_num", details.size());
                boxed.add("details", details);
                list.add(boxed);
            }
            return list;
        });
        s.on("/api/wh/box/unboxing", req -> {
            List<JsonObject> boxes = new ArrayList<>();
            for (int id : ids(req.need("box_id"))) {
                JsonObject box = s.find("boxes", "id", id);
                if (box == null) {
                    throw new StandInServer.Refused("箱子不存在");
                }
                stored(box, false);
                boxes.add(box);
            }
            for (JsonObject box : boxes) {
                for (JsonObject pack : packs(s, box)) {
                    pack.addProperty("box_id", 0);
                }
                s.list("boxes").remove(box);
            }
            return null;
        });
        s.on("/api/wh/storage/getinfobycode", req -> goods(s, goodsOf(s, req.need("code").trim()), req.needInt("type")));
        s.on("/api/wh/storage/inout", req -> {
            int type = req.needInt("type");
            List<JsonObject> all = new ArrayList<>();
            for (String code : new LinkedHashSet<>(Arrays.asList(req.need("codes").split(",")))) {
                all.add(goodsOf(s, code.trim()));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : all) {
                rows.add(goods(s, goods, type));
            }
            for (int i = 0; i < all.size(); i++) {
                all.get(i).addProperty("stored", type == 1 ? 1 : 0);
                JsonObject row = rows.get(i);
                row.addProperty("type", type);
                row.add("worker_name", req.user.get("name"));
                row.addProperty("time", StandInServer.now());
                s.add("inout_log", row);
            }
            return null;
        });
        s.on("/api/wh/storage/inoutlog", req -> {
            List<JsonElement> log = new ArrayList<>();
            for (JsonElement row : s.list("inout_log")) {
                log.add(0, row);
            }
            return log;
        });
    }

    /** Panels of the order not yet in a package. */
    static int unpacked(StandInServer s, JsonObject order) {
        int left = order.get("count").getAsInt();
        for (JsonElement pack : s.list("packages")) {
            for (JsonElement item : pack.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("order_id").equals(order.get("id"))) {
                    left -= item.getAsJsonObject().get("count").getAsInt();
                }
            }
        }
        return left;
    }

    static int count(JsonElement value) {
        try {
            return Integer.parseInt(value.getAsString().trim());
        } catch (RuntimeException e) {
            throw new StandInServer.Refused("请输入数量");
        }
    }

    static int[] ids(String joined) {
        String[] parts = joined.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                ids[i] = Integer.parseInt(parts[i].trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.Refused("参数错误");
            }
        }
        return ids;
    }

    /** A new package or box of the worker, coded prefix + date + id. */
    static JsonObject record(StandInServer s, String collection, String codeKey, String prefix, int workerId) {
        JsonObject made = s.add(collection, new JsonObject());
        String now = StandInServer.now();
        made.addProperty(codeKey, prefix + now.substring(0, 10).replace("-", "") + String.format("%04d", made.get("id").getAsInt()));
        made.addProperty("worker_id", workerId);
        made.addProperty("created", now);
        made.addProperty("stored", 0);
        return made;
    }

    /** The packages or boxes the worker made on the day created_time names (y-M-d, unpadded allowed). */
    static List<JsonObject> made(StandInServer s, String collection, StandInServer.Req req) {
        String day;
        try {
            String[] parts = req.need("created_time").trim().split("-");
            day = String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw new StandInServer.Refused("日期格式错误");
        }
        int workerId = req.needInt("worker_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : s.list(collection)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("worker_id").getAsInt() == workerId && item.get("created").getAsString().startsWith(day)) {
                list.add(item);
            }
        }
        return list;
    }

    static JsonObject detail(JsonObject order, int count) {
        JsonObject detail = copy(order, "order_code", "customer_name", "product_name", "group_code", "width", "height");
        detail.add("order_id", order.get("id"));
        detail.addProperty("count", count);
        return detail;
    }

    static int panels(JsonObject pack) {
        int count = 0;
        for (JsonElement item : pack.getAsJsonArray("items")) {
            count += item.getAsJsonObject().get("count").getAsInt();
        }
        return count;
    }

    /** The orders' distinct values of key, joined. */
    static String join(StandInServer s, JsonObject pack, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement item : pack.getAsJsonArray("items")) {
            values.add(s.find("orders", "id", item.getAsJsonObject().get("order_id").getAsInt()).get(key).getAsString());
        }
        return String.join("、", values);
    }

    static List<JsonObject> packs(StandInServer s, JsonObject box) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonElement id : box.getAsJsonArray("package_ids")) {
            packs.add(s.find("packages", "id", id.getAsInt()));
        }
        return packs;
    }

    static JsonObject boxable(StandInServer s, JsonObject pack) {
        if (pack == null) {
            throw new StandInServer.Refused("包装不存在");
        }
        if (pack.get("box_id").getAsInt() != 0) {
            throw new StandInServer.Refused("该包装已装箱");
        }
        stored(pack, false);
        return pack;
    }

    /** Refused unless the package or box is in the store (stored) or is not (!stored). */
    static void stored(JsonObject goods, boolean stored) {
        if (stored != (goods.get("stored").getAsInt() == 1)) {
            throw new StandInServer.Refused((goods.has("box_code") ? "箱子" : "包装") + (stored ? "未入库" : "已入库"));
        }
    }

    /** The box or loose package of that code. */
    static JsonObject goodsOf(StandInServer s, String code) {
        JsonObject goods = s.find("boxes", "box_code", code);
        if (goods == null) {
            goods = s.find("packages", "package_code", code);
            if (goods != null && goods.get("box_id").getAsInt() != 0) {
                throw new StandInServer.Refused("该包装已装箱，请扫箱码");
            }
        }
        if (goods == null) {
            throw new StandInServer.Refused("条码不存在");
        }
        return goods;
    }

    /** The goods' row for type 1 (in) or 2 (out), refused when it can't go that way. */
    static JsonObject goods(StandInServer s, JsonObject goods, int type) {
        if (type != 1 && type != 2) {
            throw new StandInServer.Refused("参数错误 type");
        }
        stored(goods, type == 2);
        List<JsonObject> packs = goods.has("box_code") ? packs(s, goods) : Collections.singletonList(goods);
        Set<String> customers = new LinkedHashSet<>();
        int count = 0;
        for (JsonObject pack : packs) {
            customers.add(join(s, pack, "customer_name"));
            count += panels(pack);
        }
        JsonObject row = new JsonObject();
        row.addProperty("code", goods.has("box_code") ? goods.get("box_code").getAsString() : goods.get("package_code").getAsString());
        row.addProperty("kind", goods.has("box_code") ? "箱" : "包装");
        row.addProperty("count", count);
        row.addProperty("customer_name", String.join("、", customers));
        return row;
    }
}
