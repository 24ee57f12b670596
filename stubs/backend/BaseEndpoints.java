/*
 * Stand-in back end, part "base": the server time, the version check with its APK download, and the
 * data-event statistics, the pictures uploaded (kept, each served at its address), and the seeds' pictures
 * (${backend.url}/stand-in/pictures/NAME, one plain placeholder picture). State: the versions of
 * stubs/backend/base.json, the events recorded and the pictures.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BaseEndpoints implements BackendServer.Endpoints {

    private static final String VERSION = "/app/api/new-app/version/";
    private static final String DOWNLOAD = "/app/download/";

    private final JsonObject seed = BackendServer.seed("base");
    /** The data events recorded, each with the customer who sent it (null for a guest). */
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /** The pictures uploaded, by the name they are kept under (served at FILES + name). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private static final String FILES = "/stand-in/files/";
    /** Where the seeds' pictures are (the goods', stores', banners'...): each is one plain placeholder picture. */
    private static final String PICTURES = "/stand-in/pictures/";
    private static final byte[] PICTURE = OrdersAccountEndpoints.png(120, 120, 0xA08850);

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/api/supports/app/server-time", request -> serverTime());
        server.route("GET", VERSION + "*", this::version);
        server.route("GET", DOWNLOAD + "*", this::download);
        server.route("POST", "/api/supports/app/upload", r -> keep(server, r));
        server.route("POST", "/api/supports/app/oss/id-card", r -> keep(server, r));
        server.route("GET", FILES + "*", this::file);
        server.route("GET", PICTURES + "*", r -> new BackendServer.Raw("image/png", PICTURE));
        server.route("POST", "/api/guides/app/dataEventStatistics", request -> {
            Map<String, String> event = new LinkedHashMap<>();
            request.json().entrySet().forEach(e -> event.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            if (event.isEmpty()) throw new BackendServer.Failure("400001", "事件为空");
            event.put("customerId", server.customer(request));
            events.add(event);
            return null;
        });
    }

    /**
     * A picture uploaded (the form's file part, multipart/form-data): kept under a name of its own and answered
     * with the address that serves it (an avatar, an evaluation's or an address's picture, an ID card's sides).
     */
    private synchronized String keep(BackendServer server, BackendServer.Request r) {
        String type = r.header("content-type");
        if (type == null || !type.contains("boundary=")) throw new BackendServer.Failure("400002", "请选择文件");
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=\"");
        if (name < 0) throw new BackendServer.Failure("400002", "请选择文件");
        String file = text.substring(name + 10, text.indexOf('"', name + 10));
        int start = text.indexOf("\r\n\r\n", name) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        String kept = files.size() + 1 + "-" + file.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(kept, java.util.Arrays.copyOfRange(r.bytes, start, end));
        return server.baseUrl() + FILES.substring(1) + kept;
    }

    private synchronized BackendServer.Raw file(BackendServer.Request r) {
        byte[] data = files.get(r.path.substring(FILES.length()));
        if (data == null) throw new BackendServer.HttpError(404);
        String name = r.path.toLowerCase();
        return new BackendServer.Raw(name.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    private String serverTime() {
        return BackendServer.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** GET .../version/{version}/{client}: code 1 up to date, 2 a newer version, 3 an update that must be made. */
    private Object version(BackendServer.Request request) {
        String[] parts = request.path.substring(VERSION.length()).split("/");
        if (parts.length != 2) throw new BackendServer.HttpError(404);
        JsonObject client = seed.getAsJsonObject("versions").getAsJsonObject(parts[1]);
        if (client == null) throw new BackendServer.Failure("100404", "不支持的客户端");
        String latest = client.get("latest").getAsString();
        int code = compare(parts[0], latest) >= 0 ? 1
                : compare(parts[0], client.get("minimum").getAsString()) < 0 ? 3 : 2;
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("standardVersion", latest);
        bean.addProperty("versionExplanation", client.get("explanation").getAsString());
        bean.addProperty("url", "http://" + request.header("host") + DOWNLOAD + parts[1] + "/wanjiahui-" + latest + ".apk");
        return bean;
    }

    /** GET /app/download/{client}/wanjiahui-{version}.apk: the package of the latest version. */
    private Object download(BackendServer.Request request) {
        String[] parts = request.path.substring(DOWNLOAD.length()).split("/");
        JsonObject client = parts.length == 2 ? seed.getAsJsonObject("versions").getAsJsonObject(parts[0]) : null;
        if (client == null || !parts[1].equals("wanjiahui-" + client.get("latest").getAsString() + ".apk")) {
            throw new BackendServer.HttpError(404);
        }
        byte[] name = parts[1].getBytes(StandardCharsets.UTF_8);
        // The body is the file name's UTF-8 bytes repeated until it reaches the seed's apkSize. A
        // real Android package is a ZIP archive, so this download matches only in its name, length
        // and content type and cannot be installed.
        byte[] apk = new byte[client.get("apkSize").getAsInt()];
        for (int i = 0; i < apk.length; i++) apk[i] = name[i % name.length];
        return new BackendServer.Raw("application/vnd.android.package-archive", apk);
    }

    /** Compares dotted version numbers part by part ("1.2.0" < "1.10"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
