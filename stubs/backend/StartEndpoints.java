/*
 * Stand-in back end, part "start": what the splash and the main screen load at start. The start ads
 * of a store (the splash shows one, rotating), the device connect (the answer is how many times this
 * device has connected, which the splash reads to allow one-tap sign-in up to the third time), the
 * automatic sign-in of a stored token, the app config of a channel, the live SDK config, the chat
 * token of the signed-in customer and the cart count of the badge (from the shopping part's cart). State: stubs/backend/start.json,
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
        String device = r.param("arg1");
        if (device == null || device.isEmpty()) throw new BackendServer.Failure("400", "设备号为空");
        int times = connects.merge(device, 1, Integer::sum);
        return String.valueOf(times);
    }

    /** Signs the customer of the stored token in again, with a new token. */
    private JsonObject autoLogin(BackendServer.Request r) {
        String customer = server.customer(r);
        if (customer == null) throw new BackendServer.Failure("10001", "请重新登录");
        JsonObject info = new JsonObject();
        info.addProperty("customerId", Integer.parseInt(customer));
        JsonObject o = new JsonObject();
        o.addProperty("token", server.newSession(customer));
        o.add("customerInfo", info);
        return o;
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

    /**
     * The number of goods in the cart: the quantities of the shopping part's cart (its field "cart",
     * read here until ShoppingEndpoints offers the count itself).
     */
    private int cartCount(BackendServer.Request r) throws Exception {
        ShoppingEndpoints shopping = server.part(ShoppingEndpoints.class);
        if (shopping == null) return 0;
        java.lang.reflect.Field cart = ShoppingEndpoints.class.getDeclaredField("cart");
        cart.setAccessible(true);
        synchronized (shopping) {
            return quantities((JsonElement) cart.get(shopping));
        }
    }

    private static int quantities(JsonElement e) {
        int n = 0;
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) n += quantities(x);
        } else if (e != null && e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                n += f.getKey().equals("quantity") && f.getValue().isJsonPrimitive() ? f.getValue().getAsInt() : quantities(f.getValue());
            }
        }
        return n;
    }
}
