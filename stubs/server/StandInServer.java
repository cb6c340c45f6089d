// Stand-in for the company server, which can't be had: a small HTTP server (JDK HttpServer + gson)
// on 127.0.0.1, its data in memory, loaded at start from seed.json beside this file. One class per
// area registers that area's endpoints (PortUtil's paths); the helpers they share are here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** An endpoint: gives the reply's data, or throws Refused. */
    public interface Endpoint {
        Object handle(Req req);
    }

    /** A refusal: the reply is {"code":code,"error":message}. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(String message) {
            this(1, message);
        }

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent whole, not wrapped in {"code":0,"data":...}. */
    public static class Whole {
        final Object body;

        public Whole(Object body) {
            this.body = body;
        }
    }

    /** One request: query, form and JSON body params in one map, and the logged-in user. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json;
        public JsonObject user;

        public String param(String name) {
            return params.get(name);
        }

        /** The param, refused when absent or empty. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refused("缺少参数 " + name);
            }
            return value;
        }

        public int needInt(String name) {
            try {
                return Integer.parseInt(need(name).trim());
            } catch (NumberFormatException e) {
                throw new Refused("参数错误 " + name);
            }
        }
    }

    public static final Gson GSON = new Gson();

    public JsonObject data;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/files/", exchange -> {
            byte[] bytes = files.get(exchange.getRequestURI().getPath().substring(7));
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "image/png");
        });
        Accounts.register(this);
        Messages.register(this);
        Delegation.register(this);
        Settings.register(this);
        Store.register(this);
        Components.register(this);
        Production.register(this);
        Finished.register(this);
        Records.register(this);
        Review.register(this);
        Schedule.register(this);
        Piece.register(this);
        Print.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8090"));
        new StandInServer(port).start();
        System.out.println("server stand-in on http://127.0.0.1:" + port);
    }

    /** Loads the seed data again, dropping every change. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The seed collection of that name (created empty when the seed has none). */
    public JsonArray list(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    /** The first object of the collection whose key reads value, or null. */
    public JsonObject find(String collection, String key, Object value) {
        for (JsonElement element : list(collection)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds the object to the collection with the next free id, and gives it. */
    public JsonObject add(String collection, JsonObject object) {
        int id = 0;
        for (JsonElement element : list(collection)) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        }
        object.addProperty("id", id + 1);
        list(collection).add(object);
        return object;
    }

    /** The object's value of key as text, or "" when the object, the key or its value is missing. */
    public static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The param, or "" when absent. */
    public static String str(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** A new object with the given keys of from, in that order. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Serves bytes at /files/name and gives that address. */
    public String publish(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "/files/" + name;
    }

    /** Issues a token for the user. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** An endpoint that needs the login_token param of a logged-in user. */
    public void on(String path, Endpoint endpoint) {
        route(path, endpoint, true);
    }

    /** An endpoint open without a token (the login). */
    public void onOpen(String path, Endpoint endpoint) {
        route(path, endpoint, false);
    }

    private void route(String path, Endpoint endpoint, boolean needsToken) {
        http.createContext(path, exchange -> {
            Object reply;
            try {
                Req req = read(exchange);
                if (needsToken) {
                    String token = req.param("login_token");
                    req.user = token == null ? null : sessions.get(token);
                    if (req.user == null) {
                        throw new Refused(401, "登录已失效，请重新登录");
                    }
                }
                synchronized (this) {
                    reply = endpoint.handle(req);
                }
                if (!(reply instanceof Whole)) {
                    JsonObject ok = new JsonObject();
                    ok.addProperty("code", 0);
                    ok.add("data", GSON.toJsonTree(reply));
                    reply = ok;
                } else {
                    reply = ((Whole) reply).body;
                }
            } catch (Refused e) {
                JsonObject refused = new JsonObject();
                refused.addProperty("code", e.code);
                refused.addProperty("error", e.getMessage());
                reply = refused;
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        parse(exchange.getRequestURI().getRawQuery(), req.params);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) {
            req.json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : req.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    req.params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, req.params);
        }
        return req;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
