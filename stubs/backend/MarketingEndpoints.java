/*
 * Stand-in back end, marketing part: withdrawals and commission, balance and recharge, physical
 * (unit) cards, pet cards, points, daily sign-in, the points mall and exchanging points goods, gift
 * cards and their orders, promotions with their goods (as goods carry them: limitBuyNum -1 when a promotion sets no limit), buy-gifts and group-buy campaigns, the live
 * room, open groups and group details (a full group with the time it was made; what a group's share reads, groups-info), the recharge page's amounts and what
 * each gives, the share-with-rewards campaign with its face-to-face invite code (a QR picture of the share-new link naming the
 * sharer, served at /stand-in/invite-codes/, drawn by ShoppingEndpoints.qrPicture) and the pull-new page, on the paths of ApiService. State is seeded from
 * stubs/backend/marketing.json and kept in memory; every answer is computed from it and the
 * request; the balance is the customer's wallet that ShoppingEndpoints keeps. Each customer (by the request's
 * token; a guest under "") has its own points and days signed in, bound pet cards and exchange counts, commission
 * orders and withdrawals, and gift cards (those her orders made).
 * Amounts the app sends in cents are turned into yuan here, except the withdrawal and commission amounts, which stay in cents (the
 * app's commission beans turn them into yuan). A recharge creates an order (whose amount its pay parameters carry) that stays unpaid until the pay
 * platform's notice of its trade (GlueEndpoints.markPaid, a test's own call; the payment stand-ins answer unpaid) adds its amount to the balance
 * and gives its payer its rule's gifts. A gift card's order is kept with the shop's orders
 * (ShoppingEndpoints hands it here), where the pay page finds it; it too stays unpaid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every handler here reads or changes the seeded state object, or per-customer entries that mine()
 * creates on first use, keyed by server.customer(r) or "" for a guest. Most handlers are
 * synchronized on this instance. At registration the class takes the object
 * ShoppingEndpoints.state() returns as wallet and runs markCampaignGoods once, so the promotion
 * summaries and gift fields it adds appear on the goods that object holds. Later handlers look
 * goods up, balances included, through that same object. Money travels between methods as strings
 * in yuan, rounded by money(), and is parsed back with BigDecimal wherever it is added.
 */
