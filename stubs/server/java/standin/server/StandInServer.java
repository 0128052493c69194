/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers POST {root}/request (form field paramData = {"type": T, "data": D}, header authorization)
 * as the app's presenters expect, computing every reply from the seed data (standin/*.json) and the
 * request. It also serves the files that replies point at (APK, photos) under {root}/files/.
 * Tests and RunApp start it and point the app at it with the system property app.root.url.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    public static final String CONTEXT = "/app_yzgly";

    /** Answers one request type; the returned object becomes the reply's data. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** A refused request: the reply carries status 0 (or the given status) and msg. */
    public static class Failure extends Exception {
        final int status;

        public Failure(String msg) {
            this(0, msg);
        }

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A reply whose fields stand at the top level of the answer, beside status. */
    public static class TopLevel {
        final JSONObject fields;

        public TopLevel(JSONObject fields) {
            this.fields = fields;
        }
    }

    /** One request: its type, its data as an object, its token and the user that token belongs to. */
    public static class Request {
        public final String type;
        public final JSONObject data;
        public final String token;
        public final JSONObject user;

        Request(String type, JSONObject data, String token, JSONObject user) {
            this.type = type;
            this.data = data;
            this.token = token;
            this.user = user;
        }

        /** The data field key as text, "" when absent. */
        public String text(String key) {
            String value = data.getString(key);
            return value == null ? "" : value;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final SeedData data = new SeedData();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(CONTEXT + "/request", this::request);
        http.createContext(CONTEXT + "/files/", this::file);
        Accounts.register(this);
        Home.register(this);
        Routes.register(this);
        Resources.register(this);
        Totals.register(this);
        MyAccount.register(this);
        Cars.register(this);
        Reports.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The root the app takes as app.root.url. */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public void handle(String type, Handler handler) {
        handlers.put(type, handler);
    }

    /** Serves bytes at {root}/files/name and returns that address. */
    public String serveFile(String name, byte[] content) {
        files.put(name, content);
        return rootUrl() + "/files/" + name;
    }

    /** Issues a new token for the user. */
    String issueToken(JSONObject user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Ends a token: requests with it are refused from now on. */
    void endToken(String token) {
        tokens.remove(token);
    }

    private void request(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject(true);
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Failure("只接受 POST");
            }
            Map<String, String> fields = form(read(exchange.getRequestBody()));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                fields.putAll(form(query));
            }
            String paramData = fields.get("paramData");
            if (paramData == null) {
                throw new Failure("缺少 paramData");
            }
            JSONObject param = JSON.parseObject(paramData);
            String type = param.getString("type");
            Object rawData = param.get("data");
            JSONObject data = rawData instanceof JSONObject ? (JSONObject) rawData
                    : rawData == null || rawData.toString().trim().isEmpty() ? new JSONObject()
                    : JSON.parseObject(rawData.toString());
            Handler handler = handlers.get(type);
            if (handler == null) {
                throw new Failure("未知的请求类型 " + type);
            }
            JSONObject user = null;
            String token = exchange.getRequestHeaders().getFirst("authorization");
            if (!"1001".equals(type)) {
                user = token == null ? null : tokens.get(token);
                if (user == null) {
                    throw new Failure(2, "登录已失效，请重新登录");
                }
            }
            Object result = handler.handle(new Request(type, data, token, user));
            reply.put("status", 1);
            if (result instanceof TopLevel) {
                reply.putAll(((TopLevel) result).fields);
            } else {
                reply.put("data", result);
            }
        } catch (Failure failure) {
            reply.put("status", failure.status);
            reply.put("msg", failure.getMessage());
        } catch (RuntimeException e) {
            reply.put("status", 0);
            reply.put("msg", "请求有误：" + e.getMessage());
        }
        send(exchange, 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring((CONTEXT + "/files/").length());
        byte[] content = files.get(name);
        if (content == null) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, content, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
