/*
 * Stand-in back end, part "start": what the splash and the main screen load at start. The start ads
 * of a store (the splash shows one, rotating), the device connect (the answer is how many times this
 * device has connected, which the splash reads to allow one-tap sign-in up to the third time), the
 * automatic sign-in of a stored token (the answer names the customer as the password login does, her id also her IM user id), the app config of a channel, the live SDK config, the chat
 * token of the signed-in customer and the cart count of the badge (the customer's cart, the shopping part's), the
 * home page of the store nearest to the customer (its tabs, and the shopping part's decoration page 1 as
 * the first tab's modules) and the stores near a place, nearest first (the shopping part's stores, each
 * delivering within DELIVERY_METERS, which the address map draws as each store's range), the channel's icon and home config and its stores' announcement. State: stubs/backend/start.json,
 * the connects counted per device and the app's sessions (BackendServer).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class StartEndpoints implements BackendServer.Endpoints {

    private final JsonObject state = BackendServer.seed("start");
    /** device uuid -> connects so far */
    private final Map<String, Integer> connects = new HashMap<>();
    /** the shopping part's stores (stubs/backend/shopping.json) */
    private final JsonArray stores = BackendServer.seed("shopping").getAsJsonArray("stores");
    private static final int DELIVERY_METERS = 3000;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("GET", "/app/api/getStartAds", this::startAds);
        server.route("POST", "/app/api/connectDevice", this::connect);
        server.route("POST", "/app/api/autoLogin", this::autoLogin);
        server.route("GET", "/app/api/getConfig", this::config);
        server.route("GET", "/api/order-managers/app/live/live/configuration", r -> state.get("liveConfig"));
        server.route("POST", "/api/order-managers/app/im/identifier", this::chatToken);
        server.route("GET", "/app/api/getShopNum", this::cartCount);
        server.route("GET", "/start-ads/*", this::adPicture);
        server.route("POST", "/app/api/getHomePage", this::homePage);
        server.route("POST", "/api/merchants/app/stores/matched", this::matchedStores);
        server.route("GET", "/app/api/getScopeCalendar", r -> deliveryScopes());
        server.route("GET", "/api/merchants/app/channel/app-config", r -> state.get("appConfig"));
        server.route("GET", "/app/api/getChannelConfig", r -> state.get("channelConfig"));
        server.route("GET", "/api/merchants/app/store/announcement/*", this::notice);
    }

    /** The channel's settings (start.json "channelConfig"), which the app loads at start; the Me tab reads its points-mall switch. */
    public JsonObject channelConfig() {
        return state.getAsJsonObject("channelConfig");
    }

    /** An ad's picture: a plain placeholder, one colour a picture name. */
    private BackendServer.Raw adPicture(BackendServer.Request r) throws Exception {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (r.path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) picture.setRGB(x, y, rgb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return new BackendServer.Raw("image/png", out.toByteArray());
    }

    /** The start ads of a store, or the default ones; image addresses made whole on this server. */
    private JsonArray startAds(BackendServer.Request r) {
        JsonObject ads = state.getAsJsonObject("startAds");
        String store = r.param("storeId");
        JsonArray list = (store != null && ads.has(store) ? ads.get(store) : ads.get("default")).getAsJsonArray().deepCopy();
        for (JsonElement ad : list) {
            for (JsonElement module : ad.getAsJsonObject().getAsJsonArray("pageModuleList")) {
                for (JsonElement c : module.getAsJsonObject().getAsJsonArray("pmContentList")) {
                    JsonObject content = c.getAsJsonObject();
                    String value = content.get("value").getAsString();
                    if (value.startsWith("/")) content.addProperty("value", server.baseUrl() + value.substring(1));
                }
            }
        }
        return list;
    }

    private synchronized String connect(BackendServer.Request r) {
        String device = r.param("deviceId");
        if (device == null || device.isEmpty()) throw new BackendServer.Failure("400", "设备号为空");
        int times = connects.merge(device, 1, Integer::sum);
        return String.valueOf(times);
    }

    /** Signs the customer of the stored token in again, with a new token: the customer as the password login answers her. */
    private JsonObject autoLogin(BackendServer.Request r) {
        OrdersAccountEndpoints account = server.part(OrdersAccountEndpoints.class);
        String customer = server.customer(r);
        if (customer == null) throw new BackendServer.Failure("10001", "请重新登录");
        return account.loginResult(account.customerById(customer), false);
    }

    private JsonElement config(BackendServer.Request r) {
        JsonObject config = state.getAsJsonObject("config");
        String channel = r.param("channelNo2");
        return channel != null && config.has(channel) ? config.get(channel) : config.get("default");
    }

    /** The chat token of the signed-in customer, bound to the app key. */
    private String chatToken(BackendServer.Request r) throws Exception {
        String customer = server.customer(r);
        if (customer == null) throw new BackendServer.Failure(BackendServer.TOKEN_INVALID, "请先登录");
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                (state.get("rongAppKey").getAsString() + ":" + customer).getBytes(StandardCharsets.UTF_8));
        return customer + "@" + String.format("%032x", new BigInteger(1, digest));
    }

    /** The number of goods in the request's customer's cart (the shopping part's). */
    private int cartCount(BackendServer.Request r) {
        ShoppingEndpoints shopping = server.part(ShoppingEndpoints.class);
        return shopping == null ? 0 : shopping.cartCount(r);
    }

    /** The home page at a place (or of a chosen store): the nearest store, whether the place is in its delivery range, its tabs and first page. */
    private JsonObject homePage(BackendServer.Request r) {
        JsonObject q = r.json();
        double lat = number(q, "lat"), lng = number(q, "lng");
        JsonObject store = null;
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            if (q.has("storeId") ? s.get("storeId").getAsString().equals(q.get("storeId").getAsString())
                    : store == null || meters(s, lat, lng) < meters(store, lat, lng)) store = s;
        }
        if (store == null) throw new BackendServer.Failure("20001", "门店不存在");
        int distance = (int) meters(store, lat, lng);
        JsonObject matched = new JsonObject();
        for (String f : new String[]{"storeId", "channelId", "name", "storeUrl"}) matched.add(f, store.get(f));
        matched.addProperty("storeNo", "S" + store.get("storeId").getAsString());
        matched.add("channelNo", store.get("channelId"));
        matched.addProperty("configId", store.get("storeId").getAsInt());
        matched.addProperty("distance", distance);
        matched.addProperty("whetherScope", distance <= DELIVERY_METERS);
        matched.addProperty("whetherBusiness", true);
        matched.addProperty("isHomeDeliveryEnable", true);
        JsonObject decoration = new JsonObject();
        decoration.add("store", matched.deepCopy());
        decoration.add("homePage", BackendServer.seed("shopping").getAsJsonObject("pages").get("1"));
        decoration.add("tabs", state.get("homeTabs").deepCopy());
        JsonObject home = new JsonObject();
        home.add("matchedStore", matched);
        home.add("homePageDecoration", decoration);
        return home;
    }

    /** The announcement of a channel's stores, a NoticeResult's JSON (one text for each page it names); empty when it has none. */
    private String notice(BackendServer.Request r) {
        JsonObject notices = state.getAsJsonObject("notices");
        String channel = r.path.substring(r.path.lastIndexOf('/') + 1);
        return notices.has(channel) ? notices.get(channel).toString() : "";
    }

    /** Each store's delivery range (DELIVERY_METERS around it) as one polygon of "lng,lat" points, by store name, as the address map draws it. */
    private JsonObject deliveryScopes() {
        JsonObject scopes = new JsonObject();
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            double lat = s.get("lat").getAsDouble(), lng = s.get("lng").getAsDouble();
            JsonArray ring = new JsonArray();
            for (int i = 0; i < 12; i++) {
                double a = Math.PI * i / 6, north = DELIVERY_METERS * Math.cos(a), east = DELIVERY_METERS * Math.sin(a);
                ring.add(String.format(java.util.Locale.ROOT, "%.6f,%.6f",
                        lng + east / (111_320 * Math.cos(Math.toRadians(lat))), lat + north / 111_320));
            }
            JsonArray polygons = new JsonArray();
            polygons.add(ring);
            scopes.add(s.get("name").getAsString(), polygons);
        }
        return scopes;
    }

    /** The stores near a place, nearest first, one page of them. */
    private JsonObject matchedStores(BackendServer.Request r) {
        JsonObject q = r.json();
        double lat = number(q, "lat"), lng = number(q, "lng");
        java.util.List<JsonObject> near = new java.util.ArrayList<>();
        for (JsonElement e : stores) near.add(e.getAsJsonObject());
        near.sort(java.util.Comparator.comparingDouble(s -> meters(s, lat, lng)));
        int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
        int index = q.has("pageIndex") ? q.get("pageIndex").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(near.size(), index * size); i++) {
            JsonObject s = near.get(i), m = new JsonObject();
            m.add("storeId", s.get("storeId"));
            m.add("storeName", s.get("name"));
            m.addProperty("configId", s.get("storeId").getAsString());
            m.addProperty("distance", String.valueOf((int) meters(s, lat, lng)));
            m.addProperty("nearest", i == 0);
            m.addProperty("homeDeliveryEnable", meters(s, lat, lng) <= DELIVERY_METERS);
            m.add("optionalTimeInterval", s.get("optionalTimeInterval")); // its delivery time in minutes
            m.addProperty("selfPickEnable", true);
            m.addProperty("businessStartTime", BackendServer.now().toLocalDate() + " " + s.get("openTime").getAsString()); // today's hours, read where it only lets pick up
            m.addProperty("businessEndTime", BackendServer.now().toLocalDate() + " " + s.get("closeTime").getAsString());
            list.add(m);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("total", near.size());
        page.addProperty("pages", (near.size() + size - 1) / size);
        page.add("list", list);
        return page;
    }

    private static double number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? Double.parseDouble(o.get(name).getAsString()) : 0;
    }

    /** The distance in metres from the store to a place (haversine). */
    private static double meters(JsonObject store, double lat, double lng) {
        double p1 = Math.toRadians(store.get("lat").getAsDouble()), p2 = Math.toRadians(lat);
        double dp = p2 - p1, dl = Math.toRadians(lng - store.get("lng").getAsDouble());
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