public final class MarketingEndpoints implements BackendServer.Endpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Where the face-to-face invite codes are: INVITE_CODES + couponId-sharer.png. */
    private static final String INVITE_CODES = "/stand-in/invite-codes/";

    private final JsonObject state = BackendServer.seed("marketing");
    /** Each customer's (by id) withdrawals: the cents withdrawn (applyAmount) and still processed (processingApplyAmount), and their records. */
    private final JsonObject withdrawals = new JsonObject();
    private final JsonArray rechargeOrders = new JsonArray();
    /** The pet cards each customer (by id) has bound. */
    private final JsonObject boundPetCards = new JsonObject();
    /** What each customer (by id) has exchanged of each points goods (by commodityId), which limitConvertNum limits. */
    private final JsonObject exchanged = new JsonObject();
    public final JsonArray integralOrders = new JsonArray();
    /** The role (leader) applications sent, each with status 0 while it is reviewed. */
    public final JsonArray roleApplications = new JsonArray();
    /** The goods the customer has started a boost for (none until one is started). */
    private final JsonArray boosting = new JsonArray();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** The gift-card orders made, by order number (the same objects ShoppingEndpoints keeps with the shop's orders). */
    private final JsonObject giftOrders = new JsonObject();
    /** The shop's state that ShoppingEndpoints keeps (its goods); each customer's balance is in its wallet there (a balance payment lowers it). */
    private JsonObject wallet;
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        wallet = server.part(ShoppingEndpoints.class).state();
        markCampaignGoods();
        // commission and withdrawal
        server.route("GET", "/api/guides/app/apply/info", this::withdrawInfo);
        server.route("GET", "/api/guides/app/apply/commissionInfo", this::commissionInfo);
        server.route("GET", "/api/guides/app/apply/bankList", r -> state.get("banks"));
        server.route("POST", "/api/guides/app/commissionOrder/getCommissionDetailList", this::commissionOrders);
        server.route("POST", "/api/guides/app/commissionOrder/newSalesDetailsList", this::salesByMonth);
        server.route("GET", "/api/guides/app/apply/serviceFee", this::serviceFee);
        server.route("POST", "/api/guides/app/apply/applyBalance", r -> withdraw(r, "余额"));
        server.route("POST", "/api/guides/app/apply/applyAlipay", r -> withdraw(r, "支付宝"));
        server.route("POST", "/api/guides/app/apply/applyWechat", r -> withdraw(r, "微信"));
        server.route("POST", "/api/guides/app/apply/applyBankcard", r -> withdraw(r, "银行卡"));
        server.route("GET", "/api/guides/app/apply/list", this::records);
        server.route("GET", "/api/guides/app/apply/detail", this::recordDetail);
        // balance, recharge, unit cards
        server.route("GET", "/api/balances/app/account/getBalance", this::balance);
        server.route("GET", "/api/balances/app/payCodeInfo/getPayCodeInfo", this::payCode);
        server.route("GET", "/api/balances/app/trade/detail/con", this::balanceDetails);
        server.route("GET", "/api/balances/app/trade/detail", this::balanceRecords);
        server.route("POST", "/app/api/createRechargeOrder", this::rechargeOrder);
        server.route("GET", "/api/balances/app/trade/rechargeCard/query", this::unitCardInfo);
        // the recharge page's amounts and what each gives (rechargeFeedback, by the channel asked for; none: the page's presets)
        server.route("GET", "/api/balances/app/trade/rechargeFeedback/detail", r -> state.getAsJsonObject("rechargeFeedback").get(String.valueOf(r.param("channelNo"))));
        server.route("POST", "/api/balances/app/trade/recharge", this::rechargeUnitCard);
        // pet cards
        server.route("POST", "/api/balances/app/petCard/bind", this::bindPetCard);
        server.route("GET", "/api/balances/app/petCard/bindList", r -> mine(boundPetCards, r, JsonArray::new));
        server.route("POST", "/api/balances/app/petCard/tradeList", this::petTrades);
        server.route("POST", "/api/balances/app/petCard/unbind", this::unbindPetCard);
        // points and daily sign-in
        server.route("GET", "/api/balances/app/integral/explain/*", r -> "每日签到可得" + state.getAsJsonObject("integral").get("signPoints").getAsInt() + "积分");
        server.route("GET", "/api/balances/app/integral/config/*", this::integralConfig);
        server.route("GET", "/api/balances/app/check-in/integral/*", this::signRecords);
        server.route("POST", "/api/balances/app/check-in/integral/*", this::signIn);
        // exchanging points goods: the detail (its id comes as channelId2), the order, paying it in points
        server.route("GET", "/app/api/getCouponDetail", r -> integralGoods(r, r.param("channelId2")));
        server.route("GET", "/app/api/getExchangeDetail", r -> integralGoods(r, r.param("channelId2")));
        server.route("POST", "/app/api/checkOrder", this::integralOrder);
        server.route("POST", "/app/api/pay", this::payInPoints);
        // the order pay path (api/orders/app/orders/pay/{orderNo}), on which confirm order pays a points order with INTEGRAL
        server.route("POST", "/api/orders/app/orders/pay/*", this::payInPoints);
        server.route("GET", "/api/orders/app/orders/integral/list", this::exchangeRecords);
        server.route("GET", "/api/orders/app/orders/IO*", this::exchangeRecord);
        // promotions, points mall, live room, group buy
        server.route("POST", "/api/marketings/app/promotion/promotions-list", this::promotions);
        server.route("GET", "/api/balances/app/integral/mall", this::integralMall);
        // a promotion page's campaigns (PromotionParams: promotionType, promotionIds); with a type: the campaigns of that
        // promotion type (7 buy-gifts, 8 group buy); else the flash-sale sessions
        server.route("POST", "/api/marketings/app/promotion/title/list", r -> r.param("promotionType") != null ? campaignTitles(r)
                : r.param("type") != null && !"5".equals(r.param("type")) ? campaignsOfType(r) : spikeSessions(r, true));
        server.route("POST", "/api/promotions/app/promotion/commodity/list", this::campaignGoods);
        server.route("POST", "/api/marketings/app/start-time-scope/promotion", r -> spikeSessions(r, false));
        server.route("POST", "/api/order-managers/app/live/enter/live", this::enterLive);
        server.route("POST", "/api/order-managers/app/live/find/live/commodities", this::liveCommodities);
        server.route("POST", "/api/order-managers/app/live/leave/live", r -> null);
        server.route("POST", "/app/api/getOnlineCount", r -> state.getAsJsonObject("live").get("memberNum").getAsInt());
        // a commodity's id on sale in a store (live room goods, IM goods messages)
        server.route("POST", "/app/api/getStoreCommodityIds", this::storeCommodityIds);
        server.route("POST", "/app/api/queryCommission", this::storeCommodityIds);
        // the product page opened by a commodity id alone (an order's goods, a coupon's) asks its store's goods id
        server.route("POST", "/api/commodities/app/storeCommodities/redeem/ids", this::storeCommodityIds);
        server.route("GET", "/api/marketings/app/promotion/groups-detail/*", this::groupDetail);
        // what 邀请好友 shares of a group (my group orders, an order's details, the pay-group page): its goods, group price and places left
        server.route("GET", "/api/commodities/app/share-commodities/groups-info/*", this::groupShareInfo);
        server.route("POST", "/app/api/getGroupBuyInfo", this::openGroups);
        server.route("GET", "/app/api/checkCanJoinGroup", this::canJoinGroup);
        server.route("GET", "/app/api/getFightTogether", r -> fightTogether());
        // gift cards
        server.route("GET", "/api/balances/app/giftCardTemplate/list", r -> state.get("giftCardTemplates"));
        server.route("GET", "/api/balances/app/giftCardTemplate/detail", this::giftCardTemplate);
        server.route("POST", "/api/balances/app/giftCard/list", this::giftCards);
        server.route("GET", "/api/balances/app/giftCard/cardStatusStatistics", this::giftCardStatistics);
        server.route("GET", "/api/balances/app/giftCard/detail", this::giftCard);
        server.route("POST", "/api/balances/app/giftCard/send", this::sendGiftCard);
        server.route("GET", "/api/balances/app/giftCard/findCardNoListByOrderNo", this::giftCardsOfOrder);
        server.route("POST", "/stand-in/gift-order-paid", this::giftOrderPaid);
        // a promotion page's goods, by their ids
        server.route("POST", "/app/api/getCommodities", this::goodsOfIds);
        // the goods of a flash-sale module on the home page (the store commodity ids of its promotion)
        server.route("POST", "/api/commodities/app/store-commodities/list", this::goodsOfIds);
        // flash sales' goods
        server.route("POST", "/api/commodities/app/promotion-commodities", this::promotionGoods);
        // a home page module's promotions with their goods: the flash-sale module of style 2 (its sessions), the presale module (type 4)
        server.route("POST", "/api/commodities/app/promotion-commodities/list", this::promotionsWithGoods);
        // the promotions a decoration module names (its 更多 page's tabs)
        server.route("POST", "/api/marketings/app/decoration/promotion", r -> presalesOf(r));
        server.route("POST", "/api/marketings/app/optimal/promotion", this::optimalPromotion);
        // leader application
        server.route("POST", "/api/merchants/app/stores/list", this::stores);
        server.route("GET", "/api/merchants/app/channels/role-config", r -> state.get("leaderRole"));
        server.route("POST", "/api/users/app/customers/role/apply", this::applyRole);
        // support (boost) campaigns
        server.route("POST", "/api/commodities/app/boost-commodities/customer", this::customerBoosts);
        server.route("POST", "/api/marketings/app/boost-init", this::startBoost);
        server.route("POST", "/api/commodities/app/boost-commodity-detail/customer", this::boostDetail);
        server.route("GET", "/api/marketings/app/promotion-rule/*", this::boostRule);
        server.route("POST", "/api/marketings/app/underway-boost-promotions", this::boostPromotions);
        server.route("GET", "/api/orders/app/orders/help/lunbo/*", r -> state.get("boostMessages"));
        server.route("POST", "/app/api/getCommoditiesByIds", this::boostGoods);
        // share with rewards: the shared coupon, whom the customer invited, the code to share it face to face; the pull-new page
        server.route("GET", "/api/coupons/app/coupon/info", this::shareCoupon);
        server.route("GET", "/api/coupons/app/coupon/share-reward/infos", this::shareReward);
        server.route("POST", "/api/supports/app/qrcode", r -> qrCode(server, r));
        server.route("GET", INVITE_CODES + "*", this::inviteCode);
        server.route("GET", "/actives/pullCustomer", r -> pullNewPage());
    }

    /** The shop's goods carry each running promotion (status 1) they are in, as the product page reads it; a group buy (type 8) with its group. */
    private void markCampaignGoods() {
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("status").getAsInt() != 1) continue;
            for (JsonElement id : p.getAsJsonArray("storeCommodityIds")) {
                for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                    if (!c.getAsJsonObject().get("storeCommodityId").getAsString().equals(id.getAsString())) continue;
                    JsonObject info = summary(p);
                    if (p.get("promotionType").getAsInt() == 8) {
                        JsonObject groupBuy = new JsonObject();
                        groupBuy.addProperty("groupBuyNumber", p.get("groupBuyNumber").getAsString());
                        groupBuy.addProperty("groupBuyTime", p.get("groupBuyTime").getAsString());
                        groupBuy.addProperty("buyType", true);
                        info.add("groupBuyInfo", groupBuy);
                    }
                    if (!c.getAsJsonObject().has("promotionSummaryInfos")) c.getAsJsonObject().add("promotionSummaryInfos", new JsonArray());
                    c.getAsJsonObject().getAsJsonArray("promotionSummaryInfos").add(info);
                    if (p.get("promotionType").getAsInt() == 7) giveGift(p, c.getAsJsonObject());
                }
            }
        }
    }

    /** A buy-gifts goods carries the gift of its campaign's rule (the actions' giftStoreCommodityId), as the product page's 赠品 row reads it. */
    private void giveGift(JsonObject p, JsonObject goods) {
        for (JsonElement rule : p.getAsJsonArray("ruleAndActions")) {
            String gift = com.google.gson.JsonParser.parseString(rule.getAsJsonObject().get("actions").getAsString())
                    .getAsJsonObject().get("giftStoreCommodityId").getAsString();
            for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                if (!c.getAsJsonObject().get("storeCommodityId").getAsString().equals(gift)) continue;
                goods.addProperty("giftStoreCommodityId", gift);
                goods.add("giftStoreCommodityName", c.getAsJsonObject().get("commodityName"));
            }
        }
    }

    /** A promotion as the goods it runs on carry it (promotionSummaryInfos); limitBuyNum -1 when it sets no limit. */
    private static JsonObject summary(JsonObject p) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"promotionId", "promotionNo", "promotionType", "scope", "tag", "status", "description", "startTime", "endTime",
                "limitBuyNum", "priceNewCustomerInfo"}) {
            info.add(k, p.get(k));
        }
        if (!p.has("limitBuyNum")) info.addProperty("limitBuyNum", -1);
        info.add("promotionName", p.get("name"));
        info.addProperty("isMultiplyCoupon", true);
        return info;
    }

    // ---- commission and withdrawal ----

    /**
     * The withdrawal settings with the customer's amounts in cents that can be withdrawn (the commission of her orders paid
     * closeOrderInterval days ago or earlier, less what she withdrew) and that wait to settle (that of the newer ones).
     */
    private synchronized JsonObject withdrawInfo(BackendServer.Request r) {
        JsonObject w = state.getAsJsonObject("withdraw").deepCopy();
        for (String k : new String[]{"applyAmount", "processingApplyAmount"}) w.add(k, withdrawals(r).get(k));
        String settled = shopTime().minusDays(state.getAsJsonObject("commission").get("closeOrderInterval").getAsLong()).format(TIME);
        long enable = -w.get("applyAmount").getAsLong(), waiting = 0;
        for (JsonElement e : commissionOrdersOf(r)) {
            long commission = e.getAsJsonObject().get("totalCommissionMoney").getAsLong();
            if (e.getAsJsonObject().get("orderPayTime").getAsString().compareTo(settled) <= 0) enable += commission; else waiting += commission;
        }
        w.addProperty("enableApplyAmount", String.valueOf(enable));
        w.addProperty("waitSettleAmount", String.valueOf(waiting));
        return w;
    }

    /** The commission settings, with the commission and sales in cents, in all and today, summed from the customer's commission orders. */
    private synchronized JsonObject commissionInfo(BackendServer.Request r) {
        JsonObject w = withdrawInfo(r);
        JsonObject c = state.getAsJsonObject("commission").deepCopy();
        long commission = 0, sales = 0, todayCommission = 0, todaySales = 0;
        for (JsonElement e : commissionOrdersOf(r)) {
            JsonObject o = e.getAsJsonObject();
            long orderCommission = o.get("totalCommissionMoney").getAsLong(), orderSales = 0;
            for (JsonElement d : o.getAsJsonArray("detailList")) {
                orderSales += d.getAsJsonObject().get("price").getAsLong() * d.getAsJsonObject().get("num").getAsLong();
            }
            commission += orderCommission;
            sales += orderSales;
            if (o.get("orderPayTime").getAsString().startsWith(BackendServer.now().toLocalDate().toString())) {
                todayCommission += orderCommission;
                todaySales += orderSales;
            }
        }
        c.addProperty("totalCommission", String.valueOf(commission));
        c.addProperty("totalSaleAmount", String.valueOf(sales));
        c.addProperty("todayCommission", String.valueOf(todayCommission));
        c.addProperty("todaySaleAmount", String.valueOf(todaySales));
        c.addProperty("enableApplyAmount", w.get("enableApplyAmount").getAsString());
        c.addProperty("processingApplyAmount", w.get("processingApplyAmount").getAsString());
        c.addProperty("waitSettleAmount", w.get("waitSettleAmount").getAsString());
        c.addProperty("totalApplyAmount", w.get("applyAmount").getAsString());
        return c;
    }

    /** The commission the customer can withdraw, in yuan (the Me tab's 佣金). */
    synchronized String withdrawableCommission(BackendServer.Request r) {
        return money(BigDecimal.valueOf(withdrawInfo(r).get("enableApplyAmount").getAsLong()).movePointLeft(2));
    }

    /** The orders that earned the customer commission (marketing.json's commissionOrders, by customer id; none for one not listed). */
    private JsonArray commissionOrdersOf(BackendServer.Request r) {
        return mine(state.getAsJsonObject("commissionOrders"), r, JsonArray::new);
    }

    /** The customer's withdrawals ({applyAmount, processingApplyAmount, records}), none at first. */
    private JsonObject withdrawals(BackendServer.Request r) {
        return mine(withdrawals, r, () -> {
            JsonObject w = new JsonObject();
            w.addProperty("applyAmount", "0");
            w.addProperty("processingApplyAmount", "0");
            w.add("records", new JsonArray());
            return w;
        });
    }

    /** The fee in cents for applyAmount cents on channel applyType (2 bank, 3 alipay, 4 wx): 1%, rounded up. */
    private Object serviceFee(BackendServer.Request r) {
        int cents = intParam(r, "applyAmount", 0);
        int type = intParam(r, "applyType", 0);
        if (type == 1) return 0;
        return (cents + 99) / 100;
    }

    /**
     * applyAmount in cents; refused when it is not positive or more than the customer can withdraw. The
     * withdrawal and commission amounts are kept in cents, as the app's beans read them.
     */
    private synchronized Object withdraw(BackendServer.Request r, String channel) {
        int cents = intParam(r, "applyAmount", 0);
        if (cents <= 0) throw new BackendServer.Failure("100001", "请输入提现金额");
        JsonObject w = withdrawals(r);
        BigDecimal amount = BigDecimal.valueOf(cents).movePointLeft(2);
        if (cents > withdrawInfo(r).get("enableApplyAmount").getAsLong()) throw new BackendServer.Failure("100002", "输入金额超过可提现余额");
        boolean toBalance = "余额".equals(channel);
        if (toBalance) {
            JsonObject mine = server.part(ShoppingEndpoints.class).wallet(r);
            mine.addProperty("balance", money(new BigDecimal(mine.get("balance").getAsString()).add(amount)));
        } else {
            w.addProperty("processingApplyAmount", String.valueOf(w.get("processingApplyAmount").getAsLong() + cents));
        }
        w.addProperty("applyAmount", String.valueOf(w.get("applyAmount").getAsLong() + cents));
        JsonObject rec = new JsonObject();
        rec.addProperty("applyId", String.valueOf(ids.incrementAndGet()));
        rec.addProperty("applyAmount", money(amount));
        rec.addProperty("applyStatus", toBalance ? 2 : 1);
        rec.addProperty("applyTime", BackendServer.now().format(TIME));
        rec.addProperty("operateTime", toBalance ? BackendServer.now().format(TIME) : "");
        rec.addProperty("invalidReason", "");
        rec.addProperty("title", "提现到" + channel);
        w.getAsJsonArray("records").add(rec);
        return rec;
    }

    private synchronized JsonObject records(BackendServer.Request r) {
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        JsonArray withdrawRecords = withdrawals(r).getAsJsonArray("records");
        for (int i = withdrawRecords.size() - 1; i >= 0; i--) list.add(withdrawRecords.get(i));
        page.add("list", list);
        page.addProperty("total", list.size());
        return page;
    }

    /** The orders that earned the customer commission, newest first, whose order number or goods hold keyWord; a page of pageSize. */
    private synchronized JsonArray commissionOrders(BackendServer.Request r) {
        String keyWord = r.param("keyWord");
        JsonArray all = new JsonArray();
        JsonArray orders = commissionOrdersOf(r);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (keyWord == null || keyWord.isEmpty() || o.toString().contains(keyWord)) all.add(o);
        }
        return pageOf(all, r, 10).getAsJsonArray("list");
    }

    /** The same orders by month of payment ({timeType 1, mothTime, salesTotal in cents, orderList}), within startTime..endTime when given. */
    private synchronized JsonArray salesByMonth(BackendServer.Request r) {
        String start = r.param("startTime"), end = r.param("endTime");
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (JsonElement e : commissionOrders(r)) {
            JsonObject o = e.getAsJsonObject();
            String day = o.get("orderPayTime").getAsString().substring(0, 10);
            if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
            if (month == null || !month.get("mothTime").getAsString().equals(day.substring(0, 7))) {
                month = new JsonObject();
                month.addProperty("timeType", 1);
                month.addProperty("mothTime", day.substring(0, 7));
                month.addProperty("salesTotal", "0");
                month.add("orderList", new JsonArray());
                months.add(month);
            }
            long sales = month.get("salesTotal").getAsLong();
            for (JsonElement d : o.getAsJsonArray("detailList")) {
                sales += d.getAsJsonObject().get("price").getAsLong() * d.getAsJsonObject().get("num").getAsLong();
            }
            month.addProperty("salesTotal", String.valueOf(sales));
            month.getAsJsonArray("orderList").add(o);
        }
        return months;
    }

    private synchronized Object recordDetail(BackendServer.Request r) {
        String id = r.param("applyId");
        for (JsonElement e : withdrawals(r).getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("applyId").getAsString().equals(id)) return e;
        }
        throw new BackendServer.Failure("100003", "提现记录不存在");
    }

    // ---- balance ----

    private synchronized JsonObject payCode(BackendServer.Request r) {
        JsonObject b = balance(r);
        b.addProperty("payCode", "PAY" + ids.incrementAndGet());
        b.addProperty("barCodeUrl", "");
        b.addProperty("qrCodeUrl", "");
        return b;
    }

    private synchronized JsonObject balance(BackendServer.Request r) {
        JsonObject b = new JsonObject();
        b.addProperty("balance", server.part(ShoppingEndpoints.class).wallet(r).get("balance").getAsString());
        return b;
    }

    /**
     * A page of the balance records, newest first, of tradeType (1 the recharges, 0 the spending), grouped by month as
     * {monthTime, inAmount, outAmount, list}.
     */
    private synchronized JsonObject balanceDetails(BackendServer.Request r) {
        int pageSize = intParam(r, "pageSize", 10);
        int pageNum = intParam(r, "pageNum", 1);
        int type = intParam(r, "tradeType", 0);
        JsonArray all = new JsonArray();
        JsonArray recs = state.getAsJsonArray("balanceRecords");
        for (int i = recs.size() - 1; i >= 0; i--) {
            JsonObject rec = recs.get(i).getAsJsonObject();
            if ((rec.get("type").getAsInt() == 1) == (type == 1)) all.add(rec);
        }
        JsonArray months = new JsonArray();
        JsonObject month = null;
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JsonObject rec = all.get(i).getAsJsonObject();
            String m = rec.get("tradeTime").getAsString().substring(0, 7);
            if (month == null || !month.get("monthTime").getAsString().equals(m)) {
                month = new JsonObject();
                month.addProperty("resultType", 0);
                month.addProperty("monthTime", m);
                month.addProperty("inAmount", "0.00");
                month.addProperty("outAmount", "0.00");
                month.add("list", new JsonArray());
                months.add(month);
            }
            String key = rec.get("type").getAsInt() == 1 ? "inAmount" : "outAmount";
            month.addProperty(key, money(new BigDecimal(month.get(key).getAsString()).add(new BigDecimal(rec.get("tradeAmount").getAsString()))));
            month.getAsJsonArray("list").add(rec);
        }
        JsonObject page = new JsonObject();
        page.add("list", months);
        page.addProperty("total", all.size());
        page.addProperty("pageIndex", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** A page of the balance records, newest first, not grouped: tradeType 1 the income (type 1), 0 the rest. */
    private synchronized JsonObject balanceRecords(BackendServer.Request r) {
        int pageSize = intParam(r, "pageSize", 10);
        int pageNum = intParam(r, "pageNum", 1);
        boolean income = intParam(r, "tradeType", 0) == 1;
        JsonArray all = new JsonArray();
        JsonArray recs = state.getAsJsonArray("balanceRecords");
        for (int i = recs.size() - 1; i >= 0; i--) {
            JsonObject rec = recs.get(i).getAsJsonObject();
            if ((rec.get("type").getAsInt() == 1) == income) all.add(rec);
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        page.addProperty("pageIndex", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    /**
     * The body is a list of orders, each with balanceAccountRecharge {phone, amount in cents}:
     * the order is kept unpaid; the balance only grows when a payment for it succeeds.
     */
    private synchronized JsonObject rechargeOrder(BackendServer.Request r) {
        JsonElement body = com.google.gson.JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
        JsonObject first = body.isJsonArray() && body.getAsJsonArray().size() > 0
                ? body.getAsJsonArray().get(0).getAsJsonObject() : body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject recharge = first.has("balanceAccountRecharge") ? first.getAsJsonObject("balanceAccountRecharge") : new JsonObject();
        int cents = 0;
        for (String k : new String[]{"rechargeAmount", "amount"}) {
            if (recharge.has(k)) cents = (int) Double.parseDouble(recharge.get(k).getAsString());
        }
        if (cents <= 0) throw new BackendServer.Failure("200001", "请输入充值金额");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "RC" + ids.incrementAndGet());
        order.addProperty("amount", money(BigDecimal.valueOf(cents).movePointLeft(2)));
        order.addProperty("paid", false);
        order.addProperty("customer", server.customer(r) == null ? "" : server.customer(r)); // whose balance its payment credits
        for (JsonElement e : BackendServer.seed("shopping").getAsJsonArray("stores")) { // the store's channel, whose rules give the gift
            if (first.has("storeId") && e.getAsJsonObject().get("storeId").getAsString().equals(first.get("storeId").getAsString())) order.add("channel", e.getAsJsonObject().get("channelId"));
        }
        rechargeOrders.add(order);
        return order;
    }

    /** A recharge order's amount (yuan), which its payment asks for (GlueEndpoints); 订单不存在 for one never made. */
    synchronized String rechargeAmount(String orderNo) {
        for (JsonElement e : rechargeOrders) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) return e.getAsJsonObject().get("amount").getAsString();
        }
        throw new BackendServer.Failure("404", "订单不存在");
    }

    /** The pay platform's notice that a recharge order was paid (GlueEndpoints.markPaid): its first one adds the amount to its customer's balance. */
    synchronized void rechargePaid(String orderNo) {
        for (JsonElement e : rechargeOrders) {
            JsonObject order = e.getAsJsonObject();
            if (!order.get("orderNo").getAsString().equals(orderNo) || order.get("paid").getAsBoolean()) continue;
            order.addProperty("paid", true);
            JsonObject mine = server.part(ShoppingEndpoints.class).wallet(order.get("customer").getAsString());
            mine.addProperty("balance", money(new BigDecimal(mine.get("balance").getAsString()).add(new BigDecimal(order.get("amount").getAsString())).add(rechargeGift(order))));
        }
    }

    /**
     * Gives the payer each gift of the channel's rule for the paid amount once (feedbackRule: INTEGRAL points to her points, CUSTOMERVIP
     * days as a member), while her recharges given it stay within its limitationAmount; the balance it gives (BALANCE).
     */
    private BigDecimal rechargeGift(JsonObject order) {
        JsonElement rules = order.has("channel") ? state.getAsJsonObject("rechargeFeedback").get(order.get("channel").getAsString()) : null;
        if (rules == null) return BigDecimal.ZERO;
        for (JsonElement e : rules.getAsJsonObject().getAsJsonArray("feedbackAmountRules")) {
            JsonObject rule = e.getAsJsonObject().getAsJsonObject("feedbackRule");
            if (new BigDecimal(e.getAsJsonObject().get("rechargeAmount").getAsString()).compareTo(new BigDecimal(order.get("amount").getAsString())) != 0) continue;
            int given = 0;
            for (JsonElement o : rechargeOrders) {
                JsonObject other = o.getAsJsonObject();
                if (other.has("gift") && other.get("customer").getAsString().equals(order.get("customer").getAsString())
                        && other.get("amount").getAsString().equals(order.get("amount").getAsString())) given++;
            }
            if (rule.has("limitationAmount") && given >= rule.get("limitationAmount").getAsInt()) return BigDecimal.ZERO;
            order.add("gift", rule);
            JsonObject account = account(order.get("customer").getAsString());
            if (rule.has("INTEGRAL")) account.addProperty("points", account.get("points").getAsInt() + rule.get("INTEGRAL").getAsInt());
            if (rule.has("CUSTOMERVIP")) OrdersAccountEndpoints.current().member(order.get("customer").getAsString(), rule.get("CUSTOMERVIP").getAsInt());
            return rule.has("BALANCE") ? new BigDecimal(rule.get("BALANCE").getAsString()) : BigDecimal.ZERO;
        }
        return BigDecimal.ZERO;
    }

    private synchronized JsonObject unitCardInfo(BackendServer.Request r) {
        JsonObject card = unitCard(r.param("cardNo"));
        JsonObject out = new JsonObject();
        out.addProperty("cardAmount", card.get("cardAmount").getAsString());
        return out;
    }

    /**
     * Recharges the balance from an unused unit card whose number and password match, or (trade type
     * GIFT_CARD_RECHARGE) from one of the customer's own usable gift cards (status 0 or 7), which is then recharged (status 3).
     */
    private synchronized JsonObject rechargeUnitCard(BackendServer.Request r) {
        boolean gift = "GIFT_CARD_RECHARGE".equals(r.param("tradeType"));
        JsonObject card = gift ? herGiftCard(r, r.param("rechargeCardNo")) : unitCard(r.param("rechargeCardNo"));
        String password = r.param("rechargeCardPassword");
        JsonElement expected = card.get(gift ? "cardPassword" : "password");
        if (expected != null && !expected.getAsString().equals(password)) {
            throw new BackendServer.Failure("200003", "卡密错误");
        }
        if (card.has("used") || gift && card.get("cardStatus").getAsInt() != 0 && card.get("cardStatus").getAsInt() != 7) {
            throw new BackendServer.Failure("200004", "该卡已使用");
        }
        card.addProperty("used", true);
        if (gift) card.addProperty("cardStatus", 3);
        BigDecimal amount = new BigDecimal(card.get(gift ? "cardFaceAmount" : "cardAmount").getAsString());
        JsonObject mine = server.part(ShoppingEndpoints.class).wallet(r);
        BigDecimal balance = new BigDecimal(mine.get("balance").getAsString()).add(amount);
        mine.addProperty("balance", money(balance));
        int id = ids.incrementAndGet();
        JsonObject rec = new JsonObject();
        rec.addProperty("balanceTradeNo", "BT" + id);
        rec.addProperty("tradeTime", BackendServer.now().format(TIME));
        rec.addProperty("tradeTimeStr", BackendServer.now().format(TIME));
        rec.addProperty("tradeAmount", money(amount));
        rec.addProperty("type", 1);
        rec.addProperty("typeName", "充值");
        rec.addProperty("rechargeCardNo", card.get("cardNo").getAsString());
        rec.addProperty("iconUrl", "");
        rec.addProperty("tradeWay", gift ? "礼品卡充值" : "实体卡充值");
        state.getAsJsonArray("balanceRecords").add(rec);
        JsonObject out = new JsonObject();
        out.addProperty("accountBalance", balance.doubleValue());
        out.addProperty("balanceTradeNo", "BT" + id);
        out.addProperty("balanceTradeId", id);
        out.addProperty("rechargeCardAmount", amount.doubleValue());
        return out;
    }

    private JsonObject unitCard(String cardNo) {
        for (JsonElement e : state.getAsJsonArray("unitCards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("200002", "卡号不存在");
    }

    // ---- pet cards ----

    /** The request's customer's entry under holder (a guest's under ""), made from fresh when first asked. */
    private synchronized <T extends JsonElement> T mine(JsonObject holder, BackendServer.Request r, java.util.function.Supplier<T> fresh) {
        return mine(holder, server.customer(r) == null ? "" : server.customer(r), fresh);
    }

    /** The entry of the customer me (by id, a guest "") under holder, made from fresh when first asked. */
    @SuppressWarnings("unchecked")
    private synchronized <T extends JsonElement> T mine(JsonObject holder, String me, java.util.function.Supplier<T> fresh) {
        if (!holder.has(me)) holder.add(me, fresh.get());
        return (T) holder.get(me);
    }

    /** Binds a pet card to the customer when its number exists and the password matches; a card binds once, to one customer. */
    private synchronized Object bindPetCard(BackendServer.Request r) {
        String no = r.param("strCardNo");
        String password = r.param("strBindPassword");
        JsonObject card = null;
        for (JsonElement e : state.getAsJsonArray("petCards")) {
            if (e.getAsJsonObject().get("strCardNo").getAsString().equals(no)) card = e.getAsJsonObject();
        }
        if (card == null || !card.get("password").getAsString().equals(password)) {
            throw new BackendServer.Failure("300001", "卡号或卡密错误");
        }
        for (String customer : boundPetCards.keySet()) {
            for (JsonElement e : boundPetCards.getAsJsonArray(customer)) {
                if (e.getAsJsonObject().get("strCardNo").getAsString().equals(no)) throw new BackendServer.Failure("300002", "该卡已绑定");
            }
        }
        JsonObject bound = card.deepCopy();
        bound.remove("password");
        bound.addProperty("dtBindTime", BackendServer.now().format(TIME));
        bound.addProperty("bindTime", BackendServer.now().format(TIME));
        bound.addProperty("strStatus", "正常");
        mine(boundPetCards, r, JsonArray::new).add(bound);
        return null;
    }

    /** The customer's bound pet card of that number, which the pay page pays from; refused when the customer has bound no such card. */
    synchronized JsonObject boundPetCard(BackendServer.Request r, String no) {
        for (JsonElement e : mine(boundPetCards, r, JsonArray::new)) {
            if (e.getAsJsonObject().get("strCardNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("300003", "该卡未绑定");
    }

    private synchronized JsonObject petTrades(BackendServer.Request r) {
        String no = r.param("strCardNo");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("petTrades")) {
            if (e.getAsJsonObject().get("strCardNo").getAsString().equals(no)) list.add(e);
        }
        return pageOf(list, r, 20);
    }

    private synchronized String unbindPetCard(BackendServer.Request r) {
        String no = r.param("strCardNo");
        JsonArray cards = mine(boundPetCards, r, JsonArray::new);
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getAsJsonObject().get("strCardNo").getAsString().equals(no)) {
                cards.remove(i);
                return "解绑成功";
            }
        }
        throw new BackendServer.Failure("300003", "该卡未绑定");
    }

    // ---- points and sign-in ----

    /** The request's customer's points and days signed in ({points, signedDays}). */
    private JsonObject account(BackendServer.Request r) {
        return account(server.customer(r) == null ? "" : server.customer(r));
    }

    /** A customer's (by id) points and days signed in ({points, signedDays}), from the seed's accounts on; a new one has none. */
    private JsonObject account(String me) {
        return mine(state.getAsJsonObject("integral").getAsJsonObject("accounts"), me, () -> {
            JsonObject a = new JsonObject();
            a.addProperty("points", 0);
            a.add("signedDays", new JsonArray());
            return a;
        });
    }

    private boolean signedToday(BackendServer.Request r) {
        String today = BackendServer.now().toLocalDate().toString();
        for (JsonElement e : account(r).getAsJsonArray("signedDays")) {
            if (e.getAsString().equals(today)) return true;
        }
        return false;
    }

    private synchronized JsonObject integralConfig(BackendServer.Request r) {
        JsonObject in = state.getAsJsonObject("integral");
        JsonObject c = new JsonObject();
        c.addProperty("openCheckIn", in.get("openCheckIn").getAsBoolean());
        c.addProperty("showIntegralNum", String.valueOf(points(r)));
        c.addProperty("hasPromotionRule", false);
        JsonArray rules = new JsonArray();
        JsonObject signRule = new JsonObject();
        signRule.addProperty("integralWay", 0);
        signRule.addProperty("text", "每日签到");
        signRule.addProperty("value", String.valueOf(in.get("signPoints").getAsInt()));
        rules.add(signRule);
        c.add("integralRules", rules);
        c.add("categories", in.get("categories"));
        return c;
    }

    /** This week, Monday to Sunday: whether each day is signed and which is today. */
    private synchronized JsonArray signRecords(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        LocalDate today = BackendServer.now().toLocalDate();
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        JsonArray signed = account(r).getAsJsonArray("signedDays");
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("time", d.toString());
            day.addProperty("today", d.equals(today));
            boolean s = false;
            for (JsonElement e : signed) s |= e.getAsString().equals(d.toString());
            day.addProperty("sign", s);
            out.add(day);
        }
        return out;
    }

    /** The customer's points, which sign-in adds to and exchanges spend (the Me tab shows them too). */
    synchronized int points(BackendServer.Request r) {
        return account(r).get("points").getAsInt();
    }

    /** Whether the customer has bound a pet card (the Me tab's 储值卡 opens them then). */
    synchronized boolean hasBoundPetCard(BackendServer.Request r) {
        return mine(boundPetCards, r, JsonArray::new).size() > 0;
    }

    /** One sign-in a day, adding signPoints to the customer's points. */
    private synchronized JsonObject signIn(BackendServer.Request r) {
        if (signedToday(r)) throw new BackendServer.Failure("400001", "今日已签到");
        JsonObject mine = account(r);
        mine.getAsJsonArray("signedDays").add(BackendServer.now().toLocalDate().toString());
        mine.addProperty("points", mine.get("points").getAsInt() + state.getAsJsonObject("integral").get("signPoints").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("points", mine.get("points").getAsInt());
        return out;
    }

    /**
     * The customer's points records, newest first (the me part's points detail reads them): integralType "1"
     * what each sign-in added, "2" what each paid points order spent.
     */
    synchronized JsonArray pointsRecords(BackendServer.Request r, String integralType) {
        JsonObject in = state.getAsJsonObject("integral");
        JsonArray out = new JsonArray();
        if ("1".equals(integralType)) {
            for (JsonElement d : account(r).getAsJsonArray("signedDays")) {
                out.add(pointsRecord("每日签到", "+" + in.get("signPoints").getAsInt(), d.getAsString() + " 00:00:00"));
            }
        } else {
            for (JsonElement e : integralOrders) {
                JsonObject o = e.getAsJsonObject();
                if (paidBy(o, r)) out.add(pointsRecord("积分兑换", "-" + o.get("integral").getAsInt(), o.get("payTime").getAsString()));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        return newestFirst;
    }

    private static JsonObject pointsRecord(String how, String points, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("integralObtainType", how);
        o.addProperty("showIntegralNum", points);
        o.addProperty("createTime", time);
        return o;
    }

    /** Whether the points order was paid, by the request's customer. */
    private boolean paidBy(JsonObject order, BackendServer.Request r) {
        return order.get("paid").getAsBoolean() && order.get("customer").getAsString().equals(server.customer(r) == null ? "" : server.customer(r));
    }

    /** A points good by its commodityId, couponNo, commodityNo or storeCommodityId. */
    synchronized JsonObject integralGoods(String id) {
        for (JsonElement e : state.getAsJsonArray("integralCommodities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commodityId").getAsString().equals(id) && !c.get("couponNo").getAsString().equals(id)
                    && !c.get("commodityNo").getAsString().equals(id) && !c.get("storeCommodityId").getAsString().equals(id)) continue;
            JsonObject d = c.deepCopy();
            if (d.get("couponNo").getAsString().isEmpty()) d.remove("couponNo");
            return d;
        }
        throw new BackendServer.Failure("410001", "商品不存在");
    }

    /** The same, with the request's customer's points and what the customer has exchanged of it. */
    synchronized JsonObject integralGoods(BackendServer.Request r, String id) {
        JsonObject d = integralGoods(id);
        JsonObject counts = mine(exchanged, r, JsonObject::new);
        d.addProperty("customerIntegralNum", String.valueOf(points(r)));
        d.addProperty("customerConvertNum", counts.has(d.get("commodityId").getAsString()) ? counts.get(d.get("commodityId").getAsString()).getAsInt() : 0);
        return d;
    }

    /** The body is a list of orders whose items name the points goods by couponNo: an unpaid points order. */
    synchronized JsonObject integralOrder(BackendServer.Request r) {
        JsonElement body = com.google.gson.JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
        JsonArray orders = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        if (orders.size() == 0 || !orders.get(0).getAsJsonObject().has("orderItems")) throw new BackendServer.Failure("410002", "请选择兑换商品");
        JsonObject item = orders.get(0).getAsJsonObject().getAsJsonArray("orderItems").get(0).getAsJsonObject();
        // a voucher names its couponNo, a VIP card its vipCommodityNo, other goods their commodityId
        JsonObject goods = integralGoods(r, item.has("couponNo") ? item.get("couponNo").getAsString()
                : item.has("vipCommodityNo") ? item.get("vipCommodityNo").getAsString() : item.get("commodityId").getAsString());
        // a VIP card's item names no quantity (0): one card
        int quantity = item.has("quantity") && item.get("quantity").getAsInt() > 0 ? item.get("quantity").getAsInt() : 1;
        int limit = goods.has("limitConvertNum") ? goods.get("limitConvertNum").getAsInt() : 0; // 0: no limit
        if (limit > 0 && goods.get("customerConvertNum").getAsInt() + quantity > limit)
            throw new BackendServer.Failure("410007", "该商品每个用户限兑" + limit + "件,您已超兑");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "IO" + ids.incrementAndGet());
        JsonObject request = orders.get(0).getAsJsonObject();
        order.addProperty("orderType", request.has("orderType") ? request.get("orderType").getAsInt() : 12);
        order.addProperty("amount", "0.00");
        order.addProperty("integral", goods.get("integral").getAsInt() * quantity);
        order.addProperty("commodityId", goods.get("commodityId").getAsString());
        order.addProperty("commodityName", goods.get("commodityName").getAsString());
        order.addProperty("createTime", BackendServer.now().format(TIME));
        order.addProperty("paid", false);
        JsonObject delivery = request.has("delivery") ? request.getAsJsonObject("delivery") : new JsonObject();
        for (String key : new String[]{"bespokeTimeFrom", "bespokeTimeTo"}) if (delivery.has(key)) order.add(key, delivery.get(key));
        integralOrders.add(order);
        return order;
    }

    /** Pays a points order (id, or the order pay path's last segment) in points: refused when the points don't reach it; one stock less. */
    private synchronized JsonObject payInPoints(BackendServer.Request r) {
        String no = r.param("id") != null ? r.param("id") : r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject order = null;
        for (JsonElement e : integralOrders) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(no)) order = e.getAsJsonObject();
        }
        if (order == null) throw new BackendServer.Failure("410003", "订单不存在");
        if (order.get("paid").getAsBoolean()) throw new BackendServer.Failure("410004", "订单已支付");
        JsonObject mine = account(r);
        int cost = order.get("integral").getAsInt();
        if (mine.get("points").getAsInt() < cost) throw new BackendServer.Failure("410005", "积分不足");
        String commodityId = order.get("commodityId").getAsString();
        for (JsonElement e : state.getAsJsonArray("integralCommodities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commodityId").getAsString().equals(commodityId)) continue;
            if (c.get("stock").getAsInt() <= 0) throw new BackendServer.Failure("410006", "库存不足");
            c.addProperty("stock", c.get("stock").getAsInt() - 1);
            JsonObject counts = mine(exchanged, r, JsonObject::new);
            counts.addProperty(commodityId, (counts.has(commodityId) ? counts.get(commodityId).getAsInt() : 0) + 1);
        }
        mine.addProperty("points", mine.get("points").getAsInt() - cost);
        if (order.get("orderType").getAsInt() == 6) OrdersAccountEndpoints.current().member(r, 30); // the one VIP card: 30天白金会员卡
        order.addProperty("paid", true);
        order.addProperty("customer", server.customer(r) == null ? "" : server.customer(r));
        order.addProperty("payTime", BackendServer.now().format(TIME));
        return new JsonObject();
    }

    /** Takes points off the request's customer for what was paid in points elsewhere (a platinum card, OrdersAccountEndpoints); refused when they don't reach it. */
    synchronized void spendPoints(BackendServer.Request r, int cost) {
        JsonObject mine = account(r);
        if (mine.get("points").getAsInt() < cost) throw new BackendServer.Failure("410005", "积分不足");
        mine.addProperty("points", mine.get("points").getAsInt() - cost);
    }

    /** The points orders the customer paid (the exchange records), newest first, as the order list reads them: a page (pageIndex, pageSize) with the total. */
    private synchronized JsonObject exchangeRecords(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (int i = integralOrders.size() - 1; i >= 0; i--) {
            JsonObject o = integralOrders.get(i).getAsJsonObject();
            if (!paidBy(o, r)) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNo", o.get("orderNo").getAsString());
            bean.addProperty("orderType", o.get("orderType").getAsInt());
            bean.addProperty("createTime", o.get("createTime").getAsString());
            bean.add("commodityInfos", exchangedItems(o));
            list.add(bean);
        }
        return pageOf(list, r, 10);
    }

    /** One paid points order by its number (the last path segment), as the order detail reads it. */
    private synchronized JsonObject exchangeRecord(BackendServer.Request r) {
        String no = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonElement e : integralOrders) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("orderNo").getAsString().equals(no) || !o.get("paid").getAsBoolean()) continue;
            JsonObject d = new JsonObject();
            d.addProperty("orderNo", no);
            d.addProperty("orderType", o.get("orderType").getAsInt());
            d.addProperty("createTime", o.get("createTime").getAsString());
            d.add("orderItems", exchangedItems(o));
            JsonObject pay = new JsonObject();
            pay.addProperty("payTypeName", "积分支付");
            JsonArray pays = new JsonArray();
            pays.add(pay);
            d.add("orderPayInfos", pays);
            return d;
        }
        throw new BackendServer.Failure("410003", "订单不存在");
    }

    private static JsonArray exchangedItems(JsonObject order) {
        JsonObject item = new JsonObject();
        item.addProperty("name", order.get("commodityName").getAsString());
        item.addProperty("integral", String.valueOf(order.get("integral").getAsInt()));
        item.addProperty("count", 1);
        item.addProperty("picUrl", "");
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
    }

    // ---- promotions, points mall, live, groups ----

    /** The promotions whose ids are in promotionIdList (all of them when it is absent). */
    private synchronized JsonArray promotions(BackendServer.Request r) {
        JsonElement ids = r.json().get("promotionIdList");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            String id = e.getAsJsonObject().get("promotionId").getAsString();
            boolean wanted = ids == null || !ids.isJsonArray();
            if (!wanted) {
                for (JsonElement want : ids.getAsJsonArray()) wanted |= want.getAsString().equals(id);
            }
            if (wanted) out.add(e);
        }
        return out;
    }

    /**
     * The flash-sale sessions (the seed holds when each starts and ends, in minutes from now), with their
     * times on the server's clock (the zone the app syncs its time with) and their status (1 coming, 2 on,
     * 3 over); as a page ({list}) or a plain list.
     */
    private synchronized Object spikeSessions(BackendServer.Request r, boolean asPage) {
        LocalDateTime clock = BackendServer.now();
        String now = clock.format(TIME);
        // the flash-sale page names its sessions in promotionIdList (an array), a home page module in promotionIds
        JsonElement idList = r.json().get("promotionIdList");
        java.util.List<String> wanted = idList != null && idList.isJsonArray()
                ? java.util.Arrays.asList(new com.google.gson.Gson().fromJson(idList, String[].class)) : idsOf(r.param("promotionIds"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("spikeSessions")) {
            JsonObject session = e.getAsJsonObject().deepCopy();
            if (wanted != null && !wanted.contains(session.get("promotionId").getAsString())) continue;
            String start = clock.plusMinutes(session.remove("startsInMinutes").getAsLong()).format(TIME);
            String end = clock.plusMinutes(session.remove("endsInMinutes").getAsLong()).format(TIME);
            session.addProperty("startTime", start);
            session.addProperty("endTime", end);
            session.addProperty("status", now.compareTo(start) < 0 ? 1 : now.compareTo(end) < 0 ? 2 : 3);
            list.add(session);
        }
        if (!asPage) return list;
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The campaigns of promotionIds (else of promotionType, 0 all) as a promotion page's tabs: {list: [{promotionId, promotionName}]}. */
    private synchronized JsonObject campaignTitles(BackendServer.Request r) {
        java.util.List<String> wanted = idsOf(r.param("promotionIds"));
        int type = intParam(r, "promotionType", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (wanted != null ? !wanted.contains(p.get("promotionId").getAsString()) : type != 0 && p.get("promotionType").getAsInt() != type) continue;
            JsonObject tab = new JsonObject();
            tab.add("promotionId", p.get("promotionId"));
            tab.add("promotionName", p.get("name"));
            list.add(tab);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** A page of a campaign's (promotionId) goods with their prices (priceMap by member level), discount and stock, as the app reads the whole envelope. */
    private synchronized JsonObject campaignGoods(BackendServer.Request r) {
        String id = r.param("promotionId");
        JsonArray all = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            if (!e.getAsJsonObject().get("promotionId").getAsString().equals(id)) continue;
            for (JsonElement sc : e.getAsJsonObject().getAsJsonArray("storeCommodityIds")) {
                for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                    JsonObject g = c.getAsJsonObject();
                    if (!g.get("storeCommodityId").getAsString().equals(sc.getAsString())) continue;
                    BigDecimal price = new BigDecimal(g.get("finalPrice").getAsString());
                    BigDecimal origin = new BigDecimal(g.get("sourcePrice").getAsString());
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"commodityId", "storeCommodityId", "storeId", "commodityName"}) row.add(k, g.get(k));
                    row.add("commodityImgUrl", g.get("commodityUrl"));
                    row.addProperty("originPrice", money(origin));
                    row.addProperty("discount", price.multiply(BigDecimal.TEN).divide(origin, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                    // a campaign's rows read its threshold ("满99"), and its cut ("减20") or else the goods' own cut
                    row.add("fullAmount", e.getAsJsonObject().get("fullAmount"));
                    if (e.getAsJsonObject().has("cutAmount")) {
                        row.add("cutAmount", e.getAsJsonObject().get("cutAmount"));
                    } else {
                        row.addProperty("cutAmount", money(origin.subtract(price)));
                    }
                    JsonObject priceMap = new JsonObject();
                    for (String level : new String[]{"1", "2", "3"}) priceMap.addProperty(level, money(price));
                    row.add("priceMap", priceMap);
                    row.add("promotionStock", g.get("stock"));
                    all.add(row);
                }
            }
        }
        return pageOf(all, r, 10);
    }

    /** The presales the request names by group (groupIds) or by id (promotionIds), comma-separated; all when it names neither. */
    private synchronized JsonArray presalesOf(BackendServer.Request r) {
        java.util.List<String> groups = idsOf(r.param("groupIds")), ids = idsOf(r.param("promotionIds"));
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("presales")) {
            JsonObject p = e.getAsJsonObject();
            if (groups == null && ids == null || groups != null && groups.contains(p.get("groupId").getAsString())
                    || ids != null && ids.contains(p.get("promotionId").getAsString())) out.add(p.deepCopy());
        }
        return out;
    }

    /**
     * A home page module's promotions, each with its goods (promotionCommodities): the presales for type 4, else the flash-sale
     * sessions, whose goods carry their session first among their promotions (type 5, with its times and status).
     */
    private synchronized JsonArray promotionsWithGoods(BackendServer.Request r) {
        boolean presales = "4".equals(r.param("type"));
        JsonArray promotions = presales ? presalesOf(r) : (JsonArray) spikeSessions(r, false);
        for (JsonElement p : promotions) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : p.getAsJsonObject().getAsJsonArray("storeCommodityIds")) {
                for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                    if (!c.getAsJsonObject().get("storeCommodityId").getAsString().equals(id.getAsString())) continue;
                    JsonObject g = onSale(c.getAsJsonObject());
                    if (!presales) {
                        JsonObject session = summary(p.getAsJsonObject());
                        session.addProperty("promotionType", 5);
                        JsonArray infos = new JsonArray();
                        infos.add(session);
                        if (g.has("promotionSummaryInfos") && g.get("promotionSummaryInfos").isJsonArray()) infos.addAll(g.getAsJsonArray("promotionSummaryInfos"));
                        g.add("promotionSummaryInfos", infos);
                    }
                    goods.add(g);
                }
            }
            p.getAsJsonObject().add("promotionCommodities", goods);
        }
        return promotions;
    }

    /** The ids of a comma-separated list, null when it names none. */
    private static java.util.List<String> idsOf(String ids) {
        return ids == null || ids.isEmpty() ? null : java.util.Arrays.asList(ids.split(","));
    }

    /** A page of the promotions of promotionType "type", only those in promotionIds when it names some. */
    private synchronized JsonObject campaignsOfType(BackendServer.Request r) {
        int type = intParam(r, "type", 0);
        String ids = r.param("promotionIds");
        java.util.List<String> wanted = ids == null || ids.isEmpty() ? null : java.util.Arrays.asList(ids.split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("promotionType").getAsInt() != type) continue;
            if (wanted != null && !wanted.contains(p.get("promotionId").getAsString())) continue;
            list.add(p);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", 1);
        page.addProperty("total", list.size());
        page.addProperty("pages", 1);
        page.add("list", list);
        return page;
    }

    /** A page of the points goods, pageIndex from 1. */
    private synchronized JsonObject integralMall(BackendServer.Request r) {
        int pageSize = intParam(r, "pageSize", 10);
        int pageIndex = intParam(r, "pageIndex", 1);
        JsonArray all = state.getAsJsonArray("integralCommodities");
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The live room the request names ({live:{id}}); another id is a room that does not exist. */
    private synchronized JsonElement enterLive(BackendServer.Request r) {
        JsonObject live = state.getAsJsonObject("live");
        JsonObject asked = r.json().getAsJsonObject("live");
        if (asked == null || !live.get("liveId").getAsString().equals(asked.get("id").getAsString())) {
            throw new BackendServer.Failure("300001", "直播间不存在");
        }
        return live;
    }

    /** The store commodity ids of the given commodities in the given stores ({storeIds, commodityIds}). */
    private synchronized JsonArray storeCommodityIds(BackendServer.Request r) {
        JsonArray ids = new JsonArray();
        JsonArray stores = r.json().getAsJsonArray("storeIds");
        JsonArray commodities = r.json().getAsJsonArray("commodityIds");
        for (JsonElement e : wallet.getAsJsonArray("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (stores.contains(new com.google.gson.JsonPrimitive(c.get("storeId").getAsInt()))
                    && commodities.contains(new com.google.gson.JsonPrimitive(c.get("commodityId").getAsInt()))) {
                ids.add(c.get("storeCommodityId").getAsLong());
            }
        }
        return ids;
    }

    /** The goods of the room asked for ({live:{id}, storeId}): the shop's commodities the room lists, on sale in that store. */
    private synchronized JsonObject liveCommodities(BackendServer.Request r) {
        JsonArray ids = enterLive(r).getAsJsonObject().getAsJsonArray("commodityIds");
        JsonArray list = new JsonArray();
        JsonObject shop = BackendServer.seed("shopping");
        for (JsonElement c : shop.getAsJsonArray("commodities")) {
            if (!c.getAsJsonObject().get("storeId").getAsString().equals(r.param("storeId"))) continue;
            for (JsonElement id : ids) {
                if (c.getAsJsonObject().get("storeCommodityId").getAsString().equals(id.getAsString())) list.add(c);
            }
        }
        JsonObject out = new JsonObject();
        out.add("commodities", list);
        return out;
    }

    /** The open groups (not yet full, not ended) of a group-buy promotion's commodity, as a page. */
    private synchronized JsonObject openGroups(BackendServer.Request r) {
        String promotionId = r.param("promotionId");
        String commodityId = r.param("commodityId");
        String now = BackendServer.now().format(TIME);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("promotionId").getAsString().equals(promotionId) || !g.get("commodityId").getAsString().equals(commodityId)) continue;
            if (g.get("needPeopleNum").getAsInt() > 0 && now.compareTo(g.get("endTime").getAsString()) < 0) list.add(g);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", "1");
        page.addProperty("pageSize", String.valueOf(list.size()));
        page.addProperty("total", String.valueOf(list.size()));
        page.add("list", list);
        return page;
    }

    /** Who is grouping now: the members of the open groups, for the product page's rolling tips. */
    private synchronized JsonArray fightTogether() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("needPeopleNum").getAsInt() <= 0) continue;
            for (JsonElement m : g.getAsJsonArray("processGroupDetailVoList")) {
                JsonObject tip = new JsonObject();
                tip.addProperty("name", m.getAsJsonObject().get("memberName").getAsString() + " 正在拼团");
                tip.addProperty("imageUrl", m.getAsJsonObject().get("customerLogo").getAsString());
                out.add(tip);
            }
        }
        return out;
    }

    /** Whether the customer (customerId) may join the group: it exists, still needs people, and the customer is not its head. */
    private synchronized boolean canJoinGroup(BackendServer.Request r) {
        JsonObject g = groupDetailOf(r.param("groupOrderNo"));
        return g.get("needPeopleNum").getAsInt() > 0 && !g.get("headCustomerId").getAsString().equals(r.param("customerId"));
    }

    JsonObject groupDetailOf(String no) {
        for (JsonElement e : state.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("groupOrderNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("600001", "该团不存在");
    }

    /** A paid group-buy order counts its buyer into the group: one member more, one fewer needed. */
    synchronized void joinGroup(String no, String memberName) {
        JsonObject g = groupDetailOf(no);
        JsonObject member = new JsonObject();
        member.addProperty("memberName", memberName);
        member.addProperty("customerLogo", "");
        member.addProperty("memberType", 0);
        g.getAsJsonArray("processGroupDetailVoList").add(member);
        g.addProperty("needPeopleNum", g.get("needPeopleNum").getAsInt() - 1);
        if (g.get("needPeopleNum").getAsInt() == 0) g.addProperty("successTime", BackendServer.now().format(TIME)); // full: made
    }

    /**
     * A paid group-buy order that starts a group opens it (number no) in the goods' group-buy promotion: the buyer its head
     * and first member, still needing the promotion's number less one, open for its groupBuyTime hours.
     */
    synchronized void openGroup(String no, JsonObject goods, JsonObject head) {
        for (JsonElement e : state.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("promotionType").getAsInt() != 8 || !p.getAsJsonArray("storeCommodityIds").contains(goods.get("storeCommodityId"))) continue;
            JsonObject g = new JsonObject();
            g.addProperty("groupOrderNo", no);
            g.add("promotionId", p.get("promotionId"));
            g.add("commodityId", goods.get("commodityId"));
            g.addProperty("headCustomerId", head.get("customerId").getAsString());
            g.add("headName", head.get("nickName"));
            g.addProperty("needPeopleNum", p.get("groupBuyNumber").getAsInt() - 1);
            g.addProperty("endTime", BackendServer.now().plusHours(p.get("groupBuyTime").getAsLong()).format(TIME));
            String name = goods.get("commodityName").getAsString();
            g.addProperty("specDesc", name.substring(name.lastIndexOf(' ') + 1)); // the goods' spec, as its name ends
            JsonObject member = new JsonObject();
            member.add("memberName", head.get("nickName"));
            member.addProperty("customerLogo", "");
            member.addProperty("memberType", 1);
            JsonArray members = new JsonArray();
            members.add(member);
            g.add("processGroupDetailVoList", members);
            state.getAsJsonArray("groups").add(g);
            return;
        }
        throw new BackendServer.Failure("600003", "该商品不在拼团活动中");
    }

    private synchronized JsonObject groupDetail(BackendServer.Request r) {
        String no = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonElement e : state.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("groupOrderNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("600001", "该团不存在");
    }

    /** A group by its number (the path's last segment) as its share reads it: the goods' ids, name, picture and price, and how many are still needed. */
    private synchronized JsonObject groupShareInfo(BackendServer.Request r) {
        JsonObject g = groupDetail(r);
        JsonObject info = new JsonObject();
        info.add("groupOrderNo", g.get("groupOrderNo"));
        info.add("needPeopleNum", g.get("needPeopleNum"));
        for (JsonElement e : BackendServer.seed("shopping").getAsJsonArray("commodities")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commodityId").equals(g.get("commodityId"))) continue;
            for (String k : new String[]{"commodityId", "storeCommodityId", "commodityName", "commodityUrl", "finalPrice"}) info.add(k, c.get(k));
        }
        return info;
    }

    // ---- gift cards ----

    private synchronized JsonObject giftCardTemplate(BackendServer.Request r) {
        String id = r.param("cardTemplateId");
        for (JsonElement g : state.getAsJsonArray("giftCardTemplates")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("groupList")) {
                if (e.getAsJsonObject().get("cardTemplateId").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure("500001", "礼品卡不存在");
    }

    /**
     * A gift-card order (the detail page's list of orders, its item naming the template, the face
     * amount in cents and the quantity): kept unpaid with the shop's orders, where the pay page looks
     * it up, with its buyer, whose cards it makes; the face amount must be one of the template's.
     */
    synchronized JsonObject giftOrder(BackendServer.Request r, JsonObject shopOrders) {
        JsonElement body = com.google.gson.JsonParser.parseString(r.body);
        JsonObject first = body.isJsonArray() ? body.getAsJsonArray().get(0).getAsJsonObject() : body.getAsJsonObject();
        JsonObject item = first.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        String id = item.get("giftCardTemplateId").getAsString();
        JsonObject template = null;
        for (JsonElement g : state.getAsJsonArray("giftCardTemplates")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("groupList")) {
                if (e.getAsJsonObject().get("cardTemplateId").getAsString().equals(id)) template = e.getAsJsonObject();
            }
        }
        if (template == null) throw new BackendServer.Failure("500001", "礼品卡不存在");
        int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
        if (quantity <= 0) throw new BackendServer.Failure("500003", "请选择购买数量");
        BigDecimal face = BigDecimal.valueOf(Long.parseLong(item.get("giftCardMoney").getAsString())).movePointLeft(2);
        boolean known = false;
        for (String amount : template.get("cardFaceAmount").getAsString().split(",")) {
            known |= new BigDecimal(amount.trim()).compareTo(face) == 0;
        }
        if (!known) throw new BackendServer.Failure("500004", "礼品卡面额不存在");
        String orderNo = "GO" + ids.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderGroupNo", "G" + orderNo);
        order.addProperty("amount", money(face.multiply(BigDecimal.valueOf(quantity))));
        order.addProperty("orderType", 13);
        order.addProperty("commodityTotalSize", quantity);
        order.addProperty("picUrl", item.has("giftCardPic") ? item.get("giftCardPic").getAsString() : "");
        order.addProperty("paid", false);
        order.addProperty("customerId", server.customer(r) == null ? "" : server.customer(r));
        order.add("cardTemplate", template);
        shopOrders.add(orderNo, order);
        giftOrders.add(orderNo, order);
        return order;
    }

    /**
     * Stands for the payment platform's notice that a gift-card order (orderNo) was paid, which no app screen
     * sends: the order is paid and makes its buyer's cards, usable, each with its number and password, bought now and valid for three years.
     */
    private synchronized Object giftOrderPaid(BackendServer.Request r) {
        JsonObject order = r.param("orderNo") == null ? null : giftOrders.getAsJsonObject(r.param("orderNo"));
        if (order == null || order.get("paid").getAsBoolean()) throw new BackendServer.Failure("500006", "订单不可支付");
        order.addProperty("paid", true);
        JsonObject template = order.getAsJsonObject("cardTemplate");
        BigDecimal face = new BigDecimal(order.get("amount").getAsString()).divide(order.get("commodityTotalSize").getAsBigDecimal());
        for (int i = 0; i < order.get("commodityTotalSize").getAsInt(); i++) {
            JsonObject card = new JsonObject();
            card.addProperty("cardNo", "GC" + ids.incrementAndGet());
            card.add("customerId", order.get("customerId"));
            for (String k : new String[]{"cardTemplateId", "cardCover", "cardTemplateName"}) card.add(k, template.get(k));
            card.addProperty("cardFaceAmount", money(face));
            card.addProperty("cardPassword", String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1_000_000)));
            card.addProperty("cardOwner", "");
            card.addProperty("cardMessage", "");
            card.addProperty("cardStatus", 0);
            card.addProperty("cardBuyTime", BackendServer.now().format(TIME));
            card.addProperty("cardExpireTime", BackendServer.now().plusYears(3).format(TIME));
            card.add("orderNo", order.get("orderNo"));
            state.getAsJsonArray("giftCards").add(card);
        }
        return null;
    }

    /** The cards the customer's gift-card order made ({cardList}), none before it is paid (nor of another's order). */
    private synchronized JsonObject giftCardsOfOrder(BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("giftCards")) {
            if (e.getAsJsonObject().has("orderNo") && e.getAsJsonObject().get("orderNo").getAsString().equals(r.param("orderNo")) && hers(e, r)) list.add(e);
        }
        JsonObject out = new JsonObject();
        out.add("cardList", list);
        return out;
    }

    /** The words of the cards' statuses that cannot be recharged, as the list shows them under a card (cardStatusText). */
    private static final String[] GIFT_CARD_STATUS_TEXTS = {"未支付", "", "已赠送", "已领取", "已充值", "已失效", "退卡中", "已退卡"};

    /** The customer's cards of cardStatus (0 usable, 1 sent and waiting to be received, 4 expired), each with its status's words. */
    private synchronized JsonObject giftCards(BackendServer.Request r) {
        int status = intParam(r, "cardStatus", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("giftCards")) {
            if (e.getAsJsonObject().get("cardStatus").getAsInt() != status || !hers(e, r)) continue;
            JsonObject card = e.getAsJsonObject().deepCopy();
            if (status >= -1 && status <= 6) card.addProperty("cardStatusText", GIFT_CARD_STATUS_TEXTS[status + 1]);
            list.add(card);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", 1);
        page.addProperty("pageSize", list.size());
        page.addProperty("pages", 1);
        page.addProperty("total", list.size());
        page.add("list", list);
        return page;
    }

    /** The customer's usable gift cards (status 0 or 7), which the Me tab counts. */
    synchronized int usableGiftCards(BackendServer.Request r) {
        int n = 0;
        for (JsonElement e : state.getAsJsonArray("giftCards")) {
            int status = e.getAsJsonObject().get("cardStatus").getAsInt();
            if ((status == 0 || status == 7) && hers(e, r)) n++;
        }
        return n;
    }

    /** Each status's tab with how many of the customer's cards have it. */
    private synchronized JsonArray giftCardStatistics(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement s : state.getAsJsonArray("giftCardStatuses")) {
            JsonObject tab = s.getAsJsonObject().deepCopy();
            int n = 0;
            for (JsonElement e : state.getAsJsonArray("giftCards")) {
                if (e.getAsJsonObject().get("cardStatus").getAsInt() == tab.get("cardStatus").getAsInt() && hers(e, r)) n++;
            }
            tab.addProperty("cardCount", n);
            out.add(tab);
        }
        return out;
    }

    private synchronized JsonObject giftCard(BackendServer.Request r) {
        return herGiftCard(r, r.param("cardNo"));
    }

    private JsonObject giftCard(String no) {
        for (JsonElement e : state.getAsJsonArray("giftCards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("500002", "礼品卡不存在");
    }

    /** The customer's own card of that number (made by her order); another's is refused as not there. */
    private JsonObject herGiftCard(BackendServer.Request r, String no) {
        JsonObject card = giftCard(no);
        if (!hers(card, r)) throw new BackendServer.Failure("500002", "礼品卡不存在");
        return card;
    }

    /** Whether a gift card is the request's customer's (a guest's are those of her orders as a guest). */
    private boolean hers(JsonElement card, BackendServer.Request r) {
        return card.getAsJsonObject().get("customerId").getAsString().equals(server.customer(r) == null ? "" : server.customer(r));
    }

    /** Sends the customer's usable card (status 0 or 7) to a friend with the message: it waits to be received (status 1). */
    private synchronized JsonObject sendGiftCard(BackendServer.Request r) {
        JsonObject card = herGiftCard(r, r.param("cardNo"));
        int status = card.get("cardStatus").getAsInt();
        if (status != 0 && status != 7) throw new BackendServer.Failure("500005", "该卡片不可赠送");
        card.addProperty("cardStatus", 1);
        card.addProperty("cardMessage", r.param("cardMessage") == null ? "" : r.param("cardMessage"));
        card.addProperty("sendTime", BackendServer.now().format(TIME));
        JsonObject out = new JsonObject();
        out.addProperty("sendId", r.param("sendId"));
        return out;
    }

    // ---- flash sales ----

    /** A page of the goods of the flash-sale sessions or promotions named by promotionId(s), with what each has sold (and its promotion while in stock). */
    private synchronized JsonObject promotionGoods(BackendServer.Request r) {
        String ids = r.param("promotionIds") != null ? r.param("promotionIds") : r.param("promotionId");
        java.util.List<String> wanted = java.util.Arrays.asList(String.valueOf(ids).split(","));
        JsonArray all = new JsonArray();
        for (String part : new String[]{"spikeSessions", "promotions"}) {
            for (JsonElement p : state.getAsJsonArray(part)) {
                if (!wanted.contains(p.getAsJsonObject().get("promotionId").getAsString())) continue;
                for (JsonElement id : p.getAsJsonObject().getAsJsonArray("storeCommodityIds")) {
                    for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                        if (!c.getAsJsonObject().get("storeCommodityId").getAsString().equals(id.getAsString())) continue;
                        JsonObject g = onSale(c.getAsJsonObject());
                        g.addProperty("promotionSales", g.has("soldNum") ? g.get("soldNum").getAsString() : "0");
                        if (part.equals("promotions") && g.get("isAvailable").getAsBoolean()) {
                            JsonArray infos = new JsonArray();
                            infos.add(summary(p.getAsJsonObject()));
                            g.add("promotionSummaryInfos", infos);
                        } else if (part.equals("promotions")) { // sold out, it is no longer on any promotion
                            g.remove("promotionSummaryInfos");
                        }
                        all.add(g);
                    }
                }
            }
        }
        return pageOf(all, r, 20);
    }

    /**
     * The promotion (or flash-sale session) of promotionId, or of the first of promotionIds (as a home
     * page module asks), else the first promotion of the type and status asked for; null when none is running.
     */
    private synchronized JsonObject optimalPromotion(BackendServer.Request r) {
        String id = r.param("promotionId") != null ? r.param("promotionId") : r.param("promotionIds") != null ? r.param("promotionIds").split(",")[0] : null;
        JsonArray all = state.getAsJsonArray("promotions").deepCopy();
        if (id != null) all.addAll((JsonArray) spikeSessions(r, false));
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (id != null ? p.get("promotionId").getAsString().equals(id)
                    : p.get("promotionType").getAsInt() == intParam(r, "type", 0) && p.get("status").getAsInt() == intParam(r, "status", 0)) {
                return p;
            }
        }
        return null;
    }

    /** The running support campaigns (boosts), of promotionIdList when it is given. */
    private synchronized JsonArray boostPromotions(BackendServer.Request r) {
        JsonElement ids = r.json().get("promotionIdList");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("boostPromotions")) {
            boolean wanted = ids == null || !ids.isJsonArray();
            if (!wanted) {
                for (JsonElement id : ids.getAsJsonArray()) wanted |= id.getAsString().equals(e.getAsJsonObject().get("promotionId").getAsString());
            }
            if (wanted) out.add(e);
        }
        return out;
    }

    /** The goods of storeCommodityIds; asked for a boost (isBoostInvoke), each carries the running boost campaigns that list it. */
    private synchronized JsonObject boostGoods(BackendServer.Request r) {
        JsonObject page = goodsOfIds(r);
        boolean boost = "true".equals(r.param("isBoostInvoke"));
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject g = e.getAsJsonObject();
            g.add("promotionSummaryInfos", boost ? boostSummaries(g) : new JsonArray());
        }
        return page;
    }

    /** The shop's clock, in the zone of its server time (base.json's timeZone), whatever the host's zone. */
    private static LocalDateTime shopTime() {
        return BackendServer.now();
    }

    /** The boost campaigns that list the commodity, as its promotion summaries, with their status by the clock (1 coming, 2 on, 3 over). */
    JsonArray boostSummaries(JsonObject commodity) {
        String now = shopTime().format(TIME);
        JsonArray infos = new JsonArray();
        for (JsonElement p : state.getAsJsonArray("boostPromotions")) {
            if (!p.getAsJsonObject().getAsJsonArray("storeCommodityIds").contains(commodity.get("storeCommodityId"))) continue;
            JsonObject info = new JsonObject();
            for (String k : new String[]{"promotionId", "promotionNo", "promotionType", "scope", "tag", "startTime", "endTime", "boostInfo"}) {
                info.add(k, p.getAsJsonObject().get(k));
            }
            info.addProperty("status", now.compareTo(info.get("startTime").getAsString()) < 0 ? 1 : now.compareTo(info.get("endTime").getAsString()) < 0 ? 2 : 3);
            infos.add(info);
        }
        return infos;
    }

    /** The boosts the customer started in the store ({customerId, storeId}), each a commodity row with its boost. */
    private synchronized JsonArray customerBoosts(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : boosting) {
            JsonObject b = e.getAsJsonObject();
            JsonObject boost = b.getAsJsonObject("promotionBoostInfo").getAsJsonObject("promotionBoost");
            if (boost.get("customerId").getAsString().equals(r.param("customerId")) && b.get("storeId").getAsString().equals(r.param("storeId"))) out.add(b);
        }
        return out;
    }

    /**
     * Starts a boost of the commodity (commodityId) in the campaign (promotionId) for the customer, or gives the one
     * named (promotionBoostNo) or already running for it: it needs the campaign's number of helpers within its
     * boost duration (hours). Refused when the campaign is not on or does not list the commodity, or it is sold out.
     */
    private synchronized JsonObject startBoost(BackendServer.Request r) {
        String customerId = r.param("customerId");
        JsonObject running = boostOf(customerId, r.param("commodityId"), r.param("promotionBoostNo"));
        if (running != null) return running.getAsJsonObject("promotionBoostInfo").getAsJsonObject("promotionBoost");
        JsonObject campaign = null;
        JsonObject commodity = null;
        for (JsonElement p : state.getAsJsonArray("boostPromotions")) {
            if (!p.getAsJsonObject().get("promotionId").getAsString().equals(r.param("promotionId"))) continue;
            campaign = p.getAsJsonObject();
            for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                if (c.getAsJsonObject().get("commodityId").getAsString().equals(r.param("commodityId"))
                        && campaign.getAsJsonArray("storeCommodityIds").contains(c.getAsJsonObject().get("storeCommodityId"))) commodity = c.getAsJsonObject();
            }
        }
        LocalDateTime now = shopTime();
        if (campaign == null || commodity == null) throw new BackendServer.Failure("510001", "该商品不在助力活动中");
        if (now.format(TIME).compareTo(campaign.get("startTime").getAsString()) < 0 || now.format(TIME).compareTo(campaign.get("endTime").getAsString()) >= 0) {
            throw new BackendServer.Failure("510002", "助力活动未在进行中");
        }
        if (commodity.get("stock").getAsInt() <= 0) throw new BackendServer.Failure("510003", "库存不足");
        JsonObject rule = campaign.getAsJsonObject("boostInfo");
        JsonObject boost = new JsonObject();
        boost.addProperty("promotionBoostId", ids.incrementAndGet());
        boost.addProperty("promotionBoostNo", "BN" + boost.get("promotionBoostId").getAsInt());
        boost.add("promotionId", campaign.get("promotionId"));
        boost.addProperty("customerId", customerId);
        boost.add("boostGoalId", commodity.get("commodityId"));
        boost.add("boostGoalType", r.json().get("boostGoalType"));
        boost.add("boostPeopleNum", rule.get("boostNeedPeopleNum"));
        boost.add("remainBoostNum", rule.get("boostNeedPeopleNum"));
        boost.addProperty("alreadyBoostNum", 0);
        boost.add("boostDuration", rule.get("boostDuration"));
        boost.add("boostRewardDuration", rule.get("boostRewardDuration"));
        boost.add("boostDescription", campaign.get("description"));
        boost.add("sourcePrice", commodity.get("sourcePrice"));
        boost.add("finalPrice", commodity.get("finalPrice"));
        boost.addProperty("status", 1);
        boost.addProperty("promotionStatus", 2);
        boost.addProperty("limitTime", now.plusHours(rule.get("boostDuration").getAsLong()).format(TIME));
        boost.addProperty("updateTime", now.format(TIME));
        JsonObject info = new JsonObject();
        info.add("promotionBoost", boost);
        info.add("promotionBoostDetails", new JsonArray());
        JsonObject row = onSale(commodity);
        row.add("promotionSummaryInfos", boostSummaries(commodity));
        row.add("promotionBoostInfo", info);
        boosting.add(row);
        return boost;
    }

    /** The customer's boost named by its number, else the one of the commodity; null when none. */
    private JsonObject boostOf(String customerId, String commodityId, String boostNo) {
        for (JsonElement e : boosting) {
            JsonObject b = e.getAsJsonObject();
            JsonObject boost = b.getAsJsonObject("promotionBoostInfo").getAsJsonObject("promotionBoost");
            if (!boost.get("customerId").getAsString().equals(customerId)) continue;
            if (boostNo != null && !boostNo.isEmpty() ? boost.get("promotionBoostNo").getAsString().equals(boostNo) : b.get("commodityId").getAsString().equals(commodityId)) return b;
        }
        return null;
    }

    /**
     * A boost campaign's commodity (commodityId) as its detail page reads it: with the customer's boost of it (by
     * promotionBoostNo when given), or, when none was started, with the boost campaigns that list it. The product
     * page reads the boost's summary beside it: its number, status, time limit and the campaign's description.
     */
    private synchronized JsonObject boostDetail(BackendServer.Request r) {
        JsonObject started = boostOf(r.param("customerId"), r.param("commodityId"), r.param("promotionBoostNo"));
        if (started != null) {
            JsonObject row = started.deepCopy();
            JsonObject boost = row.getAsJsonObject("promotionBoostInfo").getAsJsonObject("promotionBoost");
            for (String k : new String[]{"promotionBoostNo", "boostDescription", "status", "limitTime"}) row.add(k, boost.get(k));
            return row;
        }
        for (JsonElement c : wallet.getAsJsonArray("commodities")) {
            JsonObject g = c.getAsJsonObject();
            if (!g.get("commodityId").getAsString().equals(r.param("commodityId")) || !g.get("storeId").getAsString().equals(r.param("storeId"))) continue;
            JsonObject row = onSale(g);
            row.add("promotionSummaryInfos", boostSummaries(g));
            for (JsonElement p : state.getAsJsonArray("boostPromotions")) {
                if (p.getAsJsonObject().getAsJsonArray("storeCommodityIds").contains(g.get("storeCommodityId"))) row.add("boostDescription", p.getAsJsonObject().get("description"));
            }
            return row;
        }
        throw new BackendServer.Failure("510004", "商品不存在");
    }

    /** A boost campaign's rule (the id is the last path segment), as the page shows it (html). */
    private synchronized String boostRule(BackendServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonElement e : state.getAsJsonArray("boostPromotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("promotionId").getAsString().equals(id)) continue;
            JsonObject rule = p.getAsJsonObject("boostInfo");
            return "<p>" + p.get("description").getAsString() + "</p><p>活动时间：" + p.get("startTime").getAsString() + " 至 " + p.get("endTime").getAsString()
                    + "</p><p>发起助力后" + rule.get("boostDuration").getAsInt() + "小时内邀请" + rule.get("boostNeedPeopleNum").getAsInt()
                    + (rule.get("boostUserType").getAsInt() == 1 ? "位新人" : "位好友") + "助力，即可在" + rule.get("boostRewardDuration").getAsInt() + "小时内以助力价购买</p>";
        }
        throw new BackendServer.Failure("510005", "活动不存在");
    }

    // ---- leader ----

    /** The stores whose name holds storeName (all of them when it is empty), each named and placed as the shop's store (ShoppingEndpoints.store). */
    private synchronized JsonObject stores(BackendServer.Request r) {
        String name = r.param("storeName");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject row = e.getAsJsonObject().deepCopy(), store = server.part(ShoppingEndpoints.class).store(row.get("storeId").getAsString());
            row.add("storeName", store.get("name"));
            for (String k : new String[]{"address", "lat", "lng"}) row.add(k, store.get(k));
            if (name == null || name.isEmpty() || row.get("storeName").getAsString().contains(name)) list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", list.size());
        return page;
    }

    /** Keeps a customer's application for a role, to be reviewed (status 0); a second one while one waits is refused. */
    private synchronized boolean applyRole(BackendServer.Request r) {
        JsonObject a = r.json();
        if (!a.has("storeId") || !a.has("idCardNo") || !a.has("customerName")) throw new BackendServer.Failure("700001", "请填写完整信息");
        for (JsonElement e : roleApplications) {
            if (e.getAsJsonObject().get("customerId").equals(a.get("customerId"))) throw new BackendServer.Failure("700002", "您的申请正在审核中");
        }
        JsonObject application = a.deepCopy();
        application.addProperty("status", 0);
        roleApplications.add(application);
        return true;
    }

    // ---- share with rewards, pull-new ----

    /** The coupon of the share campaign by its couponNo (what a home page link names). */
    private JsonObject shareCoupon(BackendServer.Request r) {
        JsonObject coupon = state.getAsJsonObject("shareReward").getAsJsonObject("coupon");
        if (!coupon.get("couponNo").getAsString().equals(r.param("couponNo"))) throw new BackendServer.Failure("600001", "优惠券不存在");
        return coupon;
    }

    /** The share campaign of couponId for the customer: whom they invited, split by whether each has ordered, and what that earned. */
    private synchronized JsonObject shareReward(BackendServer.Request r) {
        JsonObject share = state.getAsJsonObject("shareReward");
        if (!share.getAsJsonObject("coupon").get("id").getAsString().equals(r.param("couponId"))) throw new BackendServer.Failure("600002", "分享活动不存在");
        JsonArray finished = new JsonArray();
        JsonArray unfinished = new JsonArray();
        for (JsonElement e : share.getAsJsonArray("invites")) {
            JsonObject invite = e.getAsJsonObject();
            if (!invite.get("shareCustomerId").getAsString().equals(r.param("customerId"))) continue;
            JsonObject customer = new JsonObject();
            for (String k : new String[]{"customerId", "phone", "nickName", "receiveTime"}) customer.add(k, invite.get(k));
            (invite.get("ordered").getAsBoolean() ? finished : unfinished).add(customer);
        }
        JsonObject vo = new JsonObject();
        for (String k : new String[]{"coupon", "shareRewardAmount", "shareRewardType", "shareRewardRule", "shareRewardCoupons"}) vo.add(k, share.get(k));
        vo.addProperty("totalInviteNum", finished.size() + unfinished.size());
        vo.addProperty("getRewardTotalAmount", money(new BigDecimal(share.get("shareRewardAmount").getAsString()).multiply(BigDecimal.valueOf(finished.size()))));
        JsonObject customers = new JsonObject();
        customers.add("true", finished);
        customers.add("false", unfinished);
        vo.add("rewardCustomerInfo", customers);
        return vo;
    }

    /** The address of the code (qrCodeType) that opens the shared coupon for whoever scans it, naming the sharer: its picture at INVITE_CODES. */
    private static String qrCode(BackendServer server, BackendServer.Request r) {
        JsonObject q = r.json();
        if (!q.has("qrCodeType") || !q.has("couponId") || !q.has("shareCustomerId")) throw new BackendServer.Failure("600003", "参数错误");
        return server.baseUrl() + INVITE_CODES.substring(1) + q.get("couponId").getAsString() + "-" + q.get("shareCustomerId").getAsString() + ".png";
    }

    /** An invite code's picture: the QR code of the share-new link as the share page shares it, the sharer and then the campaign's coupon. */
    private BackendServer.Raw inviteCode(BackendServer.Request r) throws Exception {
        String[] name = r.path.substring(INVITE_CODES.length()).replace(".png", "").split("-");
        JsonObject coupon = state.getAsJsonObject("shareReward").getAsJsonObject("coupon");
        if (name.length != 2 || !coupon.get("id").getAsString().equals(name[0])) throw new BackendServer.HttpError(404);
        return ShoppingEndpoints.qrPicture(name[1] + "&couponNo=" + coupon.get("couponNo").getAsString() + "&type=1&couponId=" + name[0]
                + "&discountMoney=" + coupon.get("discountMoney").getAsString());
    }

    /** The pull-new H5 page: asks the app for the customer and hands its share to the app through the JS bridge. */
    private static BackendServer.Raw pullNewPage() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请好友领红包</title></head><body>"
                + "<p id=\"who\"></p><button id=\"share\">邀请好友</button><script>"
                + "var bridge = window.WebViewJavascriptBridgeNative;"
                + "window.WebViewJavascriptBridge = {_handleResponseFromNative: function (id, data) {"
                + " document.getElementById('who').textContent = JSON.parse(data).data.customerId; }};"
                + "bridge.callHandler('getAppCustomerInfo', '', 'customer');"
                + "document.getElementById('share').onclick = function () { bridge.callHandler('shareWechat', JSON.stringify("
                + "{webpageUrl: location.href, title: '邀请好友领红包', description: '新人下单立减10元', thumbData: ''}), ''); };"
                + "</script></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- promotion pages ----

    /** A page (pageIndex from 1, pageSize) of the shop's goods whose ids are in storeCommodityIds, as list rows. */
    private synchronized JsonObject goodsOfIds(BackendServer.Request r) {
        JsonElement ids = r.json().get("storeCommodityIds");
        JsonArray all = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (JsonElement c : wallet.getAsJsonArray("commodities")) {
                    if (!c.getAsJsonObject().get("storeCommodityId").getAsString().equals(id.getAsString())) continue;
                    JsonObject g = onSale(c.getAsJsonObject());
                    g.addProperty("membersCommission", "0.00");
                    all.add(g);
                }
            }
        }
        return pageOf(all, r, 30);
    }

    // ---- helpers ----

    /** A copy of the shop's goods as a list row: goods in stock can be bought and added to the cart (the keys the list bean reads). */
    private static JsonObject onSale(JsonObject commodity) {
        JsonObject g = commodity.deepCopy();
        boolean inStock = g.get("stock").getAsInt() > 0;
        g.addProperty("isAvailable", inStock);
        g.addProperty("isAllowedAddCart", inStock);
        g.addProperty("isAllowedPurchase", inStock);
        if (!inStock) g.addProperty("buyError", "商品已售罄");
        return g;
    }

    /** The page (pageIndex from 1, pageSize, defaultSize when absent) of the list, with its counts. */
    private static JsonObject pageOf(JsonArray all, BackendServer.Request r, int defaultSize) {
        int pageSize = intParam(r, "pageSize", defaultSize);
        int pageIndex = intParam(r, "pageIndex", 1);
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return page;
    }

    private static int intParam(BackendServer.Request r, String name, int fallback) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return fallback;
        return (int) Double.parseDouble(v);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
