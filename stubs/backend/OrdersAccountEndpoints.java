/*
 * Stand-in back end, orders & account part: the slider captcha, SMS codes, sign-in (code and
 * password, with a store member card; the answer carries the customer's id, also as her IM user id, userId), password reset, the pay password set with a code or changed, changing the phone, the customer's
 * profile (a customer's name and avatar for the IM conversation list), customers brought in by the share link, platinum cards activated with a code or bought (the card types, a card's
 * order and its payment in points, from a pet card or by the unpaid pay stand-ins), the evaluation page's tag words, addresses, orders (list by state, group-buy orders with their group's size, members and places left, details with the slot booked at checkout and who picks up, an unpaid one closed once its half hour to pay has run out, cancel, delete, confirm
 * receipt, buy again), refunds (withdrawing one, the parcel of goods sent back), evaluations (counts, seen, deleted),
 * collections, the points detail, invoices and feedback. State is seeded from stubs/backend/orders.json and kept in memory; every answer is
 * computed from it and the request. An SMS is not sent anywhere: the code is kept as the last
 * message to that phone (sentCode), as an SMS gateway would deliver it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the account and order routes that register binds, and register also sets the static
 * current instance. Every handler reads and changes one in-memory state under the instance lock,
 * and the public and package-private hooks let tests and the ShoppingEndpoints and
 * MarketingEndpoints parts read or feed that same state. Signing in by code needs a fixed order of
 * calls. captchaGet stores a gap, captchaCheck moves the token of a right answer into verified,
 * and sendSms spends that token to store a code. loginByCode then spends the code, or
 * passwordResetCheck turns it into a one-time reset permission. An unpaid order is closed only
 * when it is read through closeIfOverdue, not by a timer.
 */
