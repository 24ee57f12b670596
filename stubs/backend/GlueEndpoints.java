/*
 * Stand-in back end, part "share, push, pay glue": the link a push message opens, the pay parameters the app hands to WeChat Pay,
 * Alipay and UnionPay for an order's or a recharge's amount, and the trade query that follows a payment. State: the merchant settings of
 * stubs/backend/glue.json and the trades handed out. Parameters are computed from the order the
 * request names (the last segment of its path; for a shop order, the one ShoppingEndpoints hands in) and its pay channel: WeChat Pay's are signed as
 * WeChat signs an app payment (MD5 of the sorted fields and the merchant key), Alipay's order string as Alipay's app pay
 * takes it (total_amount, timestamp and version among its fields; RSA2 over its sorted fields, by a merchant key made once),
 * UnionPay's request with its totalAmount in cents. The pay services
 * themselves are stand-ins that answer unpaid, so every trade stays unpaid (status 1) until a
 * test's own call to markPaid, which stands for the platform's notice of the payment (a recharge's credits the balance).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one map of issued trade numbers to their status: wxPayParams and aliPayParams add to it
 * through newTrade, and tradeResult and lastTrade read it. markPaid is the only path that moves a
 * trade to PAID. It then cuts the leading T and the trailing -n off the trade number and hands the
 * remaining order number to MarketingEndpoints. Both pay builders first ask unionPay, which reads
 * the seeded flag and does not use the channel it is passed. When the flag is set, they return the
 * YL_WAY envelope instead of signing anything.
 */
public final class GlueEndpoints implements BackendServer.Endpoints {

    /** Trade status as the app reads it: 2 paid, 3 failed, anything else unknown. */
    public static final int UNPAID = 1, PAID = 2, FAILED = 3;

