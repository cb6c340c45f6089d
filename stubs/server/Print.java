// Stand-in for the company server: label printing (an order's print id, the print templates, and a
// template rendered with the data of the given orders or boxes into a PNG served for download).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static server.StandInServer.copy;

public class Print {
    private static final int WIDTH = 576;
    private static final int LINE = 36;

    static void register(StandInServer s) {
        s.on("/api/wh/getorderid", req -> Production.order(s, req.need("order_code")).get("id").getAsString());
        s.on("/api/wh/templateslist", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : s.list("print_templates")) {
                list.add(copy(t.getAsJsonObject(), "name", "path"));
            }
            return list;
        });
        s.on("/api/wh/printtemplate", req -> {
            JsonObject template = s.find("print_templates", "path", req.need("rpt_name"));
            if (template == null) {
                throw new StandInServer.Refused("打印模板不存在");
            }
            List<JsonObject> records = new ArrayList<>();
            for (int id : Finished.ids(req.need("ids"))) {
                records.add(data(s, template.get("of").getAsString(), id));
            }
            return s.publish("label" + System.nanoTime() + ".png", render(template, records));
        });
    }

    /** The order, or the box with its packages' customers, contracts and panel count. */
    private static JsonObject data(StandInServer s, String of, int id) {
        JsonObject record = s.find(of, "id", id);
        if (record == null) {
            throw new StandInServer.Refused((of.equals("boxes") ? "箱子" : "订单") + "不存在：" + id);
        }
        if (!of.equals("boxes")) {
            return record;
        }
        Set<String> customers = new LinkedHashSet<>();
        Set<String> groups = new LinkedHashSet<>();
        int count = 0;
        for (JsonObject pack : Finished.packs(s, record)) {
            customers.add(Finished.join(s, pack, "customer_name"));
            groups.add(Finished.join(s, pack, "group_code"));
            count += Finished.panels(pack);
        }
        JsonObject box = record.deepCopy();
        box.addProperty("package_num", record.getAsJsonArray("package_ids").size());
        box.addProperty("customer_name", String.join("、", customers));
        box.addProperty("group_code", String.join("、", groups));
        box.addProperty("count", count);
        return box;
    }

    /** One block a record: the template's name, then a "label：value" line a field, framed. */
    private static byte[] render(JsonObject template, List<JsonObject> records) {
        JsonArray fields = template.getAsJsonArray("fields");
        int block = (fields.size() + 1) * LINE + 20;
        BufferedImage image = new BufferedImage(WIDTH, block * records.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < records.size(); i++) {
            int top = i * block;
            g.drawRect(4, top + 4, WIDTH - 9, block - 9);
            g.drawString(template.get("name").getAsString(), 16, top + LINE);
            for (int f = 0; f < fields.size(); f++) {
                JsonArray field = fields.get(f).getAsJsonArray();
                JsonElement value = records.get(i).get(field.get(1).getAsString());
                g.drawString(field.get(0).getAsString() + "：" + (value == null ? "" : value.getAsString()), 16, top + (f + 2) * LINE);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
