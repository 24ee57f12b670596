/*
 * Stand-in back end, views part: the "what to eat" article pages the eat list pages through, and
 * the H5 pages the app's web page (QQWWebViewActivity) loads, and the red-packet coupons the home
 * page's red-packet dialog claims (each claim counts against the packet's number), and the recipe page each
 * eat article opens. State is seeded from
 * stubs/backend/views.json. An H5 page is built from its seed: its <title>, the hidden share
 * fields the page's script hands to window.local_obj, and its body.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class ViewsEndpoints implements BackendServer.Endpoints {

    private final JsonObject state = BackendServer.seed("views");

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/app/api/getEatPages", this::eatPages);
        server.route("GET", "/h5/*", this::h5Page);
        server.route("POST", "/app/api/getCouponReceive", this::receiveRedPacket);
        server.route("POST", "/api/coupons/app/random/get/can-receive/coupon", r -> redPacketsLeft());
    }

    /** One page of the eat articles of the given pages ("pageIds", comma-joined) or of a channel. */
    private JsonArray eatPages(BackendServer.Request r) {
        String pageIds = r.param("pageIds");
        String channelId = r.param("channelId");
        List<String> wanted = pageIds == null || pageIds.isEmpty() ? null : Arrays.asList(pageIds.split(","));
        JsonArray matching = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("eatPages")) {
            JsonObject eat = e.getAsJsonObject();
            boolean inPages = wanted == null || wanted.contains(eat.get("pageId").getAsString());
            boolean inChannel = channelId == null || channelId.isEmpty() || channelId.equals(eat.get("channelId").getAsString());
            if (inPages && inChannel) matching.add(eat);
        }
        int index = Math.max(1, intParam(r, "pageIndex", 1));
        int size = Math.max(1, intParam(r, "pageSize", 10));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(matching.size(), index * size); i++) page.add(matching.get(i));
        return page;
    }

    /**
     * The page a "what to eat" row opens (its pageId; null when no article has it): the recipe page of the
     * article, its title module (type 19) reading the article itself, published at its publicTime, and its goods (commodityIds).
     */
    public JsonObject articlePage(String pageId) {
        for (JsonElement e : state.getAsJsonArray("eatPages")) {
            JsonObject eat = e.getAsJsonObject();
            if (!eat.get("pageId").getAsString().equals(pageId)) continue;
            JsonObject title = new JsonObject();
            title.add("title", eat.get("mainhead"));
            title.addProperty("pageId", Integer.parseInt(pageId));
            title.addProperty("pageType", 1);
            title.addProperty("moduleType", 19);
            title.addProperty("sort", 1);
            title.addProperty("extend", eat.toString());
            title.add("utime", eat.get("publicTime"));
            title.add("pmContentList", new JsonArray());
            JsonArray modules = new JsonArray();
            modules.add(title);
            if (eat.has("commodityIds")) modules.add(goodsModule(pageId, eat.get("commodityIds").getAsString()));
            JsonObject page = new JsonObject();
            page.add("title", eat.get("mainhead"));
            page.addProperty("type", 1);
            page.addProperty("extend", "");
            page.add("pageModuleList", modules);
            return page;
        }
        return null;
    }

    /** A recipe page's goods module (type 4, style 6): the article's goods (comma-joined ids) under one 食材清单 row, which 购买食材 offers. */
    private static JsonObject goodsModule(String pageId, String commodityIds) {
        JsonObject row = new JsonObject();
        row.addProperty("commodityId", commodityIds);
        row.addProperty("described", "食材");
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject value = new JsonObject();
        value.addProperty("commodityRecommend", "食材清单");
        value.add("commodityMsgs", rows);
        JsonObject content = new JsonObject();
        content.addProperty("type", 1);
        content.addProperty("value", value.toString());
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject goods = new JsonObject();
        goods.addProperty("title", "食材清单");
        goods.addProperty("pageId", Integer.parseInt(pageId));
        goods.addProperty("pageType", 1);
        goods.addProperty("moduleType", 4);
        goods.addProperty("style", 6);
        goods.addProperty("sort", 2);
        goods.addProperty("extend", "{\"backgroundColor\":\"#FFFFFF\"}");
        goods.add("pmContentList", contents);
        return goods;
    }

    /** Claims one coupon of a red packet: the coupon as claimed, or a failure once all are gone. */
    private JsonObject receiveRedPacket(BackendServer.Request r) {
        String couponNo = r.param("couponNo");
        for (JsonElement e : state.getAsJsonArray("redPackets")) {
            JsonObject packet = e.getAsJsonObject();
            if (!packet.get("couponNo").getAsString().equals(couponNo)) continue;
            int got = packet.has("getNum") ? packet.get("getNum").getAsInt() : 0;
            if (got >= packet.get("num").getAsInt()) throw new BackendServer.Failure("1", "红包已被领完");
            packet.addProperty("getNum", got + 1);
            packet.addProperty("hasReceivedNum", got + 1);
            return packet.deepCopy();
        }
        throw new BackendServer.Failure("1", "红包不存在");
    }

    /** The red packets the home page may offer: those with coupons left. */
    private JsonArray redPacketsLeft() {
        JsonArray left = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("redPackets")) {
            JsonObject packet = e.getAsJsonObject();
            if ((packet.has("getNum") ? packet.get("getNum").getAsInt() : 0) < packet.get("num").getAsInt()) left.add(packet.deepCopy());
        }
        return left;
    }

    /** The H5 page /h5/NAME from the seed's h5Pages; an unknown name is a 404. */
    private BackendServer.Raw h5Page(BackendServer.Request r) {
        String name = r.path.substring("/h5/".length()).replace(".html", "");
        JsonObject page = state.getAsJsonObject("h5Pages").getAsJsonObject(name);
        if (page == null) throw new BackendServer.HttpError(404);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body>"
                + hidden("hidAppShareTitle", page.get("shareTitle").getAsString())
                + hidden("hidAppShareContent", page.get("shareContent").getAsString())
                + hidden("hidAppLike", page.get("like").getAsString())
                + page.get("body").getAsString() + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String hidden(String id, String value) {
        return "<input type=\"hidden\" id=\"" + id + "\" value=\"" + value.replace("\"", "&quot;") + "\"/>";
    }

    private static int intParam(BackendServer.Request r, String name, int dflt) {
        String v = r.param(name);
        try {
            return v == null ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
