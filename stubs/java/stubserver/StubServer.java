// Stand-in for the app's server, written for local runs and tests (not part of the app).
// A plain JDK HttpServer on 127.0.0.1: the wx/api calls the TV app makes (see Api) and small
// generated placeholder files under /files/ (see Placeholders).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson PLAIN = new Gson();                                   // drops null fields
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().create(); // keeps "data":null

    private final HttpServer server;
    private final ExecutorService pool;
    private final Api api;
    private PortalApi portal;   // the older screens' accessPortal.action calls

    private StubServer(HttpServer server, ExecutorService pool, Api api) {
        this.server = server;
        this.pool = pool;
        this.api = api;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file named by -Dstubserver.data. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stubserver.data", "stubs/server-data.json")));
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        ServerData data = ServerData.load(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final StubServer stub = new StubServer(server, pool, new Api(data, base));
        stub.portal = new PortalApi(data, base);
        server.createContext("/", ex -> {
            try {
                stub.handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                stub.sendJson(ex, 500, 500, "服务器内部错误: " + t, JsonNull.INSTANCE);
            } finally {
                ex.close();
            }
        });
        server.setExecutor(pool);
        server.start();
        System.out.println("[stubserver] listening on " + base + " (data " + dataFile.toAbsolutePath() + ")");
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:18080"; the app's base URL is this plus "/". */
    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** The older screens' calls (POST /accessPortal.action). */
    public PortalApi portal() { return portal; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for a mobile number (also printed to stdout), or null. */
    public String lastSmsCode(String mobile) { return api.lastSmsCode(mobile); }

    /** The code the WeChat stand-in page hands to the app for this account (its redirect carries code=...). */
    public String wechatCodeFor(String mobile) { return api.wechatCodeFor(mobile); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        final StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> s.stop()));
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if ("POST".equals(method) && "/accessPortal.action".equals(path)) { portal.handle(ex); return; }
        if (path.startsWith("/files/")) {
            boolean head = "HEAD".equals(method);
            byte[] bytes = head || "GET".equals(method) ? Placeholders.bytes(path.substring(7)) : null;
            if (bytes == null) {
                sendJson(ex, 404, 404, "文件不存在: " + path, JsonNull.INSTANCE);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", Placeholders.contentType(path));
            if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, head ? -1 : bytes.length);
            if (!head) ex.getResponseBody().write(bytes);
            System.out.println("[stubserver] " + method + " " + path + " -> " + bytes.length + " bytes");
            return;
        }
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        try {
            if (!text.isEmpty()) {
                JsonElement e = new JsonParser().parse(text);
                if (!e.isJsonObject()) throw new JsonParseException("not an object");
                body = e.getAsJsonObject();
            }
            Object data = api.call(method, path, query, body, ex.getRequestHeaders().getFirst("token"));
            sendJson(ex, 200, 0, "success", PLAIN.toJsonTree(data));
            System.out.println("[stubserver] " + method + " " + ex.getRequestURI() + " -> 0");
        } catch (JsonParseException e) {
            sendJson(ex, 200, Api.BAD_REQUEST, "请求体不是 JSON 对象", JsonNull.INSTANCE);
            System.out.println("[stubserver] " + method + " " + ex.getRequestURI() + " -> bad JSON body");
        } catch (Api.ApiError e) {
            sendJson(ex, e.http, e.code, e.getMessage(), JsonNull.INSTANCE);
            System.out.println("[stubserver] " + method + " " + ex.getRequestURI() + " -> " + e.code + " " + e.getMessage());
        }
    }

    /** Writes {"code":..,"errmsg":..,"data":..}. */
    private void sendJson(HttpExchange ex, int http, int code, String errmsg, JsonElement data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("errmsg", errmsg);
        env.add("data", data);
        byte[] bytes = ENVELOPE.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(http, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Decodes a query string or a form body (name=value pairs joined by &). */
    static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