public final class OrdersAccountEndpoints implements BackendServer.Endpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Width of the puzzle image the answer is measured in, and how far off it may be. */
    private static final int PUZZLE_WIDTH = 310;
    private static final int PIECE = 47;
    private static final int TOLERANCE = 5;

    private static volatile OrdersAccountEndpoints current;

    private final JsonObject state = BackendServer.seed("orders");
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(100000);
    /** puzzle token -> x of the gap */
    private final Map<String, Integer> puzzles = new LinkedHashMap<>();
    /** tokens whose answer was right and not yet used for an SMS */
    private final Set<String> verified = new HashSet<>();
    /** phone -> last code sent */
    private final Map<String, String> codes = new HashMap<>();
    /** Who came in through whose shared link: sharingCustomerId, sharedCustomerId, registerTime. */
    private final List<JsonObject> shares = new ArrayList<>();
    /** The server that keeps the login sessions (newSession / customer). */
    private BackendServer server;

    /** The endpoints now serving (the server builds them afresh on reset). */
    public static OrdersAccountEndpoints current() {
        return current;
    }

    /** The last SMS code sent to a phone, as the phone would receive it; null if none. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** Where the gap of a puzzle is, as a person would see it. */
    public synchronized int puzzleAnswer(String token) {
        return puzzles.get(token);
    }

    /** The token of the puzzle handed out last. */
    public synchronized String lastPuzzle() {
        String last = null;
        for (String t : puzzles.keySet()) last = t;
        return last;
    }

    /** A customer's record as the back end holds it (a copy), found by phone. */
    public synchronized JsonObject customerByPhone(String phone) {
        JsonObject c = findCustomer(phone);
        return c == null ? null : c.deepCopy();
    }

    /** How many addresses the customer with this phone has. */
    public synchronized int addressCount(String phone) {
        JsonObject c = findCustomer(phone);
        return c == null ? 0 : count(state.getAsJsonArray("addresses"), c.get("customerId").getAsInt());
    }

    /** The refunds the customer with this phone asked for (a copy). */
    public synchronized JsonArray refunds(String phone) {
        JsonArray mine = new JsonArray();
        JsonObject c = findCustomer(phone);
        for (JsonElement e : refunds()) {
            if (c != null && e.getAsJsonObject().get("customerId").getAsInt() == c.get("customerId").getAsInt()) mine.add(e.deepCopy());
        }
        return mine;
    }

    /** An order as the back end holds it (a copy). */
    public synchronized JsonObject order(String orderNo) {
        JsonObject o = findOrder(orderNo);
        return o == null ? null : o.deepCopy();
    }

    /**
     * For checkout (ShoppingEndpoints): the request's customer (a copy), with the address it asks for by id,
     * else its default one, under "address" (none when it has no address); null for a guest.
     */
    public synchronized JsonObject checkoutCustomer(BackendServer.Request r, String addressId) {
        if (server.customer(r) == null) return null;
        JsonObject out = customer(r).deepCopy();
        for (JsonElement e : addresses(r)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(addressId) || (!out.has("address") && a.get("isDefault").getAsInt() == 1)) {
                out.add("address", a.deepCopy());
            }
        }
        return out;
    }

    /** An order made at checkout (ShoppingEndpoints) joins the signed-in customer's orders, unpaid (a guest has none). */
    synchronized void placed(BackendServer.Request r, JsonObject made, int storeId) {
        if (server.customer(r) == null) return;
        JsonObject o = new JsonObject();
        o.add("orderNo", made.get("orderNo"));
        o.addProperty("orderId", String.valueOf(90001 + state.getAsJsonArray("orders").size()));
        o.add("customerId", customer(r).get("customerId"));
        o.addProperty("storeId", storeId);
        o.addProperty("orderStatus", 1);
        o.add("orderType", made.get("orderType"));
        o.add("deliveryType", made.get("deliveryType"));
        o.addProperty("createTime", BackendServer.now().format(TIME));
        JsonArray items = new JsonArray();
        for (JsonElement e : made.getAsJsonArray("orderItemDtos")) {
            JsonObject line = e.getAsJsonObject(), i = new JsonObject();
            i.add("commodityId", line.get("commodityId"));
            i.add("name", line.get("commodityName"));
            i.add("count", line.get("quantity"));
            i.add("price", line.get("price"));
            i.add("picUrl", line.get("commodityUrl"));
            items.add(i);
        }
        o.add("items", items);
        if (made.has("usedCoupon")) o.add("usedCoupon", made.get("usedCoupon"));
        if (made.has("groupNo")) o.add("groupOrderNo", made.get("groupNo")); // a group-buy order carries its group's number
        // the slot the checkout booked and who picks it up
        for (String k : new String[]{"bespokeTimeFrom", "bespokeTimeTo", "buyerName", "buyerPhone"}) if (made.has(k)) o.add(k, made.get(k));
        state.getAsJsonArray("orders").add(o);
    }

    /** The goods (commodity ids) of the signed-in customer's orders, once an order: the often-bought goods (ShoppingEndpoints); none for a guest. */
    synchronized List<String> boughtGoods(BackendServer.Request r) {
        List<String> out = new ArrayList<>();
        if (server.customer(r) == null) return out;
        int id = customer(r).get("customerId").getAsInt();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || o.has("deleted") || !o.has("items")) continue;
            for (JsonElement i : o.getAsJsonArray("items")) out.add(i.getAsJsonObject().get("commodityId").getAsString());
        }
        return out;
    }

    /** A balance payment of an order made at checkout (a gift card's order is none of them): it is paid and waits to be sent (3). */
    synchronized void paid(String orderNo) {
        JsonObject o = findOrder(orderNo);
        if (o != null) o.addProperty("orderStatus", 3);
    }

    @Override
    public void register(BackendServer server) {
        current = this;
        this.server = server;
        // a seeded unpaid order was placed minutes before the shop's clock started: it is within its half hour to pay
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("createdMinutesAgo")) o.addProperty("createTime", BackendServer.now().minusMinutes(o.remove("createdMinutesAgo").getAsLong()).format(TIME));
        }
        // captcha, SMS, sign-in, password
        server.route("POST", "/api/users/app/captcha/get", r -> captchaGet());
        server.route("POST", "/api/users/app/captcha/check", this::captchaCheck);
        server.route("POST", "/api/users/app/customers/send-sms", this::sendSms);
        server.route("POST", "/api/users/app/login/sms", this::loginByCode);
        server.route("POST", "/app/api/login", this::loginByCode);
        server.route("POST", "/app/api/getVipCards", this::memberCards);
        // a customer who first signed in through another's shared link (the app keeps the sharer's id), and whom a customer brought in
        server.route("POST", "/api/users/app/customers/shared", this::shared);
        server.route("GET", "/api/users/app/customers/share/shared-list", this::sharedList);
        server.route("POST", "/api/users/app/customers/sharing", this::sharing);
        server.route("POST", "/api/users/app/login/pwd", this::loginByPassword);
        server.route("GET", "/api/users/app/login/check", r -> loginResult(customer(r), false));
        server.route("GET", "/api/users/app/by-phone/*", this::phoneRegistered);
        server.route("POST", "/api/users/app/pwd/pre", this::passwordResetCheck);
        server.route("POST", "/api/users/app/pwd", this::passwordReset);
        server.route("POST", "/api/users/app/pwd/pre/in", this::oldPasswordCheck);
        server.route("POST", "/app/api/findBalancePassword", this::payPasswordByCode);
        server.route("POST", "/app/api/setBalancePassword", this::payPasswordChange);
        server.route("POST", "/app/api/checkVerificationCode", r -> checkCode(r.param("phone"), r.param("verificationCode")));
        server.route("POST", "/app/api/bindNewPhone", this::bindNewPhone);
        // profile
        server.route("GET", "/api/users/app/customers/my-page", this::myPage);
        server.route("POST", "/api/users/app/nickname", r -> setProfile(r, "nickName"));
        server.route("POST", "/api/users/app/birthday", r -> setProfile(r, "birthday"));
        server.route("POST", "/api/users/app/logo", r -> setProfile(r, "avatarUrl"));
        // a customer's name and avatar as the IM conversation list reads them (RongUserVo)
        server.route("POST", "/api/order-managers/app/live/customer/info/*", this::imUser);
        server.route("PUT", "/api/users/app/feedback", this::addFeedback);
        server.route("POST", "/api/users/app/feedback/list", this::feedbacks);
        // addresses
        server.route("GET", "/api/users/app/addresses", this::addresses);
        server.route("POST", "/api/users/app/addresses", this::addAddress);
        server.route("PUT", "/api/users/app/addresses/default/*", this::defaultAddress);
        server.route("GET", "/api/users/app/addresses/*", this::address);
        server.route("PUT", "/api/users/app/addresses/*", this::updateAddress);
        server.route("DELETE", "/api/users/app/addresses/*", this::deleteAddress);
        server.route("GET", "/api/users/app/location/cities", r -> cities());
        server.route("GET", "/api/users/app/location/city", this::findCity);
        // the city dialog's 热门城市: the cities the shop is open in
        server.route("GET", "/api/users/app/location/hot-cities", r -> cities());
        // collections
        server.route("GET", "/api/merchants/app/stores/focus", this::collectedStores);
        server.route("POST", "/api/merchants/app/stores/focus/*", this::focusStore);
        // the points detail (income "1", spending "2") of the points the marketing part keeps
        server.route("GET", "/api/balances/app/customer/integral/detail", r -> page(
                server.part(MarketingEndpoints.class).pointsRecords(r, r.param("integralType")), intParam(r, "pageNum", 1), intParam(r, "pageSize", 10)));
        // orders
        server.route("GET", "/api/orders/app/orders", this::orders);
        server.route("GET", "/api/orders/app/orders/final/pay/list", this::finalPayList);
        server.route("GET", "/api/coupons/app/coupon-package/*", this::couponPackage);
        server.route("POST", "/api/orders/app/orders/noShow/*", this::deleteOrder);
        server.route("GET", "/api/orders/app/orders/refunds/reason", r -> refundReasons());
        server.route("GET", "/api/orders/app/orders/refunds", this::refunds);
        server.route("POST", "/api/orders/app/orders/refunds", this::applyRefund);
        server.route("GET", "/api/orders/app/orders/refunds/*", this::refundPath);
        server.route("POST", "/api/orders/app/orders/refunds/*", this::cancelRefund);
        server.route("GET", "/api/orders/app/orders/evaluate/list", this::evaluateList);
        server.route("GET", "/api/orders/app/orders/evaluate/count", this::evaluateCount);
        server.route("POST", "/app/api/submitComment", this::submitComment);
        // the evaluation page's tag words for a low rating of each of its bars (itemId)
        server.route("GET", "/api/commodities/app/comment/get/contentDeploy/platform", r -> state.get("commentTags"));
        server.route("POST", "/app/api/activateCard", this::activateCard);
        // the platinum card types (立即开通) and paying a card's order (numbered VO..., made on the orders path, ShoppingEndpoints)
        server.route("GET", "/api/commodities/app/new-commodities/member-cards/info", r -> state.get("platinumCards"));
        server.route("POST", "/api/orders/app/orders/pay/VO*", this::payPlatinumOrder);
        server.route("GET", "/api/commodities/app/comment/order-detail/*", this::commentDetail);
        server.route("POST", "/api/commodities/app/comment/delete", this::deleteComments);
        server.route("GET", "/api/orders/app/orders/invoice/list", this::invoiceList);
        server.route("POST", "/api/orders/app/orders/invoice/apply", this::applyInvoice);
        server.route("GET", "/api/orders/app/orders/invoice/query", this::queryInvoice);
        server.route("GET", "/api/orders/app/orders/checkForInvoice/*", this::checkInvoice);
        server.route("GET", "/app/api/checkInvoiceApply", this::checkInvoice);
        server.route("GET", "/api/orders/app/orders/expressInfo/*", this::expressInfo);
        server.route("GET", "/api/orders/app/express", this::expressList);
        server.route("POST", "/api/orders/app/express/update", this::returnParcel);
        server.route("POST", "/api/orders/app/orders/*", this::orderAction);
        server.route("GET", "/api/orders/app/orders/*", this::orderDetail);
        server.route("GET", "/app/api/getOrderPackageDetails", this::packageDetails);
        server.route("GET", "/api/orders/app/orders/selfPickBackTime/*", this::selfPickBackTime);
        server.route("POST", "/api/orders/app/getPostion/*", this::courierPosition);
        server.route("POST", "/api/shop-carts/app/shop-carts/items/batch", this::buyAgain);
    }

    // ---- captcha and SMS ----

    private synchronized JsonObject captchaGet() {
        String token = UUID.randomUUID().toString().replace("-", "");
        int x = PIECE + random.nextInt(PUZZLE_WIDTH - 2 * PIECE);
        puzzles.remove(token);
        puzzles.put(token, x);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("originalImageBase64", Base64.getEncoder().encodeToString(png(PUZZLE_WIDTH, 155, 0x4A90D9)));
        data.addProperty("jigsawImageBase64", Base64.getEncoder().encodeToString(png(PIECE, 155, 0xF5A623)));
        return captcha("0000", "成功", data);
    }

    private synchronized JsonObject captchaCheck(BackendServer.Request r) {
        String token = r.param("token");
        Integer answer = token == null ? null : puzzles.remove(token);
        if (answer == null) return captcha("6110", "验证码已失效，请重新获取", null);
        double x;
        try {
            x = JsonParser.parseString(r.param("pointJson")).getAsJsonObject().get("x").getAsDouble();
        } catch (RuntimeException e) {
            return captcha("6111", "验证失败", null);
        }
        if (Math.abs(x - answer) > TOLERANCE) return captcha("6111", "验证失败", null);
        verified.add(token);
        return captcha("0000", "验证成功", null);
    }

    /** An answer the app reads as a result entity of its own: {"code": "0", "data": ...}. */
    private static JsonObject wrapped(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "");
        o.add("data", BackendServer.GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject captcha(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("repCode", code);
        o.addProperty("repMsg", msg);
        o.add("repData", data);
        return o;
    }

    private synchronized JsonObject sendSms(BackendServer.Request r) {
        String phone = r.param("phone");
        JsonObject result = new JsonObject();
        if (!isMobile(phone)) {
            result.addProperty("code", 2);
            result.addProperty("message", "手机号码格式不正确");
            return result;
        }
        String token = null;
        JsonElement captcha = r.json().get("captcha");
        if (captcha != null && captcha.isJsonObject() && captcha.getAsJsonObject().has("captchaVerification")) {
            String v = captcha.getAsJsonObject().get("captchaVerification").getAsString();
            token = v.contains("---") ? v.substring(0, v.indexOf("---")) : v;
        }
        if (token == null || !verified.remove(token)) {
            result.addProperty("code", 1);
            result.addProperty("message", "请先完成安全验证");
            return result;
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        result.addProperty("code", 0);
        result.addProperty("message", "验证码已发送");
        return result;
    }

    // ---- sign-in ----

    private synchronized JsonObject loginByCode(BackendServer.Request r) {
        String phone = first(r, "phone", "mobile");
        String code = first(r, "phoneCode", "fastLoginToken", "code", "smsCode", "msgCode", "verifyCode");
        if (!isMobile(phone)) throw new BackendServer.Failure("10001", "手机号码格式不正确");
        if (code == null || !code.equals(codes.get(phone))) throw new BackendServer.Failure("10002", "验证码错误");
        codes.remove(phone);
        JsonObject c = findCustomer(phone);
        boolean created = c == null;
        String cardNo = r.param("cardNo");
        if (created) {
            c = new JsonObject();
            c.addProperty("customerId", ids.incrementAndGet());
            c.addProperty("phone", phone);
            c.addProperty("nickName", "用户" + phone.substring(7));
            c.addProperty("points", 0);
            c.addProperty("coupons", 0);
            c.addProperty("savingMoney", "0.00");
            state.getAsJsonArray("customers").add(c);
        }
        // the store's member card the customer signed in with (one of memberCards under the phone)
        if (cardNo != null) c.addProperty("cardNo", cardNo);
        return loginResult(c, created);
    }

    /** The stores' member cards held under a phone (memberCards), as the card bind screen lists them. */
    private synchronized JsonArray memberCards(BackendServer.Request r) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("memberCards")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "mobile").equals(r.param("mobile"))) {
                JsonObject card = new JsonObject();
                card.add("cardNo", m.get("cardNo"));
                cards.add(card);
            }
        }
        return cards;
    }

    private synchronized JsonObject loginByPassword(BackendServer.Request r) {
        String phone = first(r, "phone", "mobile", "account", "userName");
        String password = first(r, "password", "pwd", "passWord");
        JsonObject c = findCustomer(phone);
        if (c == null || password == null || !c.has("password")
                || !c.get("password").getAsString().equalsIgnoreCase(password)) {
            throw new BackendServer.Failure("10003", "账号或密码错误");
        }
        return loginResult(c, false);
    }

    JsonObject loginResult(JsonObject c, boolean created) {
        String token = server.newSession(c.get("customerId").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("customerId", c.get("customerId").getAsInt());
        info.addProperty("userId", c.get("customerId").getAsString()); // her user on the live room's IM service
        info.addProperty("phone", c.get("phone").getAsString());
        info.addProperty("nickName", str(c, "nickName"));
        info.addProperty("avatarUrl", str(c, "avatarUrl"));
        info.addProperty("gender", str(c, "gender"));
        info.add("channelNo", BackendServer.seed("shopping").getAsJsonArray("stores").get(0).getAsJsonObject().get("channelId")); // the shop's one channel
        JsonObject vip = new JsonObject();
        vip.addProperty("vipType", c.has("vipType") ? c.get("vipType").getAsInt() : 1);
        info.add("vipType", vip);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("newUser", false);
        o.addProperty("newcomer", created);
        o.add("customerInfo", info);
        return o;
    }

    private synchronized Boolean phoneRegistered(BackendServer.Request r) {
        String[] parts = r.path.split("/");
        return findCustomer(parts[parts.length - 2]) != null;
    }

    /** Phones whose code (or signed-in customer's old password) was checked, each good for one password reset. */
    private final Set<String> resetAllowed = new HashSet<>();

    private synchronized String passwordResetCheck(BackendServer.Request r) {
        String phone = first(r, "phone", "mobile");
        String code = first(r, "phoneCode", "code", "smsCode", "msgCode", "verifyCode");
        if (findCustomer(phone) == null) throw new BackendServer.Failure("10004", "该手机号未注册");
        if (code == null || !code.equals(codes.get(phone))) throw new BackendServer.Failure("10002", "验证码错误");
        resetAllowed.add(phone);
        return "验证通过";
    }

    private synchronized String passwordReset(BackendServer.Request r) {
        String phone = first(r, "phone", "mobile");
        String pwd = first(r, "newPwd", "password", "newPassword");
        String sure = first(r, "surePwd", "confirmPassword", "rePassword");
        JsonObject c = findCustomer(phone);
        if (c == null) throw new BackendServer.Failure("10004", "该手机号未注册");
        if (pwd == null || (sure != null && !sure.equals(pwd))) throw new BackendServer.Failure("10005", "两次输入的密码不一致");
        if (!resetAllowed.remove(phone)) throw new BackendServer.Failure("10002", "请先验证手机号");
        c.addProperty("password", pwd);
        codes.remove(phone);
        return "密码已重置";
    }

    private synchronized String oldPasswordCheck(BackendServer.Request r) {
        JsonObject c = customer(r);
        String pwd = first(r, "oldPwd", "password", "oldPassword");
        if (pwd == null || !c.has("password") || !c.get("password").getAsString().equalsIgnoreCase(pwd)) {
            throw new BackendServer.Failure("10006", "原密码错误");
        }
        resetAllowed.add(str(c, "phone"));
        return "验证通过";
    }

    /** A code sent to this phone, taken once it is used; refused when it is not the last one sent. */
    private synchronized boolean checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new BackendServer.Failure("10002", "验证码错误");
        return true;
    }

    /**
     * Sets the balance pay password, or a new one when it is forgotten: the code sent to the phone proves
     * the owner. The password comes encrypted with the stand-in's public key; it keeps what it decrypts.
     */
    private synchronized String payPasswordByCode(BackendServer.Request r) {
        String phone = r.param("account");
        checkCode(phone, r.param("validCode"));
        String password = r.param("password") == null ? null : server.decrypt(r.param("password"));
        if (password == null || password.isEmpty()) throw new BackendServer.Failure("10007", "请输入支付密码");
        codes.remove(phone);
        server.part(ShoppingEndpoints.class).state().getAsJsonObject("payPasswords").addProperty(phone, password);
        return "支付密码设置成功";
    }

    /**
     * Changes the signed-in customer's pay password from the old one: both come encrypted with the
     * stand-in's public key, and the old one must be the phone's.
     */
    private synchronized String payPasswordChange(BackendServer.Request r) {
        String phone = customer(r).get("phone").getAsString();
        JsonObject passwords = server.part(ShoppingEndpoints.class).state().getAsJsonObject("payPasswords");
        if (!passwords.has(phone)) throw new BackendServer.Failure("10009", "请先设置支付密码");
        String old = r.param("originalBalancePassword") == null ? null : server.decrypt(r.param("originalBalancePassword"));
        if (!passwords.get(phone).getAsString().equals(old)) throw new BackendServer.Failure("10010", "原支付密码错误");
        String password = r.param("password") == null ? null : server.decrypt(r.param("password"));
        if (password == null || password.isEmpty()) throw new BackendServer.Failure("10007", "请输入支付密码");
        passwords.addProperty(phone, password);
        return "支付密码修改成功";
    }

    /** Moves the signed-in customer to a new phone that no one has, proven by the code sent to it. */
    private synchronized String bindNewPhone(BackendServer.Request r) {
        JsonObject c = customer(r);
        String phone = r.param("phone");
        if (!isMobile(phone)) throw new BackendServer.Failure("10001", "手机号码格式不正确");
        if (findCustomer(phone) != null) throw new BackendServer.Failure("10008", "该手机号已注册");
        checkCode(phone, r.param("verificationCode"));
        codes.remove(phone);
        c.addProperty("phone", phone);
        return "绑定成功";
    }

    // ---- profile ----

    /** The Me tab's state of the request's customer: each figure counted from the state of the part that keeps it. */
    private synchronized JsonObject myPage(BackendServer.Request r) {
        JsonObject c = customer(r);
        int id = c.get("customerId").getAsInt();
        int waitPay = 0, unFinish = 0, finish = 0, groupOrders = 0;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = closeIfOverdue(e.getAsJsonObject());
            if (o.get("customerId").getAsInt() != id || o.has("deleted")) continue;
            int s = o.get("orderStatus").getAsInt();
            if (o.get("orderType").getAsInt() == GROUP_BUY) {
                if (s != 2 && s != 6) groupOrders++;
            } else if (s == 1) waitPay++;
            else if (s == 2 || s == 6) finish++;
            else unFinish++;
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("waitPayNum", waitPay);
        orders.addProperty("unFinishNum", unFinish);
        orders.addProperty("finishNum", finish);
        orders.addProperty("groupOrderNum", groupOrders);
        JsonObject vip = new JsonObject();
        vip.addProperty("phone", c.get("phone").getAsString());
        vip.addProperty("avatar", str(c, "avatarUrl"));
        vip.addProperty("birthday", str(c, "birthday"));
        MarketingEndpoints marketing = server.part(MarketingEndpoints.class);
        vip.addProperty("points", marketing.points(r));
        vip.addProperty("nickName", str(c, "nickName"));
        vip.addProperty("customerVipType", c.has("vipType") ? c.get("vipType").getAsString() : "1");
        vip.addProperty("expireTime", str(c, "vipExpireTime"));
        JsonObject account = new JsonObject();
        ShoppingEndpoints shopping = server.part(ShoppingEndpoints.class);
        account.addProperty("balance", shopping.wallet(r).get("balance").getAsString());
        account.addProperty("bonusPoints", marketing.points(r));
        account.addProperty("commission", marketing.withdrawableCommission(r));
        JsonObject o = new JsonObject();
        o.add("customerAccountVo", account);
        o.addProperty("commentNum", evaluateCount(id).get("hasNotComment").getAsInt());
        o.addProperty("customerId", id);
        o.addProperty("nickName", str(c, "nickName"));
        o.addProperty("phone", c.get("phone").getAsString());
        o.addProperty("avatarUrl", str(c, "avatarUrl"));
        o.addProperty("birthday", str(c, "birthday"));
        o.addProperty("coupons", shopping.heldCoupons(r));
        o.addProperty("giftCardCount", marketing.usableGiftCards(r));
        o.addProperty("savingMoney", str(c, "savingMoney"));
        o.addProperty("favorites", count(state.getAsJsonArray("collects"), id));
        o.addProperty("orderBackNum", count(state.getAsJsonArray("refunds"), id));
        o.add("orders", orders);
        o.add("customerVipInfoDto", vip);
        o.addProperty("isOpenIntegralMall", server.part(StartEndpoints.class).channelConfig().get("isOpenIntegralMall").getAsBoolean());
        o.addProperty("hasBindPetCard", marketing.hasBoundPetCard(r));
        // the roles applied for, with their review status (0 while reviewed)
        JsonArray roles = new JsonArray();
        for (JsonElement e : marketing.roleApplications) {
            if (e.getAsJsonObject().get("customerId").getAsInt() != id) continue;
            JsonObject role = new JsonObject();
            role.add("roleId", e.getAsJsonObject().get("roleId"));
            role.add("status", e.getAsJsonObject().get("status"));
            roles.add(role);
        }
        o.add("roleApplyStatus", roles);
        return o;
    }

    /** The app reads the whole envelope (BaseResultEntity<String>): its data is the message shown. */
    private synchronized String setProfile(BackendServer.Request r, String field) {
        JsonObject c = customer(r);
        String value = first(r, field, "nickName", "birthday", "customerLogo", "logo");
        if (value == null || value.trim().isEmpty()) throw new BackendServer.Failure("10007", "内容不能为空");
        c.addProperty(field, value);
        return "修改成功";
    }

    /** Feedback from the customer: its text, kept with the time it came in, waiting for a reply. */
    private synchronized String addFeedback(BackendServer.Request r) {
        JsonObject c = customer(r);
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) throw new BackendServer.Failure("10011", "请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("customerId", c.get("customerId").getAsInt());
        f.addProperty("content", content);
        f.addProperty("feedbackTime", BackendServer.now().format(TIME));
        f.addProperty("isReply", false);
        f.addProperty("replyContent", "");
        f.addProperty("replyTime", "");
        if (!state.has("feedbacks")) state.add("feedbacks", new JsonArray());
        state.getAsJsonArray("feedbacks").add(f);
        return "提交成功";
    }

    /** The customer's feedback, newest first, a page at a time. */
    private synchronized JsonObject feedbacks(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        JsonArray mine = new JsonArray();
        JsonArray all = state.has("feedbacks") ? state.getAsJsonArray("feedbacks") : new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("customerId").getAsInt() == id) mine.add(all.get(i));
        }
        int pageIndex = intParam(r, "pageIndex", 1), pageSize = intParam(r, "pageSize", 10);
        JsonObject page = page(mine, pageIndex, pageSize);
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", (mine.size() + pageSize - 1) / pageSize);
        return page;
    }

    // ---- addresses ----

    private synchronized JsonArray addresses(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        String keyword = r.param("address");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("customerId").getAsInt() != id) continue;
            if (keyword != null && !(str(a, "address") + str(a, "houseNumber") + str(a, "area")).contains(keyword)) continue;
            out.add(a);
        }
        return out;
    }

    private synchronized String addAddress(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        JsonObject a = checkedAddress(r);
        a.addProperty("id", String.valueOf(ids.incrementAndGet()));
        a.addProperty("customerId", id);
        boolean first = count(state.getAsJsonArray("addresses"), id) == 0;
        if (first) a.addProperty("isDefault", 1);
        if (a.has("isDefault") && a.get("isDefault").getAsInt() == 1) clearDefault(id);
        state.getAsJsonArray("addresses").add(a);
        return a.get("id").getAsString();
    }

    private synchronized JsonObject address(BackendServer.Request r) {
        return ownAddress(r, lastSegment(r));
    }

    private synchronized String updateAddress(BackendServer.Request r) {
        JsonObject a = ownAddress(r, lastSegment(r));
        JsonObject changed = checkedAddress(r);
        if (changed.has("isDefault") && changed.get("isDefault").getAsInt() == 1) clearDefault(a.get("customerId").getAsInt());
        for (Map.Entry<String, JsonElement> e : changed.entrySet()) a.add(e.getKey(), e.getValue());
        return a.get("id").getAsString();
    }

    private synchronized String deleteAddress(BackendServer.Request r) {
        JsonObject a = ownAddress(r, lastSegment(r));
        state.getAsJsonArray("addresses").remove(a);
        return "删除成功";
    }

    private synchronized String defaultAddress(BackendServer.Request r) {
        JsonObject a = ownAddress(r, lastSegment(r));
        clearDefault(a.get("customerId").getAsInt());
        a.addProperty("isDefault", 1);
        return "设置成功";
    }

    private JsonObject checkedAddress(BackendServer.Request r) {
        JsonObject body = r.json().deepCopy();
        if (str(body, "name").trim().isEmpty()) throw new BackendServer.Failure("10008", "请输入姓名");
        if (!isMobile(str(body, "mobile"))) throw new BackendServer.Failure("10009", "手机号码不正确");
        body.remove("id");
        body.remove("customerId");
        if (str(body, "province").isEmpty() && body.has("lat") && body.has("lng")) {
            // the place the phone's location found: its region, as the map's search gives it
            com.amap.api.services.core.PoiItem place = com.amap.api.services.poisearch.PoiSearch.nearest(body.get("lat").getAsDouble(), body.get("lng").getAsDouble());
            body.addProperty("province", place.getProvinceName());
            body.addProperty("provinceCode", place.getProvinceCode());
            body.addProperty("city", place.getCityName());
            body.addProperty("cityCode", place.getCityCode());
            body.addProperty("district", place.getAdName());
            body.addProperty("districtCode", place.getAdCode());
        }
        return body;
    }

    private JsonObject ownAddress(BackendServer.Request r, String addressId) {
        int id = customer(r).get("customerId").getAsInt();
        for (JsonElement e : state.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(addressId) && a.get("customerId").getAsInt() == id) return a;
        }
        throw new BackendServer.Failure("10010", "地址不存在");
    }

    private void clearDefault(int customerId) {
        for (JsonElement e : state.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("customerId").getAsInt() == customerId) a.addProperty("isDefault", 0);
        }
    }

    /** The opened cities as the city dialog reads them: name, adcode and (none here) districts. */
    private synchronized JsonArray cities() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("cities")) {
            JsonObject city = new JsonObject();
            city.addProperty("name", str(e.getAsJsonObject(), "cityName"));
            city.addProperty("adcode", str(e.getAsJsonObject(), "adCode"));
            city.add("districts", new JsonArray());
            out.add(city);
        }
        return out;
    }

    private synchronized JsonArray findCity(BackendServer.Request r) {
        String name = r.param("city");
        JsonArray out = new JsonArray();
        for (JsonElement e : cities()) {
            if (name != null && str(e.getAsJsonObject(), "name").contains(name)) out.add(e);
        }
        return out;
    }

    // ---- collections ----

    /** The stores the customer collected, as the collection list shows them. */
    private synchronized JsonObject collectedStores(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        JsonArray list = new JsonArray();
        JsonArray collects = state.getAsJsonArray("collects");
        for (JsonElement e : collects == null ? new JsonArray() : collects) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("customerId").getAsInt() != id || !c.has("storeId")) continue;
            JsonObject store = store(c);
            JsonObject b = new JsonObject();
            b.addProperty("storeId", store.get("storeId").getAsString());
            b.addProperty("name", str(store, "name"));
            b.addProperty("storeUrl", str(store, "storeUrl"));
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Follows (type 1) or unfollows (type 2) the store in the path: the customer's collections gain or lose it. */
    private synchronized String focusStore(BackendServer.Request r) {
        String[] path = r.path.substring("/api/merchants/app/stores/focus/".length()).split("/");
        int id = customer(r).get("customerId").getAsInt();
        String type = path.length == 2 ? path[1] : "";
        JsonObject c = new JsonObject();
        c.addProperty("customerId", id);
        c.addProperty("storeId", path[0].matches("\\d+") ? Integer.parseInt(path[0]) : -1);
        if (!store(c).has("name")) throw new BackendServer.Failure("20001", "门店不存在");
        JsonArray collects = state.getAsJsonArray("collects");
        collects.remove(c);
        if (type.equals("1")) collects.add(c);
        return type.equals("1") ? "关注成功" : "取消关注成功";
    }

    /** Whether the request's customer follows the store (a guest follows none). */
    public synchronized boolean follows(BackendServer.Request r, String storeId) {
        if (server.customer(r) == null) return false;
        for (JsonElement e : state.getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("customerId").getAsString().equals(server.customer(r)) && c.has("storeId") && c.get("storeId").getAsString().equals(storeId)) return true;
        }
        return false;
    }

    // ---- orders ----

    private static final int GROUP_BUY = 8;

    /**
     * orderState of the list tabs: 5 all, 7 waiting for payment, 1 in progress, 2 finished; the group-buy
     * tabs ask for 14 (paid, the group still filling) and 8 (the group full, goods on their way).
     */
    private static boolean inState(int orderState, int status) {
        switch (orderState) {
            case 7:
                return status == 1;
            case 1:
            case 14:
            case 8:
                return status != 1 && status != 2 && status != 6;
            case 2:
                return status == 2 || status == 6;
            default:
                return true;
        }
    }

    private synchronized JsonObject orders(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        int orderState = intParam(r, "orderState", 5);
        // the order list holds the ordinary orders; group-buy ones (orderType 8) are asked for by type
        int orderType = intParam(r, "orderType", 0);
        String groupFinish = r.param("isGroupFinish");
        JsonArray all = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = closeIfOverdue(e.getAsJsonObject());
            if (o.get("customerId").getAsInt() != id || o.has("deleted")) continue;
            if ((orderType == GROUP_BUY) != (o.get("orderType").getAsInt() == GROUP_BUY)) continue;
            if (!inState(orderState, o.get("orderStatus").getAsInt())) continue;
            JsonObject row = listBean(o);
            if (groupFinish != null && !groupFinish.equals(str(row, "groupFinish"))) continue; // whether its group is full
            all.add(row);
        }
        return page(all, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10));
    }

    private static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (Math.max(pageIndex, 1) - 1) * pageSize; i < all.size() && list.size() < pageSize; i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        return page;
    }

    private JsonObject listBean(JsonObject o) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"orderNo", "orderId", "orderStatus", "orderType", "deliveryType", "createTime", "isEvaluate", "invoiceStatus", "groupOrderNo",
                "depositMoney", "finalMoney", "finalPayStartTime", "finalPayEndTime"}) {
            if (o.has(k)) b.add(k, o.get(k));
        }
        b.addProperty("orderAmount", amount(o));
        if (o.has("usedCoupon")) b.add("usedCoupon", o.get("usedCoupon"));
        // a pick-up split into packages tells how many of them wait to be picked up
        if (o.has("packages")) {
            b.addProperty("multiPackage", true);
            b.addProperty("unfinishedPackageNum", notPickedUp(o));
        }
        b.add("store", store(o));
        // a pick-up's row shows its booked window and whether it is ready
        if (o.get("deliveryType").getAsInt() == 3) {
            JsonArray pickUp = new JsonArray();
            pickUp.add(booked(o));
            b.add("selfPickUpInfo", pickUp);
            b.addProperty("outboundStatus", outboundStatus(o));
        }
        if (o.get("orderType").getAsInt() == GROUP_BUY) addGroup(o, b);
        JsonArray infos = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("orderFee", i.get("price").getAsString());
            i.addProperty("finalPrice", i.get("price").getAsString());
            infos.add(i);
        }
        b.add("commodityInfos", infos);
        return b;
    }

    /**
     * What a group-buy order's row and details read of its group (MarketingEndpoints' groups): its size, whether it is
     * full, how many it still needs and who is in it; a group the order starts, not paid yet, is its goods' group buy
     * with no one in it.
     */
    private void addGroup(JsonObject o, JsonObject b) {
        JsonObject g;
        try {
            g = server.part(MarketingEndpoints.class).groupDetailOf(str(o, "groupOrderNo"));
        } catch (BackendServer.Failure notOpenYet) {
            g = new JsonObject();
            g.add("processGroupDetailVoList", new JsonArray());
            g.addProperty("needPeopleNum", groupBuyNumber(o.getAsJsonArray("items").get(0).getAsJsonObject().get("commodityId").getAsString()));
        }
        int need = g.get("needPeopleNum").getAsInt(), size = need + g.getAsJsonArray("processGroupDetailVoList").size();
        b.addProperty("groupNum", String.valueOf(size));
        b.addProperty("groupFinish", need == 0 ? 1 : 0);
        JsonObject info = new JsonObject();
        info.add("groupOrderNo", o.get("groupOrderNo"));
        info.addProperty("groupNumber", size);
        info.addProperty("needPeopleNum", String.valueOf(need));
        info.add("processGroupDetailVoList", g.get("processGroupDetailVoList").deepCopy());
        if (g.has("successTime")) info.add("successTime", g.get("successTime"));
        b.add("groupInfo", info);
    }

    /** How many make a group of the goods' group buy (the groupBuyInfo MarketingEndpoints gives the shop's goods); 0 for goods in none. */
    private int groupBuyNumber(String commodityId) {
        for (JsonElement e : server.part(ShoppingEndpoints.class).state().getAsJsonArray("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commodityId").getAsString().equals(commodityId) || !c.has("promotionSummaryInfos")) continue;
            for (JsonElement p : c.getAsJsonArray("promotionSummaryInfos")) {
                if (p.getAsJsonObject().has("groupBuyInfo")) return p.getAsJsonObject().getAsJsonObject("groupBuyInfo").get("groupBuyNumber").getAsInt();
            }
        }
        return 0;
    }

    /** The customer's deposit orders (10) waiting for their final payment (14): their goods and the payment's deadline. */
    private synchronized JsonArray finalPayList(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || o.has("deleted") || o.get("orderType").getAsInt() != 10
                    || o.get("orderStatus").getAsInt() != 14) continue;
            JsonObject f = new JsonObject();
            for (String k : new String[]{"orderNo", "deliveryType", "finalPayEndTime"}) f.add(k, o.get(k));
            JsonArray details = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject d = new JsonObject();
                d.add("commodityName", i.getAsJsonObject().get("name"));
                d.add("commodityPic", i.getAsJsonObject().get("picUrl"));
                details.add(d);
            }
            f.add("details", details);
            list.add(f);
        }
        return list;
    }

    /** The coupon package handed out with the customer's order (pay success generates it, ShoppingEndpoints keeps it); none (null) when the order got none. */
    private synchronized JsonElement couponPackage(BackendServer.Request r) {
        JsonObject o = server.part(ShoppingEndpoints.class).placedOrder(ownOrder(r, lastSegment(r)).get("orderNo").getAsString());
        return o != null && o.has("couponPackage") ? o.get("couponPackage") : null;
    }

    private JsonObject store(JsonObject o) {
        int storeId = o.get("storeId").getAsInt();
        for (JsonElement e : state.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").getAsInt() == storeId) return e.getAsJsonObject().deepCopy();
        }
        JsonObject s = new JsonObject();
        s.addProperty("storeId", storeId);
        JsonObject shop; // the shop's own stores, named and placed once, in shopping.json
        try {
            shop = server.part(ShoppingEndpoints.class).store(String.valueOf(storeId));
        } catch (BackendServer.Failure unknown) {
            return s;
        }
        s.add("name", shop.get("name"));
        s.add("storeUrl", shop.get("storeUrl"));
        s.add("storeContact", shop.get("contactMobile"));
        s.add("storeAddress", shop.get("address"));
        s.add("latitude", shop.get("lat"));
        s.add("longitude", shop.get("lng"));
        return s;
    }

    private static String amount(JsonObject o) {
        long cents = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            cents += Math.round(Double.parseDouble(i.get("price").getAsString()) * 100) * i.get("count").getAsInt();
        }
        // less the coupon used on the order
        if (o.has("usedCoupon")) cents -= Math.round(Double.parseDouble(o.getAsJsonObject("usedCoupon").get("discountMoney").getAsString()) * 100);
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private synchronized Object orderDetail(BackendServer.Request r) {
        if (r.path.endsWith("/payment-expire")) { // the time left to pay an order made at checkout (a gift card's too), else a seeded one
            JsonObject made = server.part(ShoppingEndpoints.class).placedOrder(r.path.split("/")[5]);
            return ShoppingEndpoints.leftToPay((made != null ? made : ownOrder(r, r.path.split("/")[5])).get("createTime").getAsString());
        }
        return orderDetail(ownOrder(r, lastSegment(r)));
    }

    /** An order's details with its packages: each package's goods (from the order's items) and whether it was picked up. */
    private synchronized JsonObject packageDetails(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo"));
        JsonObject d = orderDetail(o);
        JsonArray packages = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.add("packageName", p.get("packageName"));
            b.addProperty("packageStatusLabel", p.has("receiveTime") ? "已提货" : "待提货");
            if (p.has("receiveTime")) b.add("receiveTime", p.get("receiveTime"));
            JsonArray goods = new JsonArray();
            for (JsonElement i : o.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (!p.getAsJsonArray("commodityIds").contains(item.get("commodityId"))) continue;
                JsonObject g = new JsonObject();
                g.add("commodityName", item.get("name"));
                g.add("commodityUrl", item.get("picUrl"));
                g.add("purchaseNum", item.get("count"));
                g.add("purchasePrice", item.get("price"));
                goods.add(g);
            }
            b.add("commodityList", goods);
            packages.add(b);
        }
        JsonObject orderPackage = new JsonObject();
        orderPackage.addProperty("notSendPackageNum", notPickedUp(o));
        orderPackage.add("packageList", packages);
        d.add("orderPackage", orderPackage);
        return d;
    }

    private static int notPickedUp(JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("packages")) if (!e.getAsJsonObject().has("receiveTime")) n++;
        return n;
    }

    /** A pick-up not collected within three days after its booked day is refunded: the last day to pick it up. */
    private synchronized JsonObject selfPickBackTime(BackendServer.Request r) {
        JsonObject o = ownOrder(r, lastSegment(r));
        JsonObject t = new JsonObject();
        t.addProperty("overDays", 3);
        t.addProperty("overTime", LocalDateTime.parse(booked(o).get("bespokeTimeTo").getAsString(), TIME).plusDays(3).toLocalDate() + " 18:00:00");
        t.addProperty("isBack", o.has("refunded"));
        return t;
    }

    /** The window a store delivery or pick-up is booked for: the slot its checkout sent, else (a seeded order) the day after the order, 9:00 to 18:00. */
    private static JsonObject booked(JsonObject o) {
        String day = LocalDateTime.parse(o.get("createTime").getAsString(), TIME).plusDays(1).toLocalDate().toString();
        JsonObject booked = new JsonObject();
        boolean sent = !str(o, "bespokeTimeFrom").isEmpty() && !str(o, "bespokeTimeTo").isEmpty();
        booked.addProperty("bespokeTimeFrom", sent ? str(o, "bespokeTimeFrom") : day + " 09:00:00");
        booked.addProperty("bespokeTimeTo", sent ? str(o, "bespokeTimeTo") : day + " 18:00:00");
        return booked;
    }

    /** A pick-up the store has split into packages waits to be picked up (6); any other order waits to be made ready (1). */
    private static int outboundStatus(JsonObject o) {
        return o.has("packages") ? 6 : 1;
    }

    private JsonObject orderDetail(JsonObject o) {
        JsonObject d = listBean(o);
        d.addProperty("deliveryType", String.valueOf(o.get("deliveryType").getAsInt()));
        d.addProperty("orderFee", amount(o));
        d.addProperty("payAmount", amount(o));
        d.addProperty("packageFee", "0.00"); // the shop charges no packing
        JsonArray coupons = new JsonArray();
        if (o.has("usedCoupon")) coupons.add(o.get("usedCoupon"));
        d.add("usedCoupons", coupons);
        // a completed order's goods may be returned until a refund is asked
        d.addProperty("refundFlag", o.get("orderStatus").getAsInt() == 6 && !o.has("refunded"));
        d.add("orderItems", d.remove("commodityInfos"));
        for (JsonElement e : d.getAsJsonArray("orderItems")) e.getAsJsonObject().add("finalPrice", e.getAsJsonObject().get("price"));
        JsonObject address = new JsonObject();
        for (JsonElement e : state.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("customerId").getAsInt() == o.get("customerId").getAsInt() && a.get("isDefault").getAsInt() == 1) {
                address.addProperty("consigneeName", str(a, "name"));
                address.addProperty("consigneePhone", str(a, "mobile"));
                address.addProperty("province", str(a, "province"));
                address.addProperty("city", str(a, "city"));
                address.addProperty("district", str(a, "district"));
                address.addProperty("address", str(a, "address") + str(a, "houseNumber"));
                address.add("latitude", a.get("lat"));
                address.add("longitude", a.get("lng"));
            }
        }
        if (o.has("address")) address = o.getAsJsonObject("address").deepCopy(); // the address the order goes to, where it names one
        d.add("address", address);
        // one parcel (split) an order; a sent one carries its carrier and tracking number
        JsonObject express = new JsonObject();
        JsonArray infos = new JsonArray();
        if (o.has("expressNo")) {
            JsonObject info = new JsonObject();
            info.addProperty("expressCompany", str(o, "expressName"));
            info.addProperty("expressNo", o.get("expressNo").getAsString());
            infos.add(info);
        }
        express.add("infos", infos);
        JsonObject split = new JsonObject();
        split.addProperty("outboundStatus", outboundStatus(o));
        // a store delivery or a pick-up carries its booked window under both its split's delivery and
        // pick-up info, as the details headers read it; an express order's delivery info books no time
        if (o.get("deliveryType").getAsInt() == 1) split.add("cityDeliveryInfo", new JsonObject());
        else {
            JsonObject booked = booked(o);
            // who picks it up: the person the checkout named, else the customer
            JsonObject c = customerById(o.get("customerId").getAsString());
            booked.add("customerName", o.has("buyerName") ? o.get("buyerName") : c.get("nickName"));
            booked.add("customerPhone", o.has("buyerPhone") ? o.get("buyerPhone") : c.get("phone"));
            // the store's courier who is delivering it, if one is
            if (o.has("courier")) {
                for (String k : new String[]{"courierName", "courierPhone", "deliveryId"}) booked.add(k, o.getAsJsonObject("courier").get(k));
            }
            split.add("cityDeliveryInfo", booked);
            split.add("selfPickUpInfo", booked.deepCopy());
        }
        split.add("expressInfo", express);
        JsonArray splits = new JsonArray();
        splits.add(split);
        d.add("orderSplits", splits);
        return d;
    }

    /** Where the store's courier delivering one of the customer's orders is (the delivery's id in the path): {expressId, lat, lng}. */
    private synchronized JsonObject courierPosition(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || !o.has("courier") || o.get("orderStatus").getAsInt() != 5) continue;
            JsonObject courier = o.getAsJsonObject("courier");
            if (!courier.get("deliveryId").getAsString().equals(lastSegment(r))) continue;
            JsonObject p = new JsonObject();
            p.add("expressId", courier.get("deliveryId"));
            p.addProperty("lat", courier.get("lat").getAsString());
            p.addProperty("lng", courier.get("lng").getAsString());
            return p;
        }
        throw new BackendServer.Failure("20004", "配送信息不存在");
    }

    /** POST orders/{orderNo}/cancel cancels an unpaid order; POST orders/{orderNo} confirms receipt of a sent one. */
    private synchronized Object orderAction(BackendServer.Request r) {
        String[] parts = r.path.split("/");
        boolean cancel = "cancel".equals(parts[parts.length - 1]);
        JsonObject o = ownOrder(r, parts[parts.length - (cancel ? 2 : 1)]);
        int status = o.get("orderStatus").getAsInt();
        if (cancel) {
            if (status != 1 && status != 3) throw new BackendServer.Failure("20001", "当前订单状态不能取消");
            o.addProperty("orderStatus", 2);
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", o.get("orderNo").getAsString());
            result.addProperty("orderStatus", 2);
            return result;
        }
        if (status != 5) throw new BackendServer.Failure("20002", "当前订单状态不能确认收货");
        o.addProperty("orderStatus", 6);
        o.addProperty("isEvaluate", 0);
        return "确认收货成功";
    }

    private synchronized Boolean deleteOrder(BackendServer.Request r) {
        JsonObject o = ownOrder(r, lastSegment(r));
        int status = o.get("orderStatus").getAsInt();
        if (status != 2 && status != 6) throw new BackendServer.Failure("20003", "只能删除已完成或已取消的订单");
        o.addProperty("deleted", true);
        return true;
    }

    /** Buy again (and checkout's 凑单): each item goes into the cart; answers per item whether it was added, and as which cart item (id). */
    private synchronized JsonArray buyAgain(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        JsonElement body = JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
        if (!body.isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject req = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("commodityId", req.has("commodityId") ? req.get("commodityId") : req.get("storeCommodityId"));
            item.add("quantity", req.has("quantity") ? req.get("quantity") : req.get("count"));
            boolean added = false;
            ShoppingEndpoints shopping = server.part(ShoppingEndpoints.class);
            if (shopping != null && item.get("commodityId") != null) {
                try {
                    JsonElement q = item.get("quantity");
                    item.addProperty("id", shopping.addToCart(server.customer(r), item.get("commodityId").getAsString(), q == null ? 1 : q.getAsInt()));
                    added = true;
                } catch (BackendServer.Failure f) {
                    item.addProperty("msg", f.getMessage());
                }
            }
            item.addProperty("success", added);
            out.add(item);
        }
        return out;
    }

    private JsonObject ownOrder(BackendServer.Request r, String orderNo) {
        int id = customer(r).get("customerId").getAsInt();
        JsonObject o = findOrder(orderNo);
        if (o == null || o.get("customerId").getAsInt() != id || o.has("deleted")) {
            throw new BackendServer.Failure("20000", "订单不存在");
        }
        return closeIfOverdue(o);
    }

    /** An unpaid order whose half hour to pay has run out is closed (已取消), as the app tells the buyer (超时订单自动取消). */
    private static JsonObject closeIfOverdue(JsonObject o) {
        if (o.get("orderStatus").getAsInt() == 1 && "0".equals(ShoppingEndpoints.leftToPay(o.get("createTime").getAsString()))) o.addProperty("orderStatus", 2);
        return o;
    }

    // ---- refunds and evaluation ----

    private JsonArray refundReasons() {
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement e : state.getAsJsonArray("refundReasons")) {
            JsonObject m = new JsonObject();
            m.add(String.valueOf(i++), e);
            out.add(m);
        }
        return out;
    }

    /** GET refunds/{orderNo}/refundable: what can be refunded; GET refunds/{refundNo}/{storeId}: one refund. */
    private synchronized JsonObject refundPath(BackendServer.Request r) {
        if (r.path.endsWith("/refundable")) return refundable(r);
        String[] parts = r.path.split("/");
        return refundBean(ownRefund(r, parts[parts.length - 2]));
    }

    /** A refund as the after-sale list and the refund screens read it, with its order's goods. */
    private JsonObject refundBean(JsonObject refund) {
        JsonObject o = findOrder(refund.get("orderNo").getAsString());
        JsonObject b = new JsonObject();
        for (String k : new String[]{"orderBackId", "orderBackNo", "orderNo", "backType", "status", "createTime", "expressInfos"}) {
            if (refund.has(k)) b.add(k, refund.get(k));
        }
        JsonObject store = store(o);
        b.addProperty("storeId", o.get("storeId").getAsString());
        b.addProperty("storeName", str(store, "name"));
        // where goods sent back go: the store
        JsonObject supplier = new JsonObject();
        supplier.addProperty("contactName", str(store, "name"));
        supplier.addProperty("contactTel", str(store, "storeContact"));
        supplier.addProperty("address", str(store, "storeAddress"));
        b.add("supplierInfo", supplier);
        b.addProperty("deliveryType", o.get("deliveryType").getAsInt());
        b.addProperty("type", 1);
        b.add("refundFee", refund.get("refundAmount"));
        int reason = Integer.parseInt(refund.get("backReason").getAsString());
        b.add("orderBackReason", state.getAsJsonArray("refundReasons").get(reason - 1));
        JsonArray goods = new JsonArray();
        StringBuilder names = new StringBuilder();
        int total = 0;
        for (JsonElement e : (refund.has("items") ? refund : o).getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = new JsonObject();
            g.add("commodityId", i.get("commodityId"));
            g.add("commodityName", i.get("name"));
            g.add("commodityUrl", i.get("picUrl"));
            g.add("num", i.get("count"));
            g.add("price", i.get("price"));
            goods.add(g);
            names.append(names.length() == 0 ? "" : ",").append(i.get("name").getAsString());
            total += i.get("count").getAsInt();
        }
        b.add("orderBackCommodityList", goods);
        b.addProperty("commodityNames", names.toString());
        b.addProperty("totalNum", String.valueOf(total));
        return b;
    }

    /** POST refunds/{refundNo}/cancel withdraws a refund still waiting for review. */
    private synchronized String cancelRefund(BackendServer.Request r) {
        String[] parts = r.path.split("/");
        JsonObject refund = ownRefund(r, parts[parts.length - 2]);
        int status = refund.get("status").getAsInt();
        if (status != 8 && status != 10) throw new BackendServer.Failure("30004", "当前状态不能撤销");
        refund.addProperty("status", 12);
        JsonObject o = findOrder(refund.get("orderNo").getAsString());
        o.remove("refunded");
        o.addProperty("orderStatus", o.get("orderStatus").getAsInt() == 7 ? 6 : 3);
        return "已撤销";
    }

    private JsonObject ownRefund(BackendServer.Request r, String refundNo) {
        int id = customer(r).get("customerId").getAsInt();
        for (JsonElement e : refunds()) {
            JsonObject f = e.getAsJsonObject();
            if ((str(f, "orderBackId").equals(refundNo) || str(f, "orderBackNo").equals(refundNo)) && f.get("customerId").getAsInt() == id) return f;
        }
        throw new BackendServer.Failure("30005", "售后单不存在");
    }

    private JsonObject refundable(BackendServer.Request r) {
        String[] parts = r.path.split("/");
        JsonObject o = ownOrder(r, parts[parts.length - 2]);
        JsonObject b = new JsonObject();
        b.addProperty("orderNo", o.get("orderNo").getAsString());
        b.addProperty("orderFee", amount(o));
        b.addProperty("refundedAmount", "0.00");
        b.addProperty("refundableAmount", o.has("refunded") ? "0.00" : amount(o));
        JsonArray items = new JsonArray();
        int detail = 1;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            JsonObject it = new JsonObject();
            it.addProperty("orderDetailId", detail++);
            it.addProperty("commodityId", Integer.parseInt(i.get("commodityId").getAsString()));
            it.add("name", i.get("name"));
            it.add("count", i.get("count"));
            it.addProperty("refundableCount", o.has("refunded") ? 0 : i.get("count").getAsInt());
            it.add("price", i.get("price"));
            it.add("vipPrice", i.get("price"));
            it.add("picUrl", i.get("picUrl"));
            items.add(it);
        }
        b.add("refundOrderItemList", items);
        return b;
    }

    private synchronized String applyRefund(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo"));
        int status = o.get("orderStatus").getAsInt();
        if (status == 1 || status == 2) throw new BackendServer.Failure("30001", "该订单不能申请售后");
        if (o.has("refunded")) throw new BackendServer.Failure("30002", "该订单已申请过售后");
        String reason = r.param("backReason");
        if (reason == null || reason.isEmpty()) throw new BackendServer.Failure("30003", "请选择退款原因");
        JsonObject refund = new JsonObject();
        int id = ids.incrementAndGet();
        refund.addProperty("orderBackId", String.valueOf(id));
        refund.addProperty("orderBackNo", "TK" + id);
        refund.addProperty("orderNo", o.get("orderNo").getAsString());
        // 1 money only, 0 goods sent back too; waiting for the store: 8, or 10 once goods are on their way
        refund.addProperty("backType", intParam(r, "applyBackType", 1));
        refund.addProperty("customerId", o.get("customerId").getAsInt());
        refund.addProperty("backReason", reason);
        refund.add("items", backGoods(r, o));
        refund.addProperty("refundAmount", amount(refund));
        refund.addProperty("status", refund.get("backType").getAsInt() == 1 ? 8 : 0);
        refund.addProperty("createTime", BackendServer.now().format(TIME));
        refunds().add(refund);
        o.addProperty("refunded", true);
        o.addProperty("orderStatus", status == 6 ? 7 : 4);
        return "申请已提交";
    }

    /** The goods a refund covers: those the request names (backCommodities: the order's line, orderDetailId from 1, and a count), else the whole order's. */
    private static JsonArray backGoods(BackendServer.Request r, JsonObject o) {
        JsonArray items = o.getAsJsonArray("items");
        if (!(r.json().get("backCommodities") instanceof JsonArray)) return items.deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray("backCommodities")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject item = items.get(b.get("orderDetailId").getAsInt() - 1).getAsJsonObject().deepCopy();
            item.add("count", b.get("count"));
            goods.add(item);
        }
        return goods;
    }

    private JsonArray refunds() {
        if (!state.has("refunds")) state.add("refunds", new JsonArray());
        return state.getAsJsonArray("refunds");
    }

    private synchronized JsonObject refunds(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        JsonArray mine = new JsonArray();
        String orderNo = r.param("orderNo");
        for (JsonElement e : refunds()) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("customerId").getAsInt() != id || (orderNo != null && !orderNo.isEmpty() && !str(f, "orderNo").equals(orderNo))) continue;
            mine.add(refundBean(f));
        }
        return page(mine, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10));
    }

    private synchronized JsonObject evaluateList(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        int isEvaluate = intParam(r, "isEvaluate", 0);
        JsonArray all = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || o.get("orderStatus").getAsInt() != 6 || o.has("deleted")) continue;
            if ((o.has("isEvaluate") ? o.get("isEvaluate").getAsInt() : 0) != isEvaluate) continue;
            all.add(listBean(o));
        }
        return page(all, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10));
    }

    /** An evaluation of a received order: its store scores and a score for each of its goods. */
    private synchronized Boolean submitComment(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo"));
        if (o.get("orderStatus").getAsInt() != 6) throw new BackendServer.Failure("30006", "订单完成后才能评价");
        if (o.has("isEvaluate") && o.get("isEvaluate").getAsInt() == 1) throw new BackendServer.Failure("30007", "该订单已评价");
        JsonElement goods = r.json().get("commodityComments");
        if (goods == null || !goods.isJsonArray() || goods.getAsJsonArray().size() == 0) {
            throw new BackendServer.Failure("30008", "请对商品进行评分");
        }
        JsonObject comment = r.json().deepCopy();
        comment.addProperty("createTime", BackendServer.now().format(TIME));
        int n = 0;
        for (JsonElement g : comment.getAsJsonArray("commodityComments")) {
            g.getAsJsonObject().addProperty("commentId", o.get("orderNo").getAsString() + "-" + (++n));
        }
        o.add("comment", comment);
        o.addProperty("isEvaluate", 1);
        return true;
    }

    /** An evaluated order's evaluation (orderId at the path's end): the store's ratings and the goods comments left. */
    private synchronized JsonObject commentDetail(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        String orderId = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || !str(o, "orderId").equals(orderId) || !o.has("comment")) continue;
            JsonObject c = o.getAsJsonObject("comment");
            JsonObject store = new JsonObject();
            for (String k : new String[]{"item1", "item2", "item3", "item4", "item5"}) store.add(k, c.get(k));
            store.add("content", c.get("storeCommentContent"));
            JsonArray goods = new JsonArray();
            for (JsonElement g : c.getAsJsonArray("commodityComments")) goods.add(goodsComment(g.getAsJsonObject()));
            JsonObject d = new JsonObject();
            d.add("orderNo", o.get("orderNo"));
            d.add("storeName", c.get("storeName"));
            d.add("orderComment", store);
            d.add("commodityComments", goods);
            return d;
        }
        throw new BackendServer.Failure("30009", "该订单暂无评价");
    }

    /** A goods comment as it was sent, answered as the app reads it. */
    private JsonObject goodsComment(JsonObject sent) {
        JsonObject item = sent.deepCopy();
        // sent as the pictures' addresses joined by commas, answered as a list
        JsonArray imgs = new JsonArray();
        for (String img : str(item, "imgList").split(",")) if (!img.isEmpty()) imgs.add(img);
        item.add("imgList", imgs);
        // sent as 0 or 1, answered as a flag
        item.addProperty("anonymity", item.has("anonymity") && item.get("anonymity").getAsInt() == 1);
        return item;
    }

    /** The goods comments of the evaluations submitted, as a product's evaluations list them: by whom (hidden when anonymous), when. */
    public synchronized JsonArray goodsComments() {
        JsonArray all = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("comment");
            if (c == null) continue;
            for (JsonElement g : c.getAsJsonArray("commodityComments")) {
                JsonObject item = goodsComment(g.getAsJsonObject());
                item.addProperty("customerName", item.get("anonymity").getAsBoolean() ? "匿名用户" : str(c, "customerName"));
                item.add("vipType", c.get("vipType"));
                item.add("createTime", c.get("createTime"));
                all.add(item);
            }
        }
        return all;
    }

    /** Deletes goods comments by their ids (a JSON array; the app sends it without the login). */
    private synchronized Boolean deleteComments(BackendServer.Request r) {
        JsonArray ids = BackendServer.GSON.fromJson(r.body, JsonArray.class);
        int removed = 0;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("comment");
            if (c == null) continue;
            JsonArray goods = c.getAsJsonArray("commodityComments");
            for (int i = goods.size() - 1; i >= 0; i--) {
                if (ids.contains(goods.get(i).getAsJsonObject().get("commentId"))) {
                    goods.remove(i);
                    removed++;
                }
            }
        }
        if (removed == 0) throw new BackendServer.Failure("30010", "评价不存在");
        return true;
    }

    /**
     * A platinum card sold off line (vipCards): its account and activation code make the signed-in
     * customer (customerId) platinum for a year; a card is used once.
     */
    private synchronized Boolean activateCard(BackendServer.Request r) {
        JsonObject c = customer(r);
        if (!c.get("customerId").getAsString().equals(r.param("customerId"))) throw new BackendServer.Failure("401", "请先登录");
        JsonObject card = null;
        for (JsonElement e : state.getAsJsonArray("vipCards")) {
            if (str(e.getAsJsonObject(), "account").equals(r.param("account"))) card = e.getAsJsonObject();
        }
        if (card == null || !str(card, "code").equals(r.param("code"))) throw new BackendServer.Failure("10010", "账号或激活码错误");
        if (card.has("customerId")) throw new BackendServer.Failure("10011", "该激活码已使用");
        card.addProperty("customerId", c.get("customerId").getAsInt());
        member(r, (int) java.time.temporal.ChronoUnit.DAYS.between(BackendServer.now().toLocalDate(), BackendServer.now().toLocalDate().plusYears(1)));
        return true;
    }

    /** The body is a list of orders whose one item names a platinum card (vipCommodityNo): the customer's unpaid order of it. */
    synchronized JsonObject platinumOrder(BackendServer.Request r) {
        JsonObject c = customer(r);
        JsonObject item = JsonParser.parseString(r.body).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("orderItems").get(0).getAsJsonObject();
        JsonObject card = platinumCard(item.get("vipCommodityNo").getAsString());
        if (!state.has("platinumOrders")) state.add("platinumOrders", new JsonArray());
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "VO" + ids.incrementAndGet());
        order.add("customerId", c.get("customerId"));
        order.add("vipCommodityNo", card.get("vipCommodityNo"));
        order.addProperty("amount", new java.math.BigDecimal(card.get("cardPrice").getAsString()).movePointLeft(2).toPlainString());
        order.addProperty("orderType", 11);
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        order.addProperty("paid", false);
        state.getAsJsonArray("platinumOrders").add(order);
        return order;
    }

    private JsonObject platinumCard(String vipCommodityNo) {
        for (JsonElement e : state.getAsJsonArray("platinumCards")) {
            if (str(e.getAsJsonObject(), "vipCommodityNo").equals(vipCommodityNo)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("10013", "会员卡不存在");
    }

    /**
     * Pays the customer's platinum card order named by the path's last segment: in points (INTEGRAL: the card's
     * points, at most cardLimitNum cards so, 0 no limit), from a bound pet card (CARD_PAY, cardNo: its deposit), or
     * by WeChat Pay or Alipay, whose stand-ins leave it unpaid. Once paid, the customer is a member for the card's days.
     */
    private synchronized Object payPlatinumOrder(BackendServer.Request r) throws Exception {
        JsonObject c = customer(r);
        String no = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject order = null;
        for (JsonElement e : state.has("platinumOrders") ? state.getAsJsonArray("platinumOrders") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderNo").getAsString().equals(no) && o.get("customerId").equals(c.get("customerId"))) order = o;
        }
        if (order == null) throw new BackendServer.Failure("404", "订单不存在");
        if (order.get("paid").getAsBoolean()) throw new BackendServer.Failure("3002", "订单已支付");
        JsonObject card = platinumCard(order.get("vipCommodityNo").getAsString());
        String channel = r.param("payChannel");
        if ("INTEGRAL".equals(channel)) {
            if (!card.has("cardIntegral")) throw new BackendServer.Failure("10014", "该会员卡不能用积分兑换");
            int limit = card.get("cardLimitNum").getAsInt(), used = 0;
            for (JsonElement e : state.getAsJsonArray("platinumOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("customerId").equals(c.get("customerId")) && o.get("vipCommodityNo").equals(card.get("vipCommodityNo"))
                        && "INTEGRAL".equals(str(o, "payChannel"))) used++;
            }
            if (limit > 0 && used >= limit) throw new BackendServer.Failure("10015", "该会员卡限兑" + limit + "次");
            server.part(MarketingEndpoints.class).spendPoints(r, card.get("cardIntegral").getAsInt());
        } else if ("CARD_PAY".equals(channel)) {
            JsonObject pet = server.part(MarketingEndpoints.class).boundPetCard(r, r.param("cardNo"));
            java.math.BigDecimal deposit = new java.math.BigDecimal(pet.get("decDeposit").getAsString()),
                    amount = new java.math.BigDecimal(order.get("amount").getAsString());
            if (deposit.compareTo(amount) < 0) throw new BackendServer.Failure("3004", "储值卡余额不足");
            pet.addProperty("decDeposit", deposit.subtract(amount).setScale(2).toPlainString());
        } else {
            return server.part(GlueEndpoints.class).payParams(r, order.get("amount").getAsString());
        }
        order.addProperty("paid", true);
        order.addProperty("payChannel", channel);
        member(r, card.get("dayRange").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", "T" + no);
        return answer;
    }

    /** Makes the signed-in customer platinum for the days (a VIP card paid in points, MarketingEndpoints; an activated card). */
    synchronized void member(BackendServer.Request r, int days) {
        member(customer(r).get("customerId").getAsString(), days);
    }

    /**
     * Makes the customer (by id) platinum for the days (also a paid recharge's gift, MarketingEndpoints), added to a
     * membership still running; a guest ("") becomes none.
     */
    synchronized void member(String customerId, int days) {
        JsonObject c = customerById(customerId);
        if (c == null) return;
        java.time.LocalDate from = BackendServer.now().toLocalDate();
        java.time.LocalDate until = c.has("vipExpireTime") ? java.time.LocalDate.parse(str(c, "vipExpireTime").substring(0, 10)) : from;
        if (until.isAfter(from)) from = until;
        c.addProperty("vipType", 2);
        c.addProperty("vipExpireTime", from.plusDays(days) + " 23:59:59");
    }

    private synchronized JsonObject evaluateCount(BackendServer.Request r) {
        return evaluateCount(customer(r).get("customerId").getAsInt());
    }

    private JsonObject evaluateCount(int id) {
        int waiting = 0, done = 0;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || o.get("orderStatus").getAsInt() != 6 || o.has("deleted")) continue;
            if (o.has("isEvaluate") && o.get("isEvaluate").getAsInt() == 1) done++;
            else waiting++;
        }
        JsonObject c = new JsonObject();
        c.addProperty("hasNotComment", waiting);
        c.addProperty("hasCommented", done);
        return c;
    }

    // ---- invoices ----

    /** type 1: finished orders that can still be invoiced; type 2: orders invoiced. */
    private synchronized JsonObject invoiceList(BackendServer.Request r) {
        int id = customer(r).get("customerId").getAsInt();
        int type = intParam(r, "queryType", 1);
        JsonArray all = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() != id || o.get("orderStatus").getAsInt() != 6 || o.has("deleted")) continue;
            boolean invoiced = o.has("invoice");
            if ((type == 2) == invoiced) all.add(listBean(o));
        }
        return page(all, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 10));
    }

    /** Whether the order can still be invoiced (the app reads the whole envelope, BaseResultEntity<Boolean>). */
    private synchronized Boolean checkInvoice(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo") != null ? r.param("orderNo") : lastSegment(r));
        return o.get("orderStatus").getAsInt() == 6 && !o.has("invoice");
    }

    private synchronized String applyInvoice(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo"));
        if (o.get("orderStatus").getAsInt() != 6) throw new BackendServer.Failure("40001", "订单完成后才能开票");
        if (o.has("invoice")) throw new BackendServer.Failure("40002", "该订单已开票");
        String head = first(r, "invoiceHead", "head", "invoiceTitle");
        if (head == null || head.trim().isEmpty()) throw new BackendServer.Failure("40003", "请填写发票抬头");
        JsonObject inv = r.json().deepCopy();
        inv.addProperty("invoiceStatus", 1);
        inv.addProperty("applyTime", BackendServer.now().format(TIME));
        inv.addProperty("invoiceAmount", amount(o));
        o.add("invoice", inv);
        o.addProperty("invoiceStatus", 1);
        return o.get("orderNo").getAsString();
    }

    private synchronized JsonObject queryInvoice(BackendServer.Request r) {
        JsonObject o = ownOrder(r, r.param("orderNo"));
        if (!o.has("invoice")) throw new BackendServer.Failure("40004", "该订单未开票");
        JsonObject d = o.getAsJsonObject("invoice").deepCopy();
        d.addProperty("orderNo", o.get("orderNo").getAsString());
        d.addProperty("deliveryType", o.get("deliveryType").getAsInt());
        // the names the details screen reads: an electronic invoice of the goods, asked for at applyTime, its fee in cents
        d.add("status", d.get("invoiceStatus"));
        d.add("createTime", d.get("applyTime"));
        d.addProperty("invoiceFee", new java.math.BigDecimal(d.get("invoiceAmount").getAsString()).movePointRight(2).intValue());
        d.addProperty("invoiceType", 1);
        d.addProperty("invoiceContent", "商品明细");
        return d;
    }

    // ---- parcels ----

    private synchronized JsonObject expressInfo(BackendServer.Request r) {
        String no = lastSegment(r);
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (no.equals(str(o, "expressNo")) || no.equals(str(o, "orderNo"))) {
                if (!o.has("expressNo")) throw new BackendServer.Failure("50001", "暂无物流信息");
                JsonObject d = new JsonObject();
                d.addProperty("expressCompanyNo", o.get("expressNo").getAsString());
                d.addProperty("expressCompany", str(o, "expressName"));
                JsonArray traces = new JsonArray();
                JsonObject t = new JsonObject();
                t.addProperty("acceptTime", o.get("createTime").getAsString());
                t.addProperty("acceptStation", "商家已发货");
                traces.add(t);
                d.add("traces", traces);
                return d;
            }
        }
        throw new BackendServer.Failure("50001", "暂无物流信息");
    }

    /** The parcel the customer sent back for a refund: carrier and tracking number. */
    private synchronized String returnParcel(BackendServer.Request r) {
        JsonObject refund = ownRefund(r, r.param("orderBackNo"));
        String postNo = r.param("postNo");
        if (postNo == null || postNo.trim().isEmpty()) throw new BackendServer.Failure("50002", "请输入物流单号");
        refund.addProperty("postNo", postNo);
        JsonElement infos = r.json().get("expressInfos");
        if (infos != null && infos.isJsonArray()) {
            JsonArray parcels = new JsonArray();
            for (JsonElement e : infos.getAsJsonArray()) {
                JsonObject parcel = new JsonObject();
                parcel.addProperty("expressCompany", str(e.getAsJsonObject(), "expressName"));
                parcel.addProperty("expressNo", str(e.getAsJsonObject(), "expressNo"));
                parcels.add(parcel);
            }
            refund.add("expressInfos", parcels);
        }
        if (refund.get("status").getAsInt() == 0) refund.addProperty("status", 10);
        return "提交成功";
    }

    private synchronized JsonArray expressList(BackendServer.Request r) {
        String name = r.param("name");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("express")) {
            if (name == null || str(e.getAsJsonObject(), "name").contains(name)) out.add(e);
        }
        return out;
    }

    // ---- helpers ----

    /** The signed-in customer of the request (x-qqw-token); refused when there is none. */
    private JsonObject customer(BackendServer.Request r) {
        String id = server.customer(r);
        if (id != null) {
            for (JsonElement e : state.getAsJsonArray("customers")) {
                if (e.getAsJsonObject().get("customerId").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure("401", "请先登录");
    }

    /** Records that sharedCustomerId came through sharingCustomerId's link: false for oneself or one already brought in. */
    private synchronized JsonObject shared(BackendServer.Request r) {
        JsonObject sharing = customerById(r.param("sharingCustomerId")), shared = customerById(r.param("sharedCustomerId"));
        if (sharing == null || shared == null) throw new BackendServer.Failure("404", "用户不存在");
        String id = shared.get("customerId").getAsString();
        if (id.equals(sharing.get("customerId").getAsString())) return wrapped(false);
        for (JsonObject s : shares) if (s.get("sharedCustomerId").getAsString().equals(id)) return wrapped(false);
        JsonObject s = new JsonObject();
        s.add("sharingCustomerId", sharing.get("customerId"));
        s.addProperty("sharedCustomerId", id);
        s.addProperty("registerTime", BackendServer.now().format(TIME));
        shares.add(s);
        return wrapped(true);
    }

    /** Records that sharingCustomerId shared the app (the me tab's 邀请好友, a goods or a page): counted on the customer. */
    private synchronized boolean sharing(BackendServer.Request r) {
        JsonObject sharing = customerById(r.param("sharingCustomerId"));
        if (sharing == null) throw new BackendServer.Failure("404", "用户不存在");
        sharing.addProperty("sharingCount", (sharing.has("sharingCount") ? sharing.get("sharingCount").getAsInt() : 0) + 1);
        return true;
    }

    /** The customers whom the signed-in customer brought in, newest first, the phone with its middle hidden. */
    private synchronized JsonObject sharedList(BackendServer.Request r) {
        String me = customer(r).get("customerId").getAsString();
        JsonArray list = new JsonArray();
        for (int i = shares.size() - 1; i >= 0; i--) {
            JsonObject s = shares.get(i);
            if (!s.get("sharingCustomerId").getAsString().equals(me)) continue;
            JsonObject c = customerById(s.get("sharedCustomerId").getAsString());
            JsonObject o = new JsonObject();
            o.add("nickName", c.get("nickName"));
            String phone = c.get("phone").getAsString();
            o.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            o.add("registerTime", s.get("registerTime"));
            o.addProperty("sharedCustomerLogo", str(c, "avatarUrl"));
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The customer of the path's id as a RongUserVo: {val: her id, nickname, avatar and phone}. */
    private JsonObject imUser(BackendServer.Request r) {
        JsonObject c = customerById(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (c == null) throw new BackendServer.Failure("404", "用户不存在");
        JsonObject val = new JsonObject();
        val.add("id", c.get("customerId"));
        val.add("customerId", c.get("customerId"));
        val.add("nickName", c.get("nickName"));
        val.addProperty("avatar", str(c, "avatarUrl"));
        val.add("phone", c.get("phone"));
        JsonObject user = new JsonObject();
        user.add("val", val);
        return user;
    }

    JsonObject customerById(String id) {
        for (JsonElement e : state.getAsJsonArray("customers")) {
            if (e.getAsJsonObject().get("customerId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findCustomer(String phone) {
        if (phone == null) return null;
        for (JsonElement e : state.getAsJsonArray("customers")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findOrder(String orderNo) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int count(JsonArray array, int customerId) {
        if (array == null) return 0;
        int n = 0;
        for (JsonElement e : array) if (e.getAsJsonObject().get("customerId").getAsInt() == customerId) n++;
        return n;
    }

    private static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private static String first(BackendServer.Request r, String... names) {
        for (String n : names) {
            String v = r.param(n);
            if (v != null) return v;
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int intParam(BackendServer.Request r, String name, int def) {
        String v = r.param(name);
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String lastSegment(BackendServer.Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** A small solid-colour PNG for the puzzle pictures (and BaseEndpoints' placeholder picture). */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            int row = y * (w * 3 + 1);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        d.end();
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