    private final JsonObject state = BackendServer.seed("glue");
    private final SecureRandom random = new SecureRandom();
    private KeyPair merchantKey;
    /** tradeNo -> status */
    private final Map<String, Integer> trades = new LinkedHashMap<>();
    private int sequence;

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        // PayProcessor posts its pay url here (getWxPayParams / getAliPayParams); the body's payChannel says which
        server.route("POST", "/api/orders/app/orders/pay/balance-recharge/*", r -> payParams(r, server.part(MarketingEndpoints.class).rechargeAmount(orderNo(r))));
        server.route("GET", "/api/orders/app/orders/queryTradeResult", this::tradeResult);
        server.route("POST", "/app/api/getPageDecoration", this::pushLink);
    }

    /**
     * Resolves the link a push message carries (postExt: {"urlType", "urlValue"}) in the store and
     * channel of the request: 1 a commodity (data: its id), 3 a page (data: the page id), 4 the
     * coupon centre.
     */
    private JsonObject pushLink(BackendServer.Request r) {
        JsonObject ext;
        try {
            ext = com.google.gson.JsonParser.parseString(r.param("postExt")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("400", "链接无效");
        }
        int type = ext.has("urlType") ? ext.get("urlType").getAsInt() : 0;
        String value = ext.has("urlValue") && !ext.get("urlValue").isJsonNull() ? ext.get("urlValue").getAsString() : "";
        if (type != 1 && type != 3 && type != 4) throw new BackendServer.Failure("404", "链接已失效");
        if (type != 4 && value.isEmpty()) throw new BackendServer.Failure("404", "链接已失效");
        // the goods and the page must be the shop's own
        JsonObject shop = server.part(ShoppingEndpoints.class).state();
        if (type == 1 && !hasGoods(shop, value) || type == 3 && !shop.getAsJsonObject("pages").has(value)) {
            throw new BackendServer.Failure("404", "链接已失效");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("data", type == 4 ? "" : value);
        answer.addProperty("storeId", number(r.param("storeId")));
        answer.addProperty("channelId", number(r.param("channelId")));
        answer.addProperty("postExt", ext.toString());
        answer.add("postExtMap", ext);
        return answer;
    }

    /** Whether the shop sells the goods of this storeCommodityId. */
    private static boolean hasGoods(JsonObject shop, String storeCommodityId) {
        for (com.google.gson.JsonElement e : shop.getAsJsonArray("commodities")) {
            if (storeCommodityId.equals(e.getAsJsonObject().get("storeCommodityId").getAsString())) return true;
        }
        return false;
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** For a test's own call only: the pay service reports this trade paid. */
    public void markPaid(String tradeNo) {
        synchronized (this) {
            trades.put(tradeNo, PAID);
        }
        // the platform's notice of a paid recharge (its trade "T" + orderNo + "-" + n) credits the balance
        server.part(MarketingEndpoints.class).rechargePaid(tradeNo.substring(1, Math.max(1, tradeNo.lastIndexOf('-'))));
    }

    /** The trade handed out last; null if none. */
    public synchronized String lastTrade() {
        String last = null;
        for (String t : trades.keySet()) last = t;
        return last;
    }

    /** The signed-in customer's pay parameters for the amount (yuan): Alipay's for payChannel ALIPAY, else WeChat Pay's. */
    Object payParams(BackendServer.Request r, String amount) throws Exception {
        if (server.customer(r) == null) throw new BackendServer.Failure("401", "请先登录");
        return "ALIPAY".equals(r.param("payChannel")) ? aliPayParams(r, amount) : wxPayParams(orderNo(r), r.param("payChannel"), amount);
    }

    /** The order number a pay request names: the last segment of its path. */
    private static String orderNo(BackendServer.Request r) {
        String no = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (no.isEmpty()) throw new BackendServer.Failure("404", "订单不存在");
        return no;
    }

    private synchronized String newTrade(String orderNo) {
        String tradeNo = "T" + orderNo + "-" + (++sequence);
        trades.put(tradeNo, UNPAID);
        return tradeNo;
    }

    /** The merchant's setting: WeChat Pay and Alipay go through UnionPay's plugin ("YL_WAY"). */
    public synchronized void setUnionPay(boolean throughUnionPay) {
        state.addProperty("unionPay", throughUnionPay);
    }

    private synchronized boolean unionPay(String channel) {
        return state.get("unionPay").getAsBoolean();
    }

    /** WeChat Pay's parameters for an order (also a shop order's, ShoppingEndpoints): a new unpaid trade, signed as WeChat signs them (its prepay order holds the amount, which UnionPay's request carries). */
    JsonObject wxPayParams(String orderNo, String payChannel, String amount) throws Exception {
        String tradeNo = newTrade(orderNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        answer.addProperty("zeroPay", false);
        if (unionPay(payChannel)) {
            answer.addProperty("payWay", "YL_WAY");
            JsonObject yl = new JsonObject();
            yl.addProperty("appPayRequest", unionPayRequest(tradeNo, amount));
            answer.add("yl", yl);
            return answer;
        }
        JsonObject wechat = state.getAsJsonObject("wechat");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", wechat.get("appId").getAsString());
        fields.put("partnerid", wechat.get("partnerId").getAsString());
        // The prepay id is made locally from the trade number, whereas WeChat's app SDK expects
        // one issued by WeChat's unified order API, so a real WeChat client would not open a
        // payment with it.
        fields.put("prepayid", "wx" + md5(tradeNo).substring(0, 30));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", new BigInteger(128, random).toString(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(wechat.get("key").getAsString());
        JsonObject t = new JsonObject();
        t.addProperty("appId", fields.get("appid"));
        t.addProperty("partnerId", fields.get("partnerid"));
        t.addProperty("prepayId", fields.get("prepayid"));
        t.addProperty("packageValue", fields.get("package"));
        t.addProperty("nonceStr", fields.get("noncestr"));
        t.addProperty("timeStamp", fields.get("timestamp"));
        t.addProperty("sign", md5(signed.toString()).toUpperCase());
        answer.addProperty("payWay", "WXPAY");
        answer.add("t", t);
        return answer;
    }

    private JsonObject aliPayParams(BackendServer.Request r, String amount) {
        return aliPayParams(orderNo(r), r.param("payChannel"), r.param("serviceType"), amount);
    }

    /**
     * Alipay's parameters for an order (also a shop order's, ShoppingEndpoints): a new unpaid trade, its order string for
     * the amount (total_amount, yuan) and the subject given (the default one if null), with the time it was made and the API version.
     */
    JsonObject aliPayParams(String orderNo, String payChannel, String serviceType, String amount) {
        String tradeNo = newTrade(orderNo);
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        answer.addProperty("isZeroPay", false);
        if (unionPay(payChannel)) {
            answer.addProperty("payWay", "YL_WAY");
            JsonObject yl = new JsonObject();
            JsonObject request = new JsonObject();
            request.addProperty("qrCode", unionPayRequest(tradeNo, amount));
            yl.add("appPayRequest", request);
            answer.add("yl", yl);
            return answer;
        }
        JsonObject alipay = state.getAsJsonObject("alipay");
        String subject = serviceType != null ? serviceType
                : state.getAsJsonObject("subjects").get("default").getAsString();
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        biz.addProperty("seller_id", alipay.get("sellerId").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String timestamp = BackendServer.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        String rest = "&charset=utf-8&method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&sign_type=RSA2";
        String orderString = "app_id=" + alipay.get("appId").getAsString()
                + "&biz_content=" + java.net.URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8) + rest
                + "&timestamp=" + java.net.URLEncoder.encode(timestamp, StandardCharsets.UTF_8) + "&version=1.0"
                + "&sign=" + java.net.URLEncoder.encode(rsa2Sign("app_id=" + alipay.get("appId").getAsString()
                + "&biz_content=" + biz + rest + "&timestamp=" + timestamp + "&version=1.0"), StandardCharsets.UTF_8);
        JsonObject t = new JsonObject();
        t.addProperty("orderString", orderString);
        t.addProperty("transactionNo", tradeNo);
        answer.addProperty("payWay", "ALIPAY");
        answer.add("t", t);
        return answer;
    }

    /** Alipay's RSA2 signature of an order string's sorted, unencoded fields, by the merchant's own key (made once). */
    private synchronized String rsa2Sign(String content) {
        try {
            if (merchantKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, random);
                // The key pair is generated in memory on first use and is lost on restart. Alipay
                // checks an app's order string against the public key the merchant registered with
                // it, and this key is never registered, so the signature has the right form but
                // would not verify there.
                merchantKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(merchantKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** UnionPay's app pay request, as its plugin takes it: the trade, its amount (totalAmount, in cents) and where the result is told. */
    private static String unionPayRequest(String tradeNo, String amount) {
        JsonObject request = new JsonObject();
        request.addProperty("merOrderId", tradeNo);
        request.addProperty("totalAmount", new java.math.BigDecimal(amount).movePointRight(2).intValueExact());
        request.addProperty("msgType", "trade.precreate");
        return request.toString();
    }

    private synchronized JsonObject tradeResult(BackendServer.Request r) {
        String tradeNo = r.param("tradeNo");
        if (tradeNo == null || tradeNo.isEmpty()) throw new BackendServer.Failure("404", "交易不存在");
        // trades of the other pay calls too: no pay stand-in pays, so they stay unpaid
        int status = trades.getOrDefault(tradeNo, UNPAID);
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", tradeNo);
        answer.addProperty("tradeStatus", status);
        return answer;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
