/*
 * Stand-in back end, part "base": the server time, the version check with its APK download, and the
 * data-event statistics. State: the versions of stubs/backend/base.json and the events recorded.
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

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/api/supports/app/server-time", request -> serverTime());
        server.route("GET", VERSION + "*", this::version);
        server.route("GET", DOWNLOAD + "*", this::download);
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
