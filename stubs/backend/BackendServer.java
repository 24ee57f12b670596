/*
 * Stand-in for the shop's REST back end, which can't be had here: a small HTTP server on
 * 127.0.0.1 at a free port, run in the same JVM as the app (tests and the start command).
 * Its state lives in memory, seeded from the data files stubs/backend/PART.json (which write this server's own
 * address, e.g. of a picture, as ${backend.url}); every answer is computed
 * from the request and that state by the endpoint files of the parts (backend.*Endpoints),
 * each registering its routes in register(BackendServer).
 *
 * How the app reaches it: the system property "backend.url" (e.g. http://127.0.0.1:PORT, no slash at
 * the end) is read by app.zalletix.common.AppConfig2 (BASE_URL, nbBaseUrl, nbH5BaseUrl) and
 * app.zalletix.common.Constants (URL, UPDATE_URL, H5_URL, and so AppConfig2.VERSION_BASE_URL) when those
 * classes load; ApiServices, NetFactory and HttpManager take their base URLs from them.
 * In tests this is automatic: app.zalletix.testing.BackendPlugin (src/test, a Robolectric plugin)
 * calls app.zalletix.testing.TestBackend.start() before each test's application is created, which
 * starts this server, restores every part's seed state and sets "backend.url". A test may call
 * TestBackend.start() again in @Before (it returns the server); TestBackend.url(path) gives a full address.
 * Robolectric loads this class in its sandbox class loader, so each sandbox has its own server.
 * Endpoint files: backend.<Part>Endpoints implements Endpoints, with a public no-argument constructor;
 * register() calls server.route("GET"/"POST"/"ANY", "/path" or "/prefix*", handler) and keeps its state
 * in its own fields, seeded from BackendServer.seed("part"). A handler returns the envelope's data,
 * throws Failure(code, msg) for a business error or HttpError(status) for an HTTP error, or returns Raw.
 * Logins: the app sends its token in the header "x-qqw-token". A login endpoint calls
 * server.newSession(customerId) and hands the app the token it returns; server.customer(request) gives
 * the customer of a request (null for a guest). A token the server does not know is answered, on every
 * route, with the expired-login envelope (code 990406), as the app expects; a test that needs a login
 * takes its token from newSession (or the login endpoint).
 * Pay passwords: the app encrypts them with an RSA public key (app.zalletix.util.RsaUtils). The server
 * makes a key pair of its own when it starts; the system property "backend.publicKey" (Base64 of the
 * public key, set by TestBackend beside "backend.url") points the app at it, and decrypt() reads what
 * the app sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {

    /** One endpoint file a part: registers the routes that its jobs call. */
    public interface Endpoints {
        void register(BackendServer server);
    }

    /** Answers a request: the value returned goes out as the envelope's data. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A business error: answered as the envelope with this code and message. */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An HTTP error status, with no envelope. */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    /** A body sent as it is (a page, a file), not in the envelope. */
    public static class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final String body;
        /** The body's bytes as they came (a multipart upload's file). */
        public byte[] bytes = new byte[0];
        private JsonObject json;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** The body read as a JSON object (empty when it is not one). */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A parameter from the query, the form body or the JSON body, in that order; null if absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            JsonElement e = json().get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** The parts' endpoint files, registered when present. */
    private static final String[] PARTS = {
            "BaseEndpoints", "ShoppingEndpoints", "OrdersAccountEndpoints", "MarketingEndpoints",
            "ViewsEndpoints", "ChatEndpoints", "GlueEndpoints", "StartEndpoints"};

    private static BackendServer running;
    /** The running server's address, http://127.0.0.1:PORT (null before it starts): what the seeds' ${backend.url} stands for. */
    private static String address;

    public static final Gson GSON = new Gson();

    /** The code of an expired or unknown login token. */
    public static final String TOKEN_INVALID = "990406";

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Endpoints> parts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new java.util.concurrent.ConcurrentHashMap<>();
    /** Tokens of the apps of earlier tests (before a reset): their calls still in flight are from an app that is gone. */
    private final java.util.Set<String> retired = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final java.security.KeyPair payKey;

    /** The server of this JVM, started on first use. */
    public static synchronized BackendServer get() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private BackendServer() throws IOException {
        try {
            java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
            keys.initialize(1024);
            payKey = keys.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        address = baseUrl().substring(0, baseUrl().length() - 1);
        registerParts();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Drops every part's state and the logins: the endpoint files are registered afresh from their seed data. */
    public synchronized void reset() {
        routes.clear();
        parts.clear();
        retired.addAll(sessions.keySet());
        sessions.clear();
        registerParts();
    }

    private void registerParts() {
        for (String part : PARTS) {
            try {
                Endpoints endpoints = (Endpoints) Class.forName("backend." + part).getDeclaredConstructor().newInstance();
                parts.put(endpoints.getClass(), endpoints);
                endpoints.register(this);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A part's seed data, stubs/backend/PART.json, parsed afresh: the part keeps it as its state. A seed names an
     * address on this server (its pictures, which BaseEndpoints serves) as ${backend.url}/path.
     */
    public static JsonObject seed(String part) {
        try {
            String text = new String(Files.readAllBytes(
                    Paths.get(System.getProperty("backend.dir", "stubs/backend"), part + ".json")), StandardCharsets.UTF_8);
            return JsonParser.parseString(address == null ? text : text.replace("${backend.url}", address)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shop's one clock: the time now in its seed's time zone (base.json's timeZone); every time the stand-in writes comes from it. */
    public static java.time.LocalDateTime now() {
        return java.time.LocalDateTime.now(java.time.ZoneId.of(seed("base").get("timeZone").getAsString()));
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The server's public key, Base64 of its X.509 form, as RsaUtils reads a key. */
    public String publicKey() {
        return java.util.Base64.getEncoder().encodeToString(payKey.getPublic().getEncoded());
    }

    /** A value the app encrypted with the public key (Base64 of RSA/PKCS#1 blocks), decrypted; null if it can't be read. */
    public String decrypt(String encrypted) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, payKey.getPrivate());
            byte[] data = java.util.Base64.getDecoder().decode(encrypted);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += 128) out.writeBytes(cipher.doFinal(data, i, Math.min(128, data.length - i)));
            return out.toString(StandardCharsets.UTF_8);
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return null;
        }
    }

    /** A part's endpoints with their current state (for a test to look at what the app sent). */
    public synchronized <T extends Endpoints> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** Logs a customer in: returns the new token the app is to send. */
    public String newSession(String customerId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, customerId);
        return token;
    }

    /** The customer a request's token stands for; null for a guest. */
    public String customer(Request request) {
        String token = request.header("x-qqw-token");
        return token == null ? null : sessions.get(token);
    }

    /** Logs the request's token out. */
    public void endSession(Request request) {
        String token = request.header("x-qqw-token");
        if (token != null) sessions.remove(token);
    }

    /** Registers a route: METHOD and a path; a path ending in "*" matches every path it begins (the longest such prefix wins). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private synchronized Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h == null) h = routes.get("ANY " + path);
        if (h != null) return h;
        int longest = -1;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*")) {
                String m = key.substring(0, key.indexOf(' '));
                String prefix = key.substring(key.indexOf(' ') + 1, key.length() - 1);
                if ((m.equals(method) || m.equals("ANY")) && path.startsWith(prefix) && prefix.length() > longest) {
                    h = e.getValue();
                    longest = prefix.length();
                }
            }
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(sent);
        Request req = new Request(ex.getRequestMethod(), path, sent.toString(StandardCharsets.UTF_8));
        req.bytes = sent.toByteArray();
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parse(ex.getRequestURI().getRawQuery(), req.query);
        String type = req.header("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(req.body, req.form);
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        Handler h = find(req.method, path);
        String token = req.header("x-qqw-token");
        try {
            // a late call of an earlier test's app: no answer reaches a live app, so none may end the next test's login
            if (token != null && retired.contains(token)) throw new HttpError(503);
            if (token != null && !token.isEmpty() && !sessions.containsKey(token)) {
                throw new Failure(TOKEN_INVALID, "身份过期，请重新登录");
            }
            if (h == null) throw new HttpError(404);
            Object data = h.handle(req);
            if (data instanceof Raw) {
                contentType = ((Raw) data).contentType;
                out = ((Raw) data).body;
            } else {
                out = envelope("0", "", data);
            }
        } catch (Failure f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (HttpError e) {
            status = e.status;
            out = new byte[0];
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The app's result envelope: {"code", "msg", "message", "success", "data"}; "0" is success (the interceptors read "message"). */
    private static byte[] envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("success", "0".equals(code));
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
