/*
 * Stand-in back end, shopping part: home (decoration) pages, categories and their goods, search (its hot words, one linked to a page, and the search box's words),
 * commodity details (also a commodity's goods in a store; the poster's share code, a QR picture of the goods' share link served at
 * /stand-in/share-codes/), the cart (under the store of its goods, labelled with how that store serves), checkout, orders made from the cart, payment
 * (whether an account has a pay password) and coupons. State
 * is seeded from stubs/backend/shopping.json and kept in memory; every answer is computed from it
 * and the request. Each customer has her own cart (the token's customer; a guest's is its own), which holds what she added; submitting turns its checked items into an unpaid
 * order, which joins the customer's orders (OrdersAccountEndpoints); a balance payment (with the pay password, which the
 * stand-in decrypts with its own key, BackendServer.decrypt) lowers the customer's balance (each customer's wallet) and marks the order paid;
 * a bound pet card pays from its own balance (MarketingEndpoints' bound cards); a group joined or started from the
 * product page makes a group-buy order, and paying it counts the buyer into the group (or opens the one started, the
 * buyer its head);
 * the WeChat Pay and Alipay stand-ins hand out a trade number (their parameters carrying the order's amount) and leave the order unpaid. A real name is added or
 * changed as the customer's; the ID card's pictures are read by a stand-in for the reading service that knows the
 * pictures of checkout.idCardPictures.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShoppingEndpoints implements BackendServer.Endpoints {

    static final String PAY_BALANCE = "BALANCE";
    /** Where the posters' share codes are: SHARE_CODES + storeCommodityId[-sharer].png. */
    private static final String SHARE_CODES = "/stand-in/share-codes/";

    private final JsonObject state = BackendServer.seed("shopping");
    /** Each customer's cart (by id; a guest's under ""). */
    private final java.util.Map<String, JsonArray> carts = new java.util.HashMap<>();
    private final JsonObject orders = new JsonObject();
    /** The coupons each customer (by id) has received (a coupon number each time), from the seed's "receivedCoupons" on. */
    private final JsonObject receivedCoupons = state.getAsJsonObject("receivedCoupons");
    /** The received coupons each customer used up on orders, by their couponDetailNo (couponNo-n). */
    private final JsonObject usedCoupons = new JsonObject();
    private final AtomicInteger ids = new AtomicInteger(100);
    /** The group each customer's buy-now checkout joins (by the signed-in customer; "" when it starts one), kept for the order submitted from it. */
    private final java.util.Map<String, String> joining = new java.util.HashMap<>();
    private BackendServer server;

    /** The shop's state (its goods, pay passwords): MarketingEndpoints reads and writes it too. */
    JsonObject state() {
        return state;
    }

    /** The wallet ({"balance"}) of a customer by id (a guest's under ""), from the seed's "wallets" on; a new one holds 0.00. MarketingEndpoints reads and writes it too. */
    JsonObject wallet(String customer) {
        JsonObject wallets = state.getAsJsonObject("wallets");
        String me = customer == null ? "" : customer;
        synchronized (wallets) { // not the part's lock: MarketingEndpoints asks while it holds its own
            if (!wallets.has(me)) {
                JsonObject wallet = new JsonObject();
                wallet.addProperty("balance", "0.00");
                wallets.add(me, wallet);
            }
            return wallets.getAsJsonObject(me);
        }
    }

    /** The cart of a customer by id (a guest's under ""), empty at first. */
    private synchronized JsonArray cart(String customer) {
        return carts.computeIfAbsent(customer == null ? "" : customer, k -> new JsonArray());
    }

    /** The request's customer's cart. */
    private JsonArray cart(BackendServer.Request r) {
        return cart(server.customer(r));
    }

    /** The request's customer's wallet. */
    JsonObject wallet(BackendServer.Request r) {
        return wallet(server.customer(r));
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        // home and second-level decoration pages
        server.route("GET", "/api/merchants/app/pageDecoration/getPageInfo/*", this::page);
        // a store's own page: its head, its frame (background and bottom tabs), member-life sign-in
        server.route("POST", "/api/merchants/app/stores/*", this::storeHome);
        server.route("GET", "/api/merchants/app/pageDecoration/getMerHomeFramePage", r -> state.get("framePage"));
        // the categories tab's banner over a first-level category (linkInfo its code): its modules, none without one
        server.route("GET", "/api/merchants/app/pageDecoration/getMerPageByType", this::categoryBanner);
        server.route("GET", "/app/api/getPlatformClassify", r -> platformCategories());
        server.route("POST", "/app/api/getSign", r -> memberSign());
        server.route("GET", "/app/api/getSignList", this::signList);
        server.route("POST", "/app/api/getSignSwitch", this::signRemind);
        server.route("GET", "/app/api/getDecoration", this::page);
        // the home page's pop-ups (none configured in the seed) and new customers' coupons (none issued)
        server.route("GET", "/api/merchants/app/pageDecoration/getAppHomePopUps", r -> state.get("homePopUps"));
        server.route("POST", "/api/coupons/app/getCanReceiveNewCouponList", r -> new JsonArray());
        // categories, their goods, search, details
        server.route("POST", "/api/commodities/app/getStoreCategoryList", r -> state.get("categories"));
        server.route("POST", "/api/commodities/app/store-commodities/categories", this::categoryGoods);
        server.route("POST", "/app/api/getCategoryCommodities", this::categoryGoods);
        server.route("POST", "/api/commodities/app/store-commodities/new-searches", this::search);
        server.route("POST", "/app/api/search", this::search);
        server.route("POST", "/api/commodities/app/channel-commodities/exchanges", this::goodsByIds);
        server.route("GET", "/app/api/getCommodityItem", this::goodsItem);
        server.route("GET", "/api/commodities/app/store-commodities/*", this::storeGoods);
        server.route("GET", "/api/commodities/app/channel-commodities/*", this::goodsItem);
        // cart
        // product page and search (part prodsearch)
        server.route("GET", "/app/api/getCommodityDetail", this::commodityDetail);
        server.route("GET", "/app/api/getCommodityList", this::sameCategoryGoods);
        server.route("GET", "/app/api/getDescription", this::description);
        server.route("GET", "/app/api/getCartCount", this::cartCount);
        server.route("POST", "/app/api/addShopCart", this::addToCart);
        server.route("GET", "/app/api/loadHotSearch", r -> hotSearch());
        server.route("POST", "/app/api/loadFliters", this::searchFilters);
        server.route("POST", "/app/api/loadSuggestions", this::suggestions);
        server.route("POST", "/app/api/searchList", this::storeSearch);
        server.route("GET", "/api/commodities/app/comment/commodity/count", this::commentCount);
        server.route("GET", "/api/commodities/app/comment/list", this::comments);
        server.route("POST", "/app/api/getCoupons", this::commodityCoupons);
        server.route("POST", "/app/api/submitCommodity", this::posterCode);
        server.route("GET", SHARE_CODES + "*", this::shareCode);
        server.route("POST", "/app/api/getWriteStores", this::writeOffStores);
        server.route("GET", "/app/api/checkCommodity", r -> description(r.param("id")));
        // the product page's barrage: the orders of the commodity; the points goods page's description
        server.route("POST", "/api/commodities/app/commodity-order-detail-list", this::commodityOrders);
        server.route("GET", "/app/api/queryCode", r -> "<p>" + server.part(MarketingEndpoints.class).integralGoods(r.param("code")).get("commodityName").getAsString() + "</p>");
        // the recipes that use a commodity; the packages (钜惠套餐) a commodity is in, or those asked by id
        server.route("POST", "/api/commodities/app/store-commodities/cookbook-list", this::cookBooks);
        server.route("POST", "/app/api/getGroupCommodities", this::groupCommodities);
        server.route("POST", "/app/api/addToCart", this::addToCart);
        server.route("POST", "/api/shop-carts/app/shop-carts/items", this::cartItems);
        server.route("POST", "/app/api/getShoppingCart", this::shoppingCart);
        server.route("GET", "/app/api/loadShopCart", this::cartGroups);
        server.route("POST", "/api/shop-carts/app/shop-carts/checked", this::cartGroups);
        server.route("POST", "/app/api/updateCartItem", this::updateCartItem);
        // cart page (cart_kotlin): a row's quantity (0 deletes it), the checkout check, coupons, pay password
        server.route("POST", "/app/api/deleteCartCombination", this::changeCartQuantity);
        server.route("POST", "/app/api/checkConfirmOrder", this::checkConfirmOrder);
        server.route("POST", "/app/api/getStoreCoupons", this::couponPage);
        server.route("POST", "/app/api/getCouponList", this::couponPage);
        server.route("GET", "/api/balances/app/account/existPassword", this::checkPayPassword);
        // checkout, orders, payment
        server.route("POST", "/app/api/previewOrder", this::preview);
        server.route("POST", "/api/shop-carts/app/shop-carts/new/checkout", this::preview);
        // buy now and joining a group on the product page: the batch sent, priced as checkout prices it
        server.route("POST", "/app/api/confirmOrder", this::confirmOrder);
        // a gift card's order (its items name a card template) is the marketing part's
        server.route("POST", "/api/orders/app/orders", r -> r.body.contains("\"giftCardTemplateId\"")
                ? stamped(server.part(MarketingEndpoints.class).giftOrder(r, orders))
                // a platinum card's order (its items name a vipCommodityNo) is the account part's
                : r.body.contains("\"vipCommodityNo\"") ? server.part(OrdersAccountEndpoints.class).platinumOrder(r) : submitOrder(r));
        // a points exchange's order (type 12) is the marketing part's
        server.route("POST", "/app/api/validateCart", r -> r.body.contains("\"orderType\":\"12\"")
                ? server.part(MarketingEndpoints.class).integralOrder(r) : submitOrder(r));
        server.route("POST", "/app/api/getCartValidation", this::submitOrder);
        server.route("GET", "/app/api/getRealNameInfo", this::realNames);
        // 更换自提点: the store's self-pick stations, nearest first
        server.route("POST", "/api/merchants/app/self-pick-stations/page", this::pickStations);
        // a real name added or changed (新增/修改 → RealNameActivity), its ID card read from the picture sent
        server.route("POST", "/api/users/app/customers/check/id-card", this::readIdCard);
        server.route("POST", "/api/users/app/customers/attachment-info", r -> saveIdentity(r, false));
        server.route("PUT", "/api/users/app/customers/attachment-info", r -> saveIdentity(r, true));
        server.route("GET", "/api/merchants/app/match-stores/new", this::matchStore);
        server.route("POST", "/app/api/getConfirmShops", this::confirmShops);
        server.route("POST", "/app/api/payOrder", this::payOrder);
        server.route("POST", "/app/api/wxPayOrder", r -> thirdPay(r, "WXPAY"));
        server.route("POST", "/app/api/aliPayOrder", r -> thirdPay(r, "ALIPAY"));
        // coupons
        server.route("POST", "/api/coupons/app/getCanReceiveCouponList", this::receivableNow);
        server.route("POST", "/api/coupons/app/receive/coupon", this::receiveCoupon);
        server.route("POST", "/api/coupons/app/getCustomerCouponList", this::customerCoupons);
        server.route("GET", "/api/coupons/app/coupon-use-stores", this::couponStores);
        // a coupon's goods page: the categories it is good for; the home page's coupon module: each coupon with its goods
        server.route("POST", "/api/commodities/app/store-commodities/get-category-from-es", this::couponCategoryTree);
        server.route("POST", "/api/commodities/app/coupon-commodities", this::decorationCoupons);
        // the coupon module of types 26 and 33: its goods, each with its best coupon
        server.route("POST", "/api/commodities/app/best-coupon", this::bestCoupons);
        // the pay page's stored-value cards: the pay methods the shop allows (the cards are the marketing part's bindList);
        // pay success: the order's coupon package to share; the order list's often-bought goods
        server.route("GET", "/api/balances/app/has/available/pay-method", r -> state.get("payMethods"));
        server.route("POST", "/api/coupons/app/generate/coupon-package", this::couponPackage);
        server.route("POST", "/api/commodities/app/customer-bought-commodities", this::oftenBought);
        // the cart's often-bought page and the search page's often-bought list; the cart's for-you list
        server.route("POST", "/app/api/getCommonShops", this::oftenBought);
        server.route("POST", "/app/api/loadCommon", this::oftenBought);
        server.route("POST", "/app/api/searchCommodityList", this::search);
        server.route("POST", "/app/api/deleteCartCombinations", this::changeCartQuantities);
        // the home page: the cart follows the matched store; a banner for received coupons about to expire
        server.route("PUT", "/api/shop-carts/app/shop-carts/stores", this::switchCartStore);
        server.route("GET", "/app/api/getCouponRemind", this::couponRemind);
        // no app screen: the store's own stock system setting a goods' stock (sold out while it sits in carts)
        server.route("POST", "/stand-in/stock", this::setStock);
        server.route("POST", "/api/commodities/app/store-commodities/collect-order", this::collectOrderGoods);
    }

    // ---- pages ----

    private synchronized JsonElement page(BackendServer.Request r) {
        // a page by its code (29: the home's red-packet pop-up); a code not configured is an empty page
        if (r.param("storeCode") != null) {
            JsonElement coded = state.getAsJsonObject("codePages").get(r.param("storeCode"));
            return coded == null ? new JsonObject() : coded;
        }
        String id = r.param("pageId");
        if (id == null) id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonElement page = state.getAsJsonObject("pages").get(id);
        if (page == null) page = server.part(ViewsEndpoints.class).articlePage(id); // a "what to eat" article's page
        if (page == null) throw new BackendServer.Failure("404", "页面不存在");
        return page;
    }

    /** The banner page of a first-level category (linkInfo its code): its modules, none when the category has no banner. */
    private JsonObject categoryBanner(BackendServer.Request r) {
        JsonElement modules = state.getAsJsonObject("categoryBanners").get(String.valueOf(r.param("linkInfo")));
        JsonObject page = new JsonObject();
        page.add("pageModuleList", modules == null ? new JsonArray() : modules);
        return page;
    }

    // ---- a store's page ----

    /** The store named by the last part of the path, with its distance in metres from the customer's lat/lng and whether the customer follows it. */
    private JsonObject storeHome(BackendServer.Request r) {
        String id = r.path.substring("/api/merchants/app/stores/".length());
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("storeId").getAsString().equals(id)) continue;
            JsonObject home = s.deepCopy();
            home.addProperty("distance", String.valueOf(metres(s, r)));
            home.addProperty("focusOn", server.part(OrdersAccountEndpoints.class).follows(r, id));
            return home;
        }
        throw new BackendServer.Failure("404", "门店不存在");
    }

    /** How far the store is from the request's lat/lng, in metres. */
    private static long metres(JsonObject s, BackendServer.Request r) {
        double lat = Math.toRadians(r.param("lat") != null ? Double.parseDouble(r.param("lat")) : 0);
        double lng = Math.toRadians(r.param("lng") != null ? Double.parseDouble(r.param("lng")) : 0);
        double sLat = Math.toRadians(s.get("lat").getAsDouble()), sLng = Math.toRadians(s.get("lng").getAsDouble());
        double h = Math.pow(Math.sin((sLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(sLat) * Math.pow(Math.sin((sLng - lng) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The stores of the channel where the commodity can be taken (verified), nearest first; a storeNo asks for that store only. */
    private JsonObject writeOffStores(BackendServer.Request r) {
        if (findGoods(r.param("commodityId")) == null) throw new BackendServer.Failure("404", "商品不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (r.param("storeNo") != null && !r.param("storeNo").equals(s.get("storeId").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("storeId", s.get("storeId"));
            o.add("storeNo", s.get("storeId"));
            o.add("storeName", s.get("name"));
            o.add("storeAddress", s.get("address"));
            o.add("contactMobile", s.get("contactMobile"));
            o.add("lat", s.get("lat"));
            o.add("lng", s.get("lng"));
            o.addProperty("distance", String.valueOf(metres(s, r)));
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(o.get("distance").getAsString())));
        return slice(found, r, 10);
    }

    /** The page the request asks for (pageIndex from 1, pageSize) of a list: {list, total}. */
    private static JsonObject slice(List<JsonObject> all, BackendServer.Request r, int defaultSize) {
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", defaultSize);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        return page;
    }

    /** Store search: the stores whose name or goods hold the keyword, nearest first, each with its matching goods. */
    private JsonObject storeSearch(BackendServer.Request r) {
        String word = r.param("keyword") == null ? "" : r.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement g : goods()) {
                JsonObject c = g.getAsJsonObject();
                if (!c.get("storeId").getAsString().equals(s.get("storeId").getAsString()) || !c.get("commodityName").getAsString().contains(word)) continue;
                JsonObject sku = new JsonObject();
                sku.add("finalPrice", c.get("finalPrice"));
                sku.add("originPrice", c.get("sourcePrice"));
                JsonObject dto = new JsonObject();
                for (String k : new String[]{"commodityName", "commodityUrl", "storeCommodityId"}) dto.add(k, c.get(k));
                dto.add("soldQuantity", c.get("soldNum"));
                dto.add("storeCommoditySkuDto", sku);
                goods.add(dto);
            }
            if (goods.size() == 0 && !s.get("name").getAsString().contains(word)) continue;
            JsonObject info = new JsonObject();
            info.add("storeId", s.get("storeId"));
            info.add("storeName", s.get("name"));
            info.add("storeLogo", s.get("storeUrl"));
            info.addProperty("distance", String.valueOf(metres(s, r)));
            JsonObject row = new JsonObject();
            row.add("storeInfoDto", info);
            row.add("commodityQueryResultDtos", goods);
            found.add(row);
        }
        found.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(o.getAsJsonObject("storeInfoDto").get("distance").getAsString())));
        return slice(found, r, 20);
    }

    /** The platform's categories: each first level with its second levels (and their, here empty, lower levels). */
    private JsonArray platformCategories() {
        JsonArray out = state.getAsJsonArray("categories").deepCopy();
        for (JsonElement first : out) {
            for (JsonElement second : first.getAsJsonObject().getAsJsonArray("childCategory")) {
                JsonObject c = second.getAsJsonObject();
                if (!c.has("childCategory")) c.add("childCategory", new JsonArray());
                c.addProperty("picUrl", "https://img.invalid/" + c.get("categoryCode").getAsString() + ".png");
            }
        }
        return out;
    }

    private JsonObject memberLife() {
        return state.getAsJsonObject("memberLife");
    }

    /** One member-life sign-in a day. */
    private synchronized String memberSign() {
        JsonArray days = memberLife().getAsJsonArray("signedDays");
        String today = BackendServer.now().toLocalDate().toString();
        for (JsonElement d : days) {
            if (d.getAsString().equals(today)) throw new BackendServer.Failure("400001", "今日已签到");
        }
        days.add(today);
        return "签到成功，获得" + memberLife().get("signPoints").getAsInt() + "积分";
    }

    /** The signed days (yyyy-MM-dd) of this month (type 1) or of the month before (type 2). */
    private synchronized JsonObject signList(BackendServer.Request r) {
        java.time.YearMonth month = java.time.YearMonth.from(BackendServer.now()).minusMonths("2".equals(r.param("type")) ? 1 : 0);
        JsonArray list = new JsonArray();
        for (JsonElement d : memberLife().getAsJsonArray("signedDays")) {
            if (d.getAsString().startsWith(month.toString())) list.add(d);
        }
        JsonObject out = new JsonObject();
        out.add("dateList", list);
        return out;
    }

    /** The sign-in reminder: type 2 turns it on, 1 off. */
    private synchronized String signRemind(BackendServer.Request r) {
        boolean on = "2".equals(r.param("type"));
        memberLife().addProperty("remind", on);
        return on ? "已开启签到提醒" : "已关闭签到提醒";
    }

    // ---- goods ----

    private JsonArray goods() {
        return state.getAsJsonArray("commodities");
    }

    /** A commodity as the app's list bean reads it: stock decides whether it can be bought. */
    private JsonObject listBean(JsonObject c) {
        JsonObject o = c.deepCopy();
        boolean inStock = c.get("stock").getAsInt() > 0;
        o.addProperty("isAvailable", inStock);
        o.addProperty("isAllowedAddCart", inStock);
        o.addProperty("isAllowedPurchase", inStock);
        if (!inStock) o.addProperty("buyError", "商品已售罄");
        if (c.has("specInfo")) {
            o.add("stockGoods", stockGoods(c));
            // the values of its own SKU, which the specification pop-up chooses when it opens
            o.add("specNameValues", o.getAsJsonArray("stockGoods").get(0).getAsJsonObject().getAsJsonObject("bean").get("specNameValues"));
        }
        if (!o.has("promotionSummaryInfos")) o.add("promotionSummaryInfos", new JsonArray()); // no promotion runs
        JsonObject prices = new JsonObject(); // by tier: "1" ordinary, "2" member (no member price here)
        prices.add("1", c.get("finalPrice"));
        prices.add("2", c.get("finalPrice"));
        o.add("priceMap", prices);
        return o;
    }

    /** The SKUs of a commodity with specifications: itself, under the first value of each specification. */
    private JsonArray stockGoods(JsonObject c) {
        JsonArray values = new JsonArray();
        StringBuilder desc = new StringBuilder();
        for (JsonElement spec : c.getAsJsonArray("specInfo")) {
            String value = spec.getAsJsonObject().getAsJsonArray("specValues").get(0).getAsString();
            JsonObject v = new JsonObject();
            v.addProperty("specValue", value);
            values.add(v);
            desc.append(value);
        }
        JsonObject sku = new JsonObject();
        for (String k : new String[]{"commodityId", "commodityName", "commodityUrl", "finalPrice", "sourcePrice", "stock", "storeCommodityId", "storeId"}) {
            sku.add(k, c.get(k));
        }
        sku.addProperty("skuDesc", desc.toString());
        sku.addProperty("isAllowedAddCart", c.get("stock").getAsInt() > 0);
        sku.addProperty("isAvailable", c.get("stock").getAsInt() > 0);
        sku.add("specNameValues", values);
        sku.add("promotionSummaryInfos", new JsonArray());
        JsonObject goods = new JsonObject();
        goods.add("bean", sku);
        goods.addProperty("goodsCount", c.get("stock").getAsInt());
        goods.add("goodsInfo", values);
        JsonArray out = new JsonArray();
        out.add(goods);
        return out;
    }

    private JsonObject findGoods(String id) {
        if (id == null) return null;
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            if (id.equals(c.get("storeCommodityId").getAsString()) || id.equals(c.get("commodityId").getAsString())) {
                return c;
            }
        }
        return null;
    }

    /** A page of goods, sorted by price when the request asks (ascs / desc naming commodityPrice). */
    private JsonObject pageOf(List<JsonObject> list, BackendServer.Request r) {
        JsonObject body = r.json();
        if (names(body.get("ascs")).contains("commodityPrice")) {
            list.sort(Comparator.comparing(c -> new BigDecimal(c.get("finalPrice").getAsString())));
        } else if (names(body.get("descs")).contains("commodityPrice")) {
            list.sort(Comparator.comparing((JsonObject c) -> new BigDecimal(c.get("finalPrice").getAsString())).reversed());
        } else if (names(body.get("descs")).contains("salesNum")) {
            list.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(c.get("soldNum").getAsString())).reversed());
        }
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 20);
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("total", list.size());
        page.addProperty("pages", (list.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) items.add(listBean(list.get(i)));
        page.add("list", items);
        return page;
    }

    private JsonObject categoryGoods(BackendServer.Request r) {
        // the more-products list (DecorationDataRepository.loadCommodities) asks for its goods by id
        if (r.json().has("commodityIds") || r.json().has("channelCommodityIds")) return goodsByIds(r);
        String code = r.param("categoryCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            // a first-level code takes in its children's goods
            if (r.param("storeId") != null && !r.param("storeId").equals(c.get("storeId").getAsString())) continue;
            if (code == null || c.get("categoryCode").getAsString().startsWith(code)) list.add(c);
        }
        return pageOf(list, r);
    }

    private JsonObject search(BackendServer.Request r) {
        String name = r.param("commodityName");
        List<String> scope = couponCategories(r.param("couponNo"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            if (scope != null && !scope.contains(c.get("categoryCode").getAsString())) continue;
            if (r.param("storeId") != null && !r.param("storeId").equals(c.get("storeId").getAsString())) continue;
            String category = r.param("associateCategoryCode");
            if (category != null && !category.isEmpty() && !category.equals(c.get("categoryCode").getAsString())) continue;
            if (name == null || name.trim().isEmpty() || c.get("commodityName").getAsString().contains(name.trim())) list.add(c);
        }
        return pageOf(list, r);
    }

    /** The categories a coupon may be used on (its "categoryCodes"); null for no coupon or one good on every category. */
    private List<String> couponCategories(String couponNo) {
        if (couponNo == null) return null;
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("couponNo").getAsString().equals(couponNo)) return c.has("categoryCodes") ? names(c.get("categoryCodes")) : null;
        }
        throw new BackendServer.Failure("404", "优惠券不存在");
    }

    private JsonObject goodsByIds(BackendServer.Request r) {
        List<String> wanted = names(r.json().has("commodityIds") ? r.json().get("commodityIds") : r.json().get("channelCommodityIds"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : wanted) {
            JsonObject c = findGoods(id);
            if (c != null) list.add(c);
        }
        return pageOf(list, r);
    }

    private JsonObject goodsItem(BackendServer.Request r) {
        String id = r.param("firstId") != null ? r.param("firstId") : r.param("secondId");
        if (id == null) id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject c = findGoods(id);
        if (c == null && r.param("secondId") != null) c = findGoods(r.param("secondId"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        return listBean(c);
    }

    /** A commodity's goods in a store (store-commodities/{storeId}/{commodityId}); refused when the store lacks it. */
    private JsonObject storeGoods(BackendServer.Request r) {
        String[] ids = r.path.substring("/api/commodities/app/store-commodities/".length()).split("/");
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            if (ids.length == 2 && ids[0].equals(c.get("storeId").getAsString()) && ids[1].equals(c.get("commodityId").getAsString())) return listBean(c);
        }
        throw new BackendServer.Failure("404", "门店不存在该商品");
    }

    // ---- product page and search ----

    private JsonObject commodityDetail(BackendServer.Request r) {
        JsonObject c = findGoods(r.param("commodityId"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        JsonObject detail = listBean(c);
        detail.getAsJsonArray("promotionSummaryInfos").addAll(server.part(MarketingEndpoints.class).boostSummaries(c)); // the support campaigns that list it
        if (!detail.has("commodityPicUrls")) detail.add("commodityPicUrls", new JsonArray()); // no pictures beyond commodityUrl
        return detail;
    }

    /** The other goods of the commodity's category. */
    private JsonArray sameCategoryGoods(BackendServer.Request r) {
        JsonObject c = findGoods(r.param("id"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : goods()) {
            JsonObject o = e.getAsJsonObject();
            if (o != c && o.get("categoryCode").getAsString().equals(c.get("categoryCode").getAsString())) out.add(listBean(o));
        }
        return out;
    }

    private String description(BackendServer.Request r) {
        return description(r.param("commodityId"));
    }

    /** The commodity's evaluations of one kind, newest first: 0 all, 1 good (4-5), 2 bad (1-2), 3 medium (3), 4 with pictures. */
    private List<JsonObject> comments(String commodityId, int type) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = state.getAsJsonArray("comments").deepCopy();
        all.addAll(server.part(OrdersAccountEndpoints.class).goodsComments()); // those of the evaluations submitted
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("commodityId").getAsString().equals(commodityId)) continue;
            int score = c.get("score").getAsInt();
            boolean kind = type == 1 ? score >= 4 : type == 2 ? score <= 2 : type == 3 ? score == 3
                    : type != 4 || c.getAsJsonArray("imgList").size() > 0;
            if (kind) out.add(c);
        }
        out.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
        return out;
    }

    private JsonObject comments(BackendServer.Request r) {
        return slice(comments(r.param("commodityId"), intParam(r, "type", 0)), r, 10);
    }

    private JsonObject commentCount(BackendServer.Request r) {
        String id = r.param("commodityId");
        JsonObject count = new JsonObject();
        count.addProperty("allCount", comments(id, 0).size());
        count.addProperty("goodCount", comments(id, 1).size());
        count.addProperty("badCount", comments(id, 2).size());
        count.addProperty("medium", comments(id, 3).size());
        count.addProperty("hasImg", comments(id, 4).size());
        return count;
    }

    /** The coupons that can be received for the goods asked about: those with no categories, or one of the goods' categories. */
    private JsonArray commodityCoupons(BackendServer.Request r) {
        List<String> categories = new ArrayList<>();
        for (String id : names(r.json().get("commodityIdList"))) {
            JsonObject c = findGoods(id);
            if (c != null) categories.add(c.get("categoryCode").getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : receivableCoupons(r)) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("categoryCodes") && names(c.get("categoryCodes")).stream().noneMatch(categories::contains)) continue;
            usableAt(c, r.param("storeId"));
            out.add(c);
        }
        return out;
    }

    /** The poster's share code of a commodity: the address of its QR code picture (SHARE_CODES), naming the customer who shares it. */
    private String posterCode(BackendServer.Request r) {
        JsonObject c = findGoods(r.param("commodityId"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        String sharer = server.customer(r);
        return server.baseUrl() + SHARE_CODES.substring(1) + c.get("storeCommodityId").getAsString() + (sharer == null ? "" : "-" + sharer) + ".png";
    }

    /**
     * A share code's picture: the QR code of the goods' share link, the mini program's goods page with the share's info
     * (storeId, commodityId, storeCommodityId, isShare, shareCustomerId), as the product page shares it to WeChat.
     */
    private BackendServer.Raw shareCode(BackendServer.Request r) throws Exception {
        String[] name = r.path.substring(SHARE_CODES.length()).replace(".png", "").split("-");
        JsonObject c = findGoods(name[0]);
        if (c == null) throw new BackendServer.HttpError(404);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"storeId", "commodityId", "storeCommodityId"}) info.add(k, c.get(k));
        info.addProperty("isShare", true);
        if (name.length > 1) info.addProperty("shareCustomerId", name[1]);
        return qrPicture("/pages/goodsDetail/goodsDetail?info=" + info);
    }

    /** A 240-pixel PNG of the QR code of text (UTF-8): the posters' share codes, and MarketingEndpoints' face-to-face invite codes. */
    static BackendServer.Raw qrPicture(String text) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
                com.google.zxing.BarcodeFormat.QR_CODE, 240, 240, java.util.Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) picture.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", out);
        return new BackendServer.Raw("image/png", out.toByteArray());
    }

    /** The recipes (cookBooks) that use the commodity asked, each with its goods as list beans. */
    private JsonObject cookBooks(BackendServer.Request r) {
        JsonObject asked = findGoods(r.param("storeCommodityId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("cookBooks")) {
            JsonObject book = e.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            boolean uses = false;
            for (JsonElement id : book.remove("commodityIds").getAsJsonArray()) {
                JsonObject c = findGoods(id.getAsString());
                uses |= c == asked;
                items.add(listBean(c));
            }
            book.add("storeCommoditys", items);
            if (asked != null && uses) list.add(book);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The packages holding the commodity asked (or named in groupCommodityIds), each with its goods as sub-commodities. */
    private JsonObject groupCommodities(BackendServer.Request r) {
        JsonObject asked = findGoods(r.param("commodityId"));
        List<String> ids = new ArrayList<>();
        String named = r.param("groupCommodityIds");
        if (named != null) for (String id : named.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("groupCommodities")) {
            JsonObject g = e.getAsJsonObject();
            boolean holds = false;
            for (JsonElement i : g.getAsJsonArray("items")) {
                if (asked != null && findGoods(i.getAsJsonObject().get("commodityId").getAsString()) == asked) holds = true;
            }
            if (holds || ids.contains(g.get("id").getAsString())) list.add(groupBean(g));
        }
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 30);
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("total", list.size());
        page.addProperty("pages", (list.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(list.size(), index * size); i++) items.add(list.get(i));
        page.add("list", items);
        return page;
    }

    private JsonObject groupBean(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("items");
        o.addProperty("quantity", 1);
        JsonArray subs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("items")) {
            JsonObject c = findGoods(e.getAsJsonObject().get("commodityId").getAsString());
            JsonObject s = new JsonObject();
            for (String k : new String[]{"commodityId", "storeCommodityId", "storeId", "commodityNo", "commodityName", "commodityUrl", "finalPrice", "sourcePrice"}) {
                s.add(k, c.get(k));
            }
            s.addProperty("quantity", e.getAsJsonObject().get("quantity").getAsInt());
            s.addProperty("commodityStock", c.get("stock").getAsInt());
            s.addProperty("isAvailable", c.get("stock").getAsInt() > 0);
            s.add("commodityPicUrls", new JsonArray());
            subs.add(s);
        }
        o.add("subCommodityList", subs);
        return o;
    }

    private String description(String id) {
        JsonObject c = findGoods(id);
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        return "<p>" + c.get("commodityName").getAsString() + (c.has("salePoint") ? "，" + c.get("salePoint").getAsString() : "") + "</p>";
    }

    /** The number of goods in the request's customer's cart (also the badge's, StartEndpoints). */
    synchronized int cartCount(BackendServer.Request r) {
        int n = 0;
        for (JsonElement e : cart(r)) n += e.getAsJsonObject().get("quantity").getAsInt();
        return n;
    }

    /** The hot words: the first word of the best-selling goods' names, then the seed's words linked to a page (pageHotWords, link type 9), in one search module. */
    private JsonObject hotSearch() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods()) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(c.get("soldNum").getAsString())).reversed());
        JsonArray link = new JsonArray();
        JsonArray contents = new JsonArray();
        for (JsonObject c : list.subList(0, Math.min(6, list.size()))) {
            String word = c.get("commodityName").getAsString().split(" ")[0];
            JsonObject hot = new JsonObject();
            hot.addProperty("name", word);
            hot.addProperty("linkType", 0);
            hot.addProperty("isHot", link.size() == 0);
            link.add(hot);
            JsonObject content = new JsonObject();
            content.addProperty("value", word);
            contents.add(content);
        }
        link.addAll(state.getAsJsonArray("pageHotWords"));
        JsonObject extend = new JsonObject();
        extend.add("link", link);
        // the words the home's search box and the search page's hint show in turn
        List<String> words = new ArrayList<>();
        for (JsonElement content : contents) words.add(content.getAsJsonObject().get("value").getAsString());
        extend.addProperty("searchWord", String.join(",", words));
        JsonObject module = new JsonObject();
        module.addProperty("extend", extend.toString());
        module.add("pmContentList", contents);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject page = new JsonObject();
        page.add("pageModuleList", modules);
        return page;
    }

    /** One filter, "分类": the second-level categories that hold goods matching the keyword. */
    private JsonArray searchFilters(BackendServer.Request r) {
        String name = r.param("commodityName");
        JsonArray options = new JsonArray();
        for (JsonElement first : state.getAsJsonArray("categories")) {
            JsonElement children = first.getAsJsonObject().get("childCategory");
            if (children == null) continue;
            for (JsonElement child : children.getAsJsonArray()) {
                String code = child.getAsJsonObject().get("categoryCode").getAsString();
                for (JsonElement e : goods()) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("categoryCode").getAsString().equals(code)
                            && (name == null || name.trim().isEmpty() || c.get("commodityName").getAsString().contains(name.trim()))) {
                        JsonObject option = new JsonObject();
                        option.addProperty("code", code);
                        option.addProperty("name", child.getAsJsonObject().get("name").getAsString());
                        option.addProperty("isSelect", false);
                        options.add(option);
                        break;
                    }
                }
            }
        }
        JsonArray filters = new JsonArray();
        if (options.size() > 0) {
            JsonObject filter = new JsonObject();
            filter.addProperty("name", "分类");
            filter.add("list", options);
            filters.add(filter);
        }
        return filters;
    }

    /** The names of the goods that contain the typed word (the store's goods, when it names one). */
    private JsonArray suggestions(BackendServer.Request r) {
        String word = r.param("keyWord");
        JsonArray out = new JsonArray();
        if (word == null || word.trim().isEmpty()) return out;
        for (JsonElement e : goods()) {
            if (r.param("storeId") != null && !r.param("storeId").equals(e.getAsJsonObject().get("storeId").getAsString())) continue;
            String name = e.getAsJsonObject().get("commodityName").getAsString();
            if (name.contains(word.trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("keyWord", name);
                out.add(o);
            }
        }
        return out;
    }

    // ---- cart ----

    private synchronized JsonObject addToCart(BackendServer.Request r) {
        String id = r.param("storeCommodityId") != null ? r.param("storeCommodityId") : r.param("commodityId");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", addToCart(server.customer(r), id, intParam(r, "quantity", 1)));
        return answer;
    }

    /** Puts goods into the customer's cart (also buy again, OrdersAccountEndpoints); answers the cart item's id. */
    synchronized String addToCart(String customer, String id, int quantity) {
        JsonArray cart = cart(customer);
        JsonObject c = findGoods(id);
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        if (quantity <= 0) throw new BackendServer.Failure("400", "数量不正确");
        JsonObject item = cartItem(cart, c.get("storeCommodityId").getAsString());
        int total = (item == null ? 0 : item.get("quantity").getAsInt()) + quantity;
        if (total > c.get("stock").getAsInt()) throw new BackendServer.Failure("1001", "库存不足");
        if (item == null) {
            item = new JsonObject();
            item.addProperty("itemId", String.valueOf(ids.incrementAndGet()));
            item.addProperty("storeCommodityId", c.get("storeCommodityId").getAsString());
            item.addProperty("checked", true);
            cart.add(item);
        }
        item.addProperty("quantity", total);
        return item.get("itemId").getAsString();
    }

    /** One path, two uses: an object body adds goods, a list of item ids deletes them. */
    private synchronized Object cartItems(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonElement body;
        try {
            body = JsonParser.parseString(r.body);
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!body.isJsonArray()) return addToCart(r);
        for (JsonElement id : body.getAsJsonArray()) {
            JsonObject item = cartItemById(cart, id.getAsString());
            if (item != null) cart.remove(item);
        }
        return "删除成功";
    }

    private synchronized String updateCartItem(BackendServer.Request r) {
        JsonObject item = cartItemById(cart(r), r.param("itemId"));
        if (item == null) throw new BackendServer.Failure("404", "购物车里没有这件商品");
        if (r.param("quantity") != null) {
            int q = intParam(r, "quantity", 1);
            JsonObject c = findGoods(item.get("storeCommodityId").getAsString());
            if (q <= 0) throw new BackendServer.Failure("400", "数量不正确");
            if (q > c.get("stock").getAsInt()) throw new BackendServer.Failure("1001", "库存不足");
            item.addProperty("quantity", q);
        }
        if (r.param("checked") != null) item.addProperty("checked", Boolean.parseBoolean(r.param("checked")));
        return "修改成功";
    }

    private JsonObject cartItem(JsonArray cart, String storeCommodityId) {
        for (JsonElement e : cart) {
            if (e.getAsJsonObject().get("storeCommodityId").getAsString().equals(storeCommodityId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject cartItemById(JsonArray cart, String itemId) {
        for (JsonElement e : cart) {
            if (e.getAsJsonObject().get("itemId").getAsString().equals(itemId)) return e.getAsJsonObject();
        }
        return null;
    }

    private synchronized String setStock(BackendServer.Request r) {
        JsonObject c = findGoods(r.param("storeCommodityId"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        c.addProperty("stock", intParam(r, "stock", 0));
        return "修改成功";
    }

    private synchronized String switchCartStore(BackendServer.Request r) {
        store(r.param("targetStoreId"));
        return "切换成功";
    }

    /** The cart as the app's cart groups read it: goods in stock are valid, the others expired; an empty cart has no group. */
    private synchronized JsonArray cartGroups(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonArray groups = new JsonArray();
        if (cart.size() == 0) return groups;
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            JsonObject c = findGoods(item.get("storeCommodityId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("itemId", item.get("itemId").getAsString());
            row.addProperty("storeCommodityId", c.get("storeCommodityId").getAsString());
            row.addProperty("commodityId", c.get("commodityId").getAsString());
            row.addProperty("storeId", c.get("storeId").getAsString());
            row.addProperty("commodityName", c.get("commodityName").getAsString());
            row.addProperty("picUrl", c.get("commodityUrl").getAsString());
            row.addProperty("quantity", item.get("quantity").getAsInt());
            if (c.get("stock").getAsInt() > 0) {
                boolean checked = item.get("checked").getAsBoolean();
                row.addProperty("checked", checked);
                row.addProperty("maxStock", c.get("stock").getAsInt());
                row.addProperty("itemType", 1); // a goods row (0 and 2 are the app's own title rows)
                JsonObject price = new JsonObject();
                price.addProperty("finalPrice", c.get("finalPrice").getAsString());
                price.addProperty("salesPrice", c.get("finalPrice").getAsString());
                price.addProperty("postedPrice", c.get("sourcePrice").getAsString());
                price.addProperty("platinumVipPrice", c.get("finalPrice").getAsString()); // no member price here
                row.add("priceMap", price);
                valid.add(row);
                if (checked) total = total.add(line(c, item.get("quantity").getAsInt()));
            } else {
                JsonObject detail = new JsonObject();
                detail.addProperty("invalidType", 1);
                detail.addProperty("invalidReason", "商品已售罄");
                row.addProperty("layoutType", 1); // a goods row of the expired list
                row.add("invalidDetail", detail);
                invalid.add(row);
            }
        }
        JsonObject partition = new JsonObject();
        partition.add("cartItems", valid);
        JsonArray partitions = new JsonArray();
        partitions.add(partition);
        JsonObject group = new JsonObject();
        // the store of the cart's goods and how it serves (the checkout's ways, self-pick where it has a pick point)
        JsonObject store = store(findGoods(cart.get(0).getAsJsonObject().get("storeCommodityId").getAsString()).get("storeId").getAsString());
        group.add("title", store.get("name"));
        group.addProperty("label", serves(store.get("storeId").getAsString()));
        group.addProperty("canCheckout", total.signum() > 0);
        group.addProperty("totalPrice", money(total));
        group.addProperty("cartGroup", "1");
        JsonObject checkedPrice = new JsonObject();
        checkedPrice.addProperty("amount", money(total));
        group.add("checkedPriceVo", checkedPrice);
        group.add("validPartition", partitions);
        group.add("invalidPartition", invalid);
        groups.add(group);
        return groups;
    }

    /** The seed's store of the id (the shop's one store of that id: the leader's store picker names and places its stores by it too). */
    JsonObject store(String storeId) {
        for (JsonElement e : state.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(storeId)) return e.getAsJsonObject();
        }
        throw new BackendServer.Failure("404", "门店不存在");
    }

    /** How the store serves, comma-separated: each way of the checkout's that is on, self-pick (type 3) where the store has a pick point. */
    private String serves(String storeId) {
        List<String> ways = new ArrayList<>();
        for (JsonElement e : state.getAsJsonObject("checkout").getAsJsonArray("deliveryMethods")) {
            JsonObject way = e.getAsJsonObject();
            if (way.get("isEnable").getAsBoolean() && (way.get("type").getAsInt() != 3 || !pickStations(storeId).isEmpty())) ways.add(way.get("desc").getAsString());
        }
        return String.join(",", ways);
    }

    /** The cart page's load: with isChangeCheckStatus the items named in itemIds become the checked ones. */
    private synchronized JsonArray shoppingCart(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonObject body = r.json();
        if (body.has("isChangeCheckStatus") && body.get("isChangeCheckStatus").getAsBoolean()) {
            List<String> wanted = names(body.get("itemIds"));
            for (JsonElement e : cart) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("checked", wanted.contains(item.get("itemId").getAsString()));
            }
        }
        return cartGroups(r);
    }

    /** A cart row's new quantity: 0 takes it out of the cart, more than the stock is refused. */
    private synchronized String changeCartQuantity(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonObject item = cartItemById(cart, r.param("itemId"));
        if (item == null) throw new BackendServer.Failure("404", "购物车里没有这件商品");
        int q = intParam(r, "quantity", 0);
        if (q < 0) throw new BackendServer.Failure("400", "数量不正确");
        if (q == 0) {
            cart.remove(item);
            return "删除成功";
        }
        if (q > findGoods(item.get("storeCommodityId").getAsString()).get("stock").getAsInt()) {
            throw new BackendServer.Failure("1001", "库存不足");
        }
        item.addProperty("quantity", q);
        return "修改成功";
    }

    /** Several cart rows' new quantities at once (a list of {itemId, quantity}), as changeCartQuantity each. */
    private synchronized String changeCartQuantities(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonElement body = JsonParser.parseString(r.body);
        if (!body.isJsonArray()) throw new BackendServer.Failure("400", "参数不正确");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = cartItemById(cart, row.has("itemId") ? row.get("itemId").getAsString() : null);
            if (item == null) throw new BackendServer.Failure("404", "购物车里没有这件商品");
            int q = row.has("quantity") ? row.get("quantity").getAsInt() : 0;
            if (q < 0) throw new BackendServer.Failure("400", "数量不正确");
            if (q > findGoods(item.get("storeCommodityId").getAsString()).get("stock").getAsInt()) {
                throw new BackendServer.Failure("1001", "库存不足");
            }
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = cartItemById(cart, row.get("itemId").getAsString());
            int q = row.has("quantity") ? row.get("quantity").getAsInt() : 0;
            if (q == 0) cart.remove(item);
            else item.addProperty("quantity", q);
        }
        return "修改成功";
    }

    /** The goods of the signed-in customer's orders, the most often bought first (of the store, when it names one): the often-bought list. */
    private synchronized JsonObject oftenBought(BackendServer.Request r) {
        java.util.Map<String, Integer> bought = new java.util.LinkedHashMap<>();
        for (String id : server.part(OrdersAccountEndpoints.class).boughtGoods(r)) bought.merge(id, 1, Integer::sum);
        List<JsonObject> list = new ArrayList<>();
        bought.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(en -> {
            for (JsonElement e : goods()) {
                if (!e.getAsJsonObject().get("commodityId").getAsString().equals(en.getKey())) continue;
                if (r.param("storeId") != null && !r.param("storeId").equals(e.getAsJsonObject().get("storeId").getAsString())) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("purchasedNum", en.getValue()); // in how many orders
                list.add(c);
            }
        });
        return pageOf(list, r);
    }

    /** Checks the items the cart sends to checkout: they must be in the cart and in stock; the store delivers them. */
    private synchronized JsonObject checkConfirmOrder(BackendServer.Request r) {
        int found = 0;
        for (String id : names(r.json().get("itemIds"))) {
            JsonObject item = cartItemById(cart(r), id);
            if (item != null && findGoods(item.get("storeCommodityId").getAsString()).get("stock").getAsInt() > 0) found++;
        }
        if (found == 0) throw new BackendServer.Failure("2001", "请选择要结算的商品");
        JsonObject delivery = new JsonObject();
        delivery.addProperty("desc", "门店配送");
        delivery.addProperty("isEnable", true);
        delivery.addProperty("type", 2);
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        JsonObject info = new JsonObject();
        info.add("supportDeliveryList", deliveries);
        JsonObject answer = new JsonObject();
        answer.add("deliveryInfo", info);
        answer.add("invalidItems", new JsonArray());
        return answer;
    }

    /** Whether the account (the customer's phone) has set a balance pay password. */
    private String checkPayPassword(BackendServer.Request r) {
        if (r.param("account") == null || !state.getAsJsonObject("payPasswords").has(r.param("account"))) {
            throw new BackendServer.Failure("3005", "未设置支付密码");
        }
        return "已设置";
    }

    // ---- checkout and orders ----

    private List<JsonObject> checkedItems(JsonArray cart) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cart) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("checked").getAsBoolean() && findGoods(item.get("storeCommodityId").getAsString()).get("stock").getAsInt() > 0) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonArray orderItems(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject c = findGoods(item.get("storeCommodityId").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("itemId", item.get("itemId").getAsString());
            o.addProperty("commodityId", c.get("commodityId").getAsString());
            o.addProperty("commodityName", c.get("commodityName").getAsString());
            o.addProperty("commodityUrl", c.get("commodityUrl").getAsString());
            o.addProperty("price", c.get("finalPrice").getAsString());
            o.addProperty("quantity", item.get("quantity").getAsInt());
            o.add("storeId", c.get("storeId"));
            JsonObject price = new JsonObject(); // no member price here: a platinum member pays the final price
            price.add("salesPrice", c.get("finalPrice"));
            price.add("postedPrice", c.get("sourcePrice"));
            price.add("platinumVipPrice", c.get("finalPrice"));
            o.add("priceMap", price);
            out.add(o);
        }
        return out;
    }

    private BigDecimal amountOf(List<JsonObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            total = total.add(line(findGoods(item.get("storeCommodityId").getAsString()), item.get("quantity").getAsInt()));
        }
        return total;
    }

    /**
     * The checkout preview of the checked cart items: one store module with its goods and total, the store's
     * delivery methods and their time slots (from tomorrow), the coupons received that the amount reaches
     * (the largest as the best), and the customer with the address asked for (else the default one); a group
     * joined (type 4 with its groupNo) is a group-buy order.
     */
    private synchronized JsonObject preview(BackendServer.Request r) {
        List<JsonObject> items = batchLines(r.json());
        if (items == null) items = checkedItems(cart(r));
        if (items.isEmpty()) throw new BackendServer.Failure("2001", "请选择要结算的商品");
        JsonObject price = new JsonObject();
        price.addProperty("totalPrice", money(amountOf(items)));
        // the goods' amount as the settlement page's price rules read it (priceInfo.baseFee)
        JsonObject baseFee = new JsonObject();
        baseFee.addProperty("amount", money(amountOf(items)));
        baseFee.addProperty("totalAmount", money(amountOf(items)));
        price.add("baseFee", baseFee);
        JsonObject module = new JsonObject();
        module.add("items", orderItems(items));
        JsonObject checkout = state.getAsJsonObject("checkout");
        // goods the checkout seed marks cross-border (commodityType 1) need the buyer's real name
        for (JsonElement e : module.getAsJsonArray("items")) {
            JsonElement type = checkout.getAsJsonObject("commodityTypes").get(e.getAsJsonObject().get("commodityId").getAsString());
            if (type != null) e.getAsJsonObject().add("commodityType", type);
        }
        price.add("o2oDeliveryFeeList", deliveryFees(checkout));
        module.add("priceInfo", price);
        module.addProperty("realPayMoney", money(amountOf(items)));
        JsonObject base = new JsonObject();
        JsonObject group = new JsonObject();
        group.addProperty("o2O", true);
        base.add("moduleGroupType", group);
        base.add("selectableDeliveryMethods", checkout.get("deliveryMethods"));
        base.add("deliverySelectableTimeZones", days(checkout.getAsJsonArray("deliveryTimes")));
        base.add("toStoreSelectableTimeZones", days(checkout.getAsJsonArray("pickTimes")));
        module.add("moduleBaseInfo", base);
        JsonArray usable = new JsonArray();
        JsonObject best = null;
        for (JsonElement e : receivableCoupons(r)) {
            JsonObject c = e.getAsJsonObject();
            if (couponBase(c, module.getAsJsonArray("items")).compareTo(new BigDecimal(c.get("requiredMoney").getAsString())) < 0) continue;
            for (int i = 1; i <= c.get("hasReceivedNum").getAsInt(); i++) {
                JsonObject mine = held(c.deepCopy(), r.param("storeId"));
                mine.addProperty("couponDetailNo", c.get("couponNo").getAsString() + "-" + i);
                if (customers(usedCoupons, r).contains(mine.get("couponDetailNo"))) continue;
                usable.add(mine);
                if (best == null || new BigDecimal(best.get("discountMoney").getAsString())
                        .compareTo(new BigDecimal(mine.get("discountMoney").getAsString())) < 0) best = mine;
            }
        }
        module.add("usableCoupons", usable);
        if (best != null) module.add("optimalCoupon", best);
        // joining a group (type 4 with its number) or starting one (type 4 without) makes a group-buy order (8), which
        // the submit sends back as its orderType
        JsonElement groupNo = r.json().get("groupNo");
        boolean groupBuy = "4".equals(r.param("type"));
        boolean joins = groupNo != null && !groupNo.isJsonNull() && groupBuy;
        if (server.customer(r) != null) joining.put(server.customer(r), joins ? groupNo.getAsString() : groupBuy ? "" : null);
        if (groupBuy) {
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("orderType", 8);
            module.add("orderInfo", orderInfo);
        }
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject preview = new JsonObject();
        JsonObject customerInfo = new JsonObject();
        JsonObject me = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r,
                r.json().has("addressId") && !r.json().get("addressId").isJsonNull() ? r.json().get("addressId").getAsString() : null);
        if (me != null) {
            if (me.has("address")) customerInfo.add("address", me.get("address"));
            JsonArray identities = new JsonArray();
            for (JsonElement e : identities(me)) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.add("idCard", i.remove("idCardNo"));
                identities.add(i);
            }
            customerInfo.add("customerIdentities", identities);
            customerInfo.addProperty("pickPeopleName", me.get("nickName").getAsString());
            customerInfo.addProperty("pickPeoplePhone", me.get("phone").getAsString());
        }
        preview.add("customerInfo", customerInfo);
        // the store and its pick-up point (self-pick)
        JsonObject deliveryInfo = new JsonObject();
        JsonObject storeBase = new JsonObject();
        storeBase.addProperty("storeId", state.get("storeId").getAsInt());
        deliveryInfo.add("storeBaseInfo", storeBase);
        JsonArray pickPoints = new JsonArray();
        pickPoints.add(pickStation(r.param("homeDeliveryConfigId"))); // the station chosen (更换自提点), else the store's own
        deliveryInfo.add("selfPickConfigs", pickPoints);
        preview.add("deliveryInfo", deliveryInfo);
        preview.add("modules", modules);
        preview.add("invalidItems", new JsonArray());
        return preview;
    }

    /** The self-pick stations of the store (its pick point first), each with how many the store has. */
    private List<JsonObject> pickStations(String storeId) {
        JsonObject checkout = state.getAsJsonObject("checkout");
        List<JsonObject> all = new ArrayList<>();
        all.add(pickPoint());
        for (JsonElement e : checkout.getAsJsonArray("pickStations")) all.add(e.getAsJsonObject());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all) if (storeId == null || storeId.equals(s.get("storeId").getAsString())) out.add(s.deepCopy());
        for (JsonObject s : out) s.addProperty("selfPickStationCount", out.size());
        return out;
    }

    /** The store's own pick point (the checkout seed's pickPoint), named and placed as its store. */
    private JsonObject pickPoint() {
        JsonObject point = state.getAsJsonObject("checkout").getAsJsonObject("pickPoint").deepCopy();
        JsonObject store = store(point.get("storeId").getAsString());
        for (String k : new String[]{"name", "address", "lat", "lng"}) point.add(k, store.get(k));
        return point;
    }

    /** The pick station of the configId (of the seed's store), or the store's own pick point. */
    private JsonObject pickStation(String configId) {
        List<JsonObject> stations = pickStations(state.get("storeId").getAsString());
        for (JsonObject s : stations) if (s.get("configId").getAsString().equals(configId)) return s;
        return stations.get(0);
    }

    /** A page of the store's self-pick stations whose name holds the one asked, nearest the lat/lng sent first. */
    private JsonObject pickStations(BackendServer.Request r) {
        String name = r.param("name") == null ? "" : r.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : pickStations(r.param("storeId"))) if (s.get("name").getAsString().contains(name)) found.add(s);
        found.sort(Comparator.comparing((JsonObject s) -> metres(s, r)));
        return slice(found, r, 50);
    }

    /** Buy now from the product page: the checkout preview of the goods sent, with the store's delivery ways; a group joined (groupNo) must still need people. */
    private synchronized JsonObject confirmOrder(BackendServer.Request r) {
        JsonElement groupNo = r.json().get("groupNo");
        if (groupNo != null && !groupNo.isJsonNull()
                && server.part(MarketingEndpoints.class).groupDetailOf(groupNo.getAsString()).get("needPeopleNum").getAsInt() <= 0) {
            throw new BackendServer.Failure("600002", "该团已满");
        }
        JsonObject preview = preview(r);
        preview.getAsJsonObject("deliveryInfo").add("supportDeliveryList", state.getAsJsonObject("checkout").get("deliveryMethods"));
        return preview;
    }

    /** The lines ({itemId, storeCommodityId, quantity}) of the goods a buy-now batch names (its commodityList, else its commodityId); null for the cart's. */
    private List<JsonObject> batchLines(JsonObject batch) {
        JsonArray sent = batch.has("commodityList") && batch.get("commodityList").isJsonArray() ? batch.getAsJsonArray("commodityList") : new JsonArray();
        if (sent.size() == 0 && batch.has("commodityId") && !batch.get("commodityId").isJsonNull()) sent.add(batch);
        if (sent.size() == 0) return null;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : sent) {
            JsonObject c = findGoods(e.getAsJsonObject().get("commodityId").getAsString());
            int quantity = e.getAsJsonObject().has("quantity") ? Math.max(1, e.getAsJsonObject().get("quantity").getAsInt()) : 1;
            if (c == null) throw new BackendServer.Failure("2002", "商品不存在");
            if (c.get("stock").getAsInt() < quantity) throw new BackendServer.Failure("2003", "库存不足");
            JsonObject line = new JsonObject();
            line.addProperty("itemId", "");
            line.add("storeCommodityId", c.get("storeCommodityId"));
            line.addProperty("quantity", quantity);
            lines.add(line);
        }
        return lines;
    }

    /** The next seven days from tomorrow, each with the given time slots ({key: from, val: to}). */
    private static JsonArray days(JsonArray slots) {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 7; i++) {
            java.time.LocalDate day = BackendServer.now().toLocalDate().plusDays(i);
            JsonObject d = new JsonObject();
            d.addProperty("date", day.toString());
            d.addProperty("dateOfWeek", "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
            d.add("timeZoneList", slots);
            out.add(d);
        }
        return out;
    }

    /** The fee of each way of delivery: no freight, no weight; store delivery (type 2) from the store's minimum amount (the checkout seed's deliveryRequireAmount). */
    private static JsonArray deliveryFees(JsonObject checkout) {
        JsonArray fees = new JsonArray();
        for (JsonElement e : checkout.getAsJsonArray("deliveryMethods")) {
            JsonObject freight = new JsonObject();
            for (String key : new String[]{"postFee", "baseFreight", "baseFee", "deliveryFreeAmount", "overweightFee", "deliveryRequireAmount"}) freight.addProperty(key, "0.00");
            freight.addProperty("overweight", "0");
            freight.addProperty("baseWeight", "0");
            JsonObject fee = new JsonObject();
            fee.add("deliveryType", e.getAsJsonObject().get("type"));
            if (fee.get("deliveryType").getAsInt() == 2) freight.add("deliveryRequireAmount", checkout.get("deliveryRequireAmount"));
            fee.add("deliveryFreightVo", freight);
            fee.addProperty("itemTotalWeight", "0");
            fees.add(fee);
        }
        return fees;
    }

    /**
     * 凑单 at checkout: the goods in stock of the store asked for (storeId of its channelId) that the order lacks
     * (extendCommodityIds), those that alone make up the shortfall (remainPrice, in cents) first, the cheapest of
     * them first, then the others, the dearest first.
     */
    private synchronized JsonObject collectOrderGoods(BackendServer.Request r) {
        boolean known = false;
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            known |= s.get("storeId").getAsString().equals(r.param("storeId")) && s.get("channelId").getAsString().equals(r.param("channelId"));
        }
        if (!known) throw new BackendServer.Failure("2004", "门店不存在");
        BigDecimal remain = new BigDecimal(r.param("remainPrice") == null ? "0" : r.param("remainPrice")).movePointLeft(2);
        JsonArray ordered = r.json().has("extendCommodityIds") ? r.json().getAsJsonArray("extendCommodityIds") : new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : goods()) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("storeId").getAsString().equals(r.param("storeId")) || c.get("stock").getAsInt() <= 0) continue;
            if (!ordered.contains(new com.google.gson.JsonPrimitive(c.get("commodityId").getAsInt()))) list.add(c);
        }
        list.sort(Comparator.comparing((JsonObject c) -> new BigDecimal(c.get("finalPrice").getAsString()).compareTo(remain) < 0)
                .thenComparing(c -> new BigDecimal(c.get("finalPrice").getAsString()).compareTo(remain) < 0
                        ? new BigDecimal(c.get("finalPrice").getAsString()).negate() : new BigDecimal(c.get("finalPrice").getAsString())));
        return pageOf(list, r);
    }

    /** The customer's saved real-name identities (cross-border goods), from the checkout seed. */
    private JsonArray identities(JsonObject customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonObject("checkout").getAsJsonArray("identities")) {
            if (e.getAsJsonObject().get("customerId").getAsString().equals(customer.get("customerId").getAsString())) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.remove("customerId");
                out.add(i);
            }
        }
        return out;
    }

    /**
     * Stands in for the ID-card reading service: the picture sent (idCardImage, Base64) is one of the card
     * pictures it knows (checkout.idCardPictures, by the SHA-256 of its bytes), read as its side (type 1 the
     * front, with the name and number; 2 the back); any other picture can't be read.
     */
    private JsonObject readIdCard(BackendServer.Request r) throws Exception {
        String image = r.param("idCardImage");
        if (image == null) throw new BackendServer.Failure("10020", "身份证识别失败");
        // A real ID-card reading service reads the name and number off any legible picture of a
        // card. This one only hashes the decoded bytes and looks the digest up in the seed. So a
        // picture that is not listed fails with 10020, even a new photo or a re-encoded copy of a
        // known card, because any changed byte changes the digest.
        byte[] sha = java.security.MessageDigest.getInstance("SHA-256").digest(java.util.Base64.getMimeDecoder().decode(image));
        StringBuilder hex = new StringBuilder();
        for (byte b : sha) hex.append(String.format("%02x", b));
        JsonElement card = state.getAsJsonObject("checkout").getAsJsonObject("idCardPictures").get(hex.toString());
        if (card == null) throw new BackendServer.Failure("10020", "身份证识别失败");
        return card.getAsJsonObject();
    }

    /** Adds a real name to the signed-in customer's (name, idCardNo and both sides' pictures), or changes one of them (update, by id). */
    private synchronized Boolean saveIdentity(BackendServer.Request r, boolean update) {
        JsonObject me = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r, null);
        if (me == null) throw new BackendServer.Failure("990406", "请先登录");
        JsonArray all = state.getAsJsonObject("checkout").getAsJsonArray("identities");
        JsonObject identity = null;
        for (JsonElement e : all) {
            if (update && e.getAsJsonObject().get("id").getAsString().equals(r.param("id"))
                    && e.getAsJsonObject().get("customerId").equals(me.get("customerId"))) identity = e.getAsJsonObject();
        }
        if (update && identity == null) throw new BackendServer.Failure("10021", "身份信息不存在");
        for (String k : new String[]{"name", "idCardNo", "idCardFrontUrl", "idCardBackUrl"}) {
            if (r.param(k) == null || r.param(k).isEmpty()) throw new BackendServer.Failure("10022", "请完善身份信息");
        }
        if (identity == null) {
            identity = new JsonObject();
            identity.add("customerId", me.get("customerId"));
            identity.addProperty("id", "R" + (all.size() + 1));
            all.add(identity);
        }
        for (String k : new String[]{"name", "idCardNo", "idCardFrontUrl", "idCardBackUrl"}) identity.addProperty(k, r.param(k));
        return true;
    }

    /** The signed-in customer's real-name identities. */
    private JsonArray realNames(BackendServer.Request r) {
        JsonObject me = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r, null);
        if (me == null) throw new BackendServer.Failure("990406", "请先登录");
        return identities(me);
    }

    /** The store nearest to the place (lat, lng) with its delivery and pick-up configs: an address chosen at checkout. */
    private JsonObject matchStore(BackendServer.Request r) {
        JsonObject nearest = null;
        long best = Long.MAX_VALUE;
        for (JsonElement e : state.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            long d = metres(s, r);
            if (d < best) {
                best = d;
                nearest = s;
            }
        }
        JsonObject checkout = state.getAsJsonObject("checkout");
        JsonObject store = new JsonObject();
        store.add("storeId", nearest.get("storeId"));
        store.add("channelId", nearest.get("channelId"));
        store.add("name", nearest.get("name"));
        store.addProperty("whetherScope", true);
        JsonObject delivery = new JsonObject();
        delivery.add("configId", checkout.get("deliveryConfigId"));
        store.add("deliveryConfig", delivery);
        JsonObject pick = new JsonObject();
        pick.add("configId", checkout.getAsJsonObject("pickPoint").get("configId"));
        store.add("selfPickConfig", pick);
        store.add("configId", checkout.get("deliveryConfigId"));
        return store;
    }

    /**
     * The confirm-order page of buying one commodity now: the store's goods line, its delivery ways (store
     * delivery with its days and slots, self-pick at its pick-up point), the customer's address (the one asked
     * for, else the default) and the amount.
     */
    private JsonArray confirmShops(BackendServer.Request r) {
        JsonObject params = r.json();
        String id = params.has("commodityId") ? params.get("commodityId").getAsString() : null;
        // a points exchange (type "2") is of the points goods, a points order
        boolean points = params.has("type") && "2".equals(params.get("type").getAsString());
        JsonObject goods = points ? server.part(MarketingEndpoints.class).integralGoods(id) : findGoods(id);
        if (goods == null) throw new BackendServer.Failure("2002", "商品不存在");
        int quantity = params.has("quantity") && params.get("quantity").getAsInt() > 0 ? params.get("quantity").getAsInt() : 1;
        if (goods.get("stock").getAsInt() < quantity) throw new BackendServer.Failure("2003", "库存不足");
        JsonObject checkout = state.getAsJsonObject("checkout");
        JsonObject shop = new JsonObject();
        JsonObject me = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r,
                params.has("addressId") && !params.get("addressId").isJsonNull() ? params.get("addressId").getAsString() : null);
        if (me != null && me.has("address")) shop.add("address", me.get("address"));
        shop.addProperty("amount", money(line(goods, quantity)));
        shop.addProperty("discountMap", "{}");
        shop.addProperty("orderType", points ? "12" : "1");
        shop.addProperty("integral", points);
        shop.addProperty("itemTotalWeight", "0");
        JsonObject item = new JsonObject();
        item.addProperty("commodityId", goods.get("commodityId").getAsInt());
        item.add("commodityName", goods.get("commodityName"));
        item.add("picUrl", goods.get("commodityUrl"));
        item.addProperty("quantity", quantity);
        JsonObject price = new JsonObject();
        price.add("salesPrice", goods.get("finalPrice"));
        price.add("postedPrice", goods.get("sourcePrice"));
        price.add("platinumVipPrice", goods.get("finalPrice")); // no member price here, as orderItems
        item.add("priceMap", price);
        JsonArray partition = new JsonArray();
        partition.add(item);
        shop.add("validPartition", partition);
        shop.add("invalidPartition", new JsonArray());
        shop.add("usableCoupons", new JsonArray());
        JsonArray ways = new JsonArray();
        JsonArray fees = new JsonArray();
        for (JsonElement e : checkout.getAsJsonArray("deliveryMethods")) {
            JsonObject way = e.getAsJsonObject().deepCopy();
            way.add("enable", way.get("isEnable"));
            ways.add(way);
            JsonObject fee = new JsonObject();
            fee.add("deliveryType", way.get("type"));
            JsonObject freight = new JsonObject();
            for (String key : new String[]{"postFee", "baseFreight", "baseFee", "deliveryRequireAmount", "deliveryFreeAmount", "overweightFee"}) {
                freight.addProperty(key, "0.00");
            }
            freight.addProperty("overweight", "0");
            freight.addProperty("baseWeight", "0");
            fee.add("deliveryFreightVo", freight);
            fees.add(fee);
        }
        JsonObject home = new JsonObject();
        home.addProperty("nowArriveStatus", 0);
        home.add("selectableTimeZones", days(checkout.getAsJsonArray("deliveryTimes")));
        JsonObject pickPoint = pickPoint();
        pickPoint.add("selectableTimeZones", days(checkout.getAsJsonArray("pickTimes")));
        pickPoint.addProperty("initPurchaseAmount", "0");
        pickPoint.addProperty("initPurchaseAmountVip", "0");
        JsonArray pickPoints = new JsonArray();
        pickPoints.add(pickPoint);
        JsonObject config = new JsonObject();
        config.add("homeDeliveryConfig", home);
        config.add("selfPickConfigVos", pickPoints);
        config.add("supportDeliveryList", ways.deepCopy());
        JsonObject store = new JsonObject();
        store.add("storeId", goods.get("storeId"));
        for (JsonElement e : state.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("storeId").equals(goods.get("storeId"))) store.add("name", e.getAsJsonObject().get("name"));
        }
        store.addProperty("freeAmountLimit", "0");
        store.addProperty("startSendAmount", "0");
        store.add("supportDeliveryList", ways);
        JsonObject storeConfig = new JsonObject();
        storeConfig.addProperty("configId", checkout.get("deliveryConfigId").getAsString());
        storeConfig.addProperty("orderWeightLimit", "");
        storeConfig.addProperty("requireAmount", "0");
        JsonArray storeConfigs = new JsonArray();
        storeConfigs.add(storeConfig);
        store.add("configList", storeConfigs);
        JsonObject deliveryInfo = new JsonObject();
        deliveryInfo.add("postFeeList", fees);
        deliveryInfo.add("storeDeliveryConfig", config);
        deliveryInfo.add("storeInfo", store);
        shop.add("storeDeliveryInfo", deliveryInfo);
        JsonArray shops = new JsonArray();
        shops.add(shop);
        return shops;
    }

    /** A gift card's order (the marketing part's, kept here) with its creation time, from which its time to pay runs. */
    private synchronized JsonObject stamped(JsonObject order) {
        orders.getAsJsonObject(order.get("orderNo").getAsString())
                .addProperty("createTime", BackendServer.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return order;
    }

    /** The milliseconds left to pay an order created at the time (yyyy-MM-dd HH:mm:ss): 30 minutes from it, none after. */
    static String leftToPay(String createTime) {
        java.time.LocalDateTime due = java.time.LocalDateTime.parse(createTime.replace(' ', 'T')).plusMinutes(30);
        return String.valueOf(Math.max(0, java.time.Duration.between(BackendServer.now(), due).toMillis()));
    }

    /** An order made at checkout, as stored (null if there is none). */
    public synchronized JsonObject placedOrder(String orderNo) {
        return orders.has(orderNo) ? orders.getAsJsonObject(orderNo).deepCopy() : null;
    }

    /**
     * Turns the checked cart items into an unpaid order and takes them out of the cart; keeps what the
     * checkout sends with it (the first module's remark, delivery way and time, pick-up person, address
     * and real name). A coupon in its discounts comes off the amount, when the goods reach it, and is used up.
     */
    private synchronized JsonObject submitOrder(BackendServer.Request r) {
        JsonArray cart = cart(r);
        JsonElement body = r.body.isEmpty() ? new JsonArray() : JsonParser.parseString(r.body);
        JsonObject sent = body.isJsonArray() && body.getAsJsonArray().size() > 0 ? body.getAsJsonArray().get(0).getAsJsonObject()
                : body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject delivery = sent.has("delivery") ? sent.getAsJsonObject("delivery") : new JsonObject();
        JsonObject coupon = sentCoupon(r, sent);
        String group = isBuyNow(cart, sent) && sent.has("orderType") && "8".equals(sent.get("orderType").getAsString()) ? joining.get(server.customer(r)) : null;
        if (group != null && !group.isEmpty() && server.part(MarketingEndpoints.class).groupDetailOf(group).get("needPeopleNum").getAsInt() <= 0) {
            throw new BackendServer.Failure("600002", "该团已满");
        }
        boolean buyNow = isBuyNow(cart, sent);
        JsonObject order = buyNow ? buyNowOrder(sent.getAsJsonArray("orderItems")) : submitOrder(cart);
        BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
        if (coupon != null && couponBase(coupon, order.getAsJsonArray("orderItemDtos")).compareTo(new BigDecimal(coupon.get("requiredMoney").getAsString())) >= 0) {
            order.addProperty("amount", money(amount.subtract(new BigDecimal(coupon.get("discountMoney").getAsString()))));
            JsonObject used = new JsonObject();
            used.add("couponId", coupon.get("couponId"));
            used.add("discountMoney", coupon.get("discountMoney"));
            order.add("usedCoupon", used);
            customers(usedCoupons, r).add(coupon.get("couponDetailNo"));
        }
        order.addProperty("deliveryType", delivery.has("deliveryType") && delivery.get("deliveryType").getAsInt() > 0
                ? delivery.get("deliveryType").getAsInt() : 2);
        for (String key : new String[]{"bespokeTimeFrom", "bespokeTimeTo", "buyerName", "buyerPhone"}) {
            if (delivery.has(key)) order.add(key, delivery.get(key));
        }
        for (String key : new String[]{"buyerRemark", "addressId", "realInfo"}) {
            if (sent.has(key)) order.add(key, sent.get(key));
        }
        JsonObject buyer = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r, null);
        if (group != null) { // the group the buy-now checkout joined, or the one it starts (its payment opens it): a group-buy order of that group
            order.addProperty("orderType", 8);
            if (group.isEmpty()) {
                group = order.get("orderGroupNo").getAsString();
                order.addProperty("startsGroup", true);
            }
            order.addProperty("orderGroupNo", group);
            order.addProperty("groupNo", group);
        }
        if (buyer != null) { // the product page's barrage names who bought
            JsonObject who = new JsonObject();
            who.add("customerId", buyer.get("customerId"));
            who.add("nickName", buyer.get("nickName"));
            order.add("buyer", who);
        }
        order.addProperty("createTime", BackendServer.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.part(OrdersAccountEndpoints.class).placed(r, order,
                findGoods(order.getAsJsonArray("orderItemDtos").get(0).getAsJsonObject().get("commodityId").getAsString()).get("storeId").getAsInt());
        // the app reads the answer's orderItemDtos as the goods that went invalid: the checked cart lines the order
        // left out (sold out since checkout), which stay in the cart
        List<JsonObject> leftOut = new ArrayList<>();
        for (JsonElement e : cart) if (!buyNow && e.getAsJsonObject().get("checked").getAsBoolean()) leftOut.add(e.getAsJsonObject());
        JsonObject answer = order.deepCopy();
        answer.add("orderItemDtos", orderItems(leftOut));
        return answer;
    }

    /** The amount of the order lines (commodityId, price, quantity) that a coupon counts: those of its categories, or all for one of every category. */
    private BigDecimal couponBase(JsonObject coupon, JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            if (coupon.has("categoryCodes") && !names(coupon.get("categoryCodes"))
                    .contains(findGoods(line.get("commodityId").getAsString()).get("categoryCode").getAsString())) continue;
            total = total.add(new BigDecimal(line.get("price").getAsString()).multiply(BigDecimal.valueOf(line.get("quantity").getAsInt())));
        }
        return total;
    }

    /** The received, unused coupon that the checkout's discounts name (type 1, by couponDetailNo); null for none, refused when it is no such coupon. */
    private JsonObject sentCoupon(BackendServer.Request r, JsonObject sent) {
        if (!sent.has("discounts") || !sent.get("discounts").isJsonArray()) return null;
        for (JsonElement e : sent.getAsJsonArray("discounts")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("discountNo") || !"1".equals(d.has("discountType") ? d.get("discountType").getAsString() : null)) continue;
            String no = d.get("discountNo").getAsString();
            for (JsonElement c : receivableCoupons(r)) {
                JsonObject coupon = c.getAsJsonObject();
                String n = no.substring(Math.min(no.length(), coupon.get("couponNo").getAsString().length() + 1));
                if (no.startsWith(coupon.get("couponNo").getAsString() + "-") && n.matches("\\d{1,6}")
                        && Integer.parseInt(n) <= coupon.get("hasReceivedNum").getAsInt() && !customers(usedCoupons, r).contains(d.get("discountNo"))) {
                    coupon.add("couponDetailNo", d.get("discountNo"));
                    return coupon;
                }
            }
            throw new BackendServer.Failure("4003", "优惠券不可用");
        }
        return null;
    }

    /** Whether the checkout names goods of its own (buy now) rather than items of the cart. */
    private boolean isBuyNow(JsonArray cart, JsonObject sent) {
        if (!sent.has("orderItems") || sent.getAsJsonArray("orderItems").size() == 0) return false;
        for (JsonElement e : sent.getAsJsonArray("orderItems")) {
            JsonObject i = e.getAsJsonObject();
            if (i.has("itemId") && !i.get("itemId").isJsonNull() && cartItemById(cart, i.get("itemId").getAsString()) != null) return false;
        }
        return true;
    }

    /** Buy now: an unpaid order of the goods the checkout names (commodityId, quantity); the cart stays as it is. */
    private synchronized JsonObject buyNowOrder(JsonArray sentItems) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : sentItems) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject c = findGoods(sent.get("commodityId").getAsString());
            int quantity = sent.get("quantity").getAsInt();
            if (c == null || c.get("stock").getAsInt() < quantity) throw new BackendServer.Failure("2003", "库存不足");
            JsonObject line = new JsonObject();
            line.addProperty("itemId", "");
            line.add("storeCommodityId", c.get("storeCommodityId"));
            line.addProperty("quantity", quantity);
            items.add(line);
        }
        return newOrder(items);
    }

    private synchronized JsonObject submitOrder(JsonArray cart) {
        List<JsonObject> items = checkedItems(cart);
        if (items.isEmpty()) throw new BackendServer.Failure("2001", "请选择要结算的商品");
        JsonObject order = newOrder(items);
        for (JsonObject item : items) cart.remove(item);
        return order;
    }

    /** An unpaid order of the lines ({itemId, storeCommodityId, quantity}); their goods' stock goes down. */
    private JsonObject newOrder(List<JsonObject> items) {
        String orderNo = "SO" + ids.incrementAndGet();
        int size = 0;
        for (JsonObject item : items) size += item.get("quantity").getAsInt();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderGroupNo", "G" + orderNo);
        order.addProperty("amount", money(amountOf(items)));
        order.addProperty("orderType", 1);
        order.addProperty("deliveryType", 2);
        order.addProperty("commodityTotalSize", size);
        order.add("orderItemDtos", orderItems(items));
        JsonArray first = order.getAsJsonArray("orderItemDtos");
        order.addProperty("picUrl", first.get(0).getAsJsonObject().get("commodityUrl").getAsString());
        order.addProperty("paid", false);
        orders.add(orderNo, order);
        for (JsonObject item : items) {
            JsonObject c = findGoods(item.get("storeCommodityId").getAsString());
            c.addProperty("stock", c.get("stock").getAsInt() - item.get("quantity").getAsInt());
        }
        return order;
    }

    private JsonObject order(BackendServer.Request r) {
        String no = r.param("orderNo");
        if (no == null || !orders.has(no)) throw new BackendServer.Failure("404", "订单不存在");
        JsonObject order = orders.getAsJsonObject(no);
        if (order.get("paid").getAsBoolean()) throw new BackendServer.Failure("3002", "订单已支付");
        return order;
    }

    /** Balance payment: needs the customer's pay password (sent encrypted with the stand-in's public key) and enough balance; lowers the balance. */
    private synchronized JsonObject payOrder(BackendServer.Request r) throws Exception {
        JsonObject order = order(r);
        String channel = r.param("payChannel");
        if ("CARD_PAY".equals(channel)) { // a bound pet card (cardNo) pays from its own balance
            return payFrom(r, order, server.part(MarketingEndpoints.class).boundPetCard(r, r.param("cardNo")), "decDeposit", "储值卡余额不足");
        }
        if (!PAY_BALANCE.equals(channel)) return thirdPay(r, channel);
        JsonObject dto = r.json().has("jointBalancePayDto") ? r.json().getAsJsonObject("jointBalancePayDto") : new JsonObject();
        if (!dto.has("pwdEncryStr") || dto.get("pwdEncryStr").getAsString().isEmpty()) {
            throw new BackendServer.Failure("3003", "请输入支付密码");
        }
        JsonObject me = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r, null);
        JsonElement kept = me == null ? null : state.getAsJsonObject("payPasswords").get(me.get("phone").getAsString());
        if (kept == null || !kept.getAsString().equals(server.decrypt(dto.get("pwdEncryStr").getAsString()))) {
            throw new BackendServer.Failure("MS092062", "支付密码错误，请重新输入");
        }
        return payFrom(r, order, wallet(r), "balance", "余额不足");
    }

    /**
     * Takes the order's amount from the money the holder keeps under key (refused with notEnough when it doesn't
     * cover it) and marks the order paid (a group-buy order counts its buyer into the group); answers as the pay call does.
     */
    private JsonObject payFrom(BackendServer.Request r, JsonObject order, JsonObject holder, String key, String notEnough) {
        BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
        BigDecimal balance = new BigDecimal(holder.get(key).getAsString());
        if (balance.compareTo(amount) < 0) throw new BackendServer.Failure("3004", notEnough);
        holder.addProperty(key, money(balance.subtract(amount)));
        order.addProperty("paid", true);
        server.part(OrdersAccountEndpoints.class).paid(order.get("orderNo").getAsString());
        JsonObject buyer = server.part(OrdersAccountEndpoints.class).checkoutCustomer(r, null);
        if (order.has("startsGroup")) {
            server.part(MarketingEndpoints.class).openGroup(order.get("groupNo").getAsString(),
                    findGoods(order.getAsJsonArray("orderItemDtos").get(0).getAsJsonObject().get("commodityId").getAsString()), buyer);
        } else if (order.has("groupNo")) {
            server.part(MarketingEndpoints.class).joinGroup(order.get("groupNo").getAsString(), buyer.get("nickName").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", "T" + order.get("orderNo").getAsString());
        answer.addProperty("isZeroPay", false);
        answer.addProperty("t", "PAID");
        return answer;
    }

    /** WeChat Pay / Alipay stand-in: a trade number to pay with, for the order's amount; the order stays unpaid. */
    private synchronized JsonObject thirdPay(BackendServer.Request r, String channel) throws Exception {
        JsonObject order = order(r);
        // WeChat Pay's signed parameters, as for a recharge (its stand-in then answers unpaid)
        if ("WXPAY".equals(channel)) return server.part(GlueEndpoints.class).wxPayParams(order.get("orderNo").getAsString(), channel, order.get("amount").getAsString());
        // Alipay's order string, or UnionPay's request when the shop pays through it, as for a recharge
        if ("ALIPAY".equals(channel)) return server.part(GlueEndpoints.class).aliPayParams(order.get("orderNo").getAsString(), channel, r.param("serviceType"), order.get("amount").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("tradeNo", "T" + order.get("orderNo").getAsString());
        answer.addProperty("payWay", channel);
        answer.addProperty("zeroPay", false);
        answer.addProperty("isZeroPay", false);
        answer.add("t", new JsonObject());
        return answer;
    }

    // ---- coupons ----

    /** The request's customer's list under holder, made when first asked (a guest's under ""). */
    private JsonArray customers(JsonObject holder, BackendServer.Request r) {
        String me = server.customer(r) == null ? "" : server.customer(r);
        if (!holder.has(me)) holder.add(me, new JsonArray());
        return holder.getAsJsonArray(me);
    }

    private int received(BackendServer.Request r, String couponNo) {
        int n = 0;
        for (JsonElement e : customers(receivedCoupons, r)) if (e.getAsString().equals(couponNo)) n++;
        return n;
    }

    /** The coupons still valid (an expired one can't be received or used), with what this customer has received of each. */
    private synchronized JsonArray receivableCoupons(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            if (expired(e.getAsJsonObject())) continue;
            JsonObject c = e.getAsJsonObject().deepCopy();
            int mine = received(r, c.get("couponNo").getAsString());
            c.addProperty("hasReceivedNum", mine);
            c.addProperty("isAlreadyReceived", mine > 0);
            c.addProperty("isClaim", mine > 0);
            out.add(c);
        }
        return out;
    }

    /** The received coupons whose validity ends within three days: a reminder, or "" (no banner). */
    private synchronized String couponRemind(BackendServer.Request r) {
        java.time.LocalDateTime soon = BackendServer.now().plusDays(3);
        int n = 0;
        for (JsonElement e : receivableCoupons(r)) {
            JsonObject c = e.getAsJsonObject();
            if (java.time.LocalDateTime.parse(c.get("validityEndTime").getAsString().replace(' ', 'T')).isBefore(soon)) {
                n += c.get("hasReceivedNum").getAsInt();
            }
        }
        return n == 0 ? "" : "您有" + n + "张优惠券即将过期";
    }

    /** The coupons that can be received now (their receiving window open), each saying whether it is good at the store asked. */
    private JsonArray receivableNow(BackendServer.Request r) {
        JsonArray now = new JsonArray();
        for (JsonElement e : receivableCoupons(r)) {
            if (sendWindow(e.getAsJsonObject()) != 0) continue;
            usableAt(e.getAsJsonObject(), r.param("storeId"));
            now.add(e);
        }
        return now;
    }

    /** A page of the coupons that can be received now, with what this customer has received of each. */
    private JsonObject couponPage(BackendServer.Request r) {
        JsonArray all = receivableNow(r);
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.add("list", list);
        return page;
    }

    /** Whether now is before (-1), within (0) or after (1) the coupon's receiving window (sendStartTime to sendEndTime). */
    private static int sendWindow(JsonObject coupon) {
        java.time.LocalDateTime now = BackendServer.now();
        if (now.isBefore(java.time.LocalDateTime.parse(coupon.get("sendStartTime").getAsString().replace(' ', 'T')))) return -1;
        return now.isAfter(java.time.LocalDateTime.parse(coupon.get("sendEndTime").getAsString().replace(' ', 'T'))) ? 1 : 0;
    }

    /** Whether the coupon's validity ended before now. */
    private static boolean expired(JsonObject coupon) {
        return java.time.LocalDateTime.parse(coupon.get("validityEndTime").getAsString().replace(' ', 'T')).isBefore(BackendServer.now());
    }

    /**
     * The signed-in customer's coupons by status: "1" those received, not used on an order and
     * still valid, "0" those used on an order, "3" those received whose validity has ended; others none.
     * Each is one received coupon, with its number (couponNo-n, as checkout offers it) and the goods it is good on.
     */
    private synchronized JsonObject customerCoupons(BackendServer.Request r) {
        if (server.customer(r) == null) throw new BackendServer.Failure(BackendServer.TOKEN_INVALID, "请先登录");
        JsonArray list = new JsonArray();
        boolean past = "3".equals(r.param("status")), used = "0".equals(r.param("status"));
        if (past || used || "1".equals(r.param("status"))) {
            for (JsonElement e : state.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!used && expired(c) != past) continue;
                for (int i = 1; i <= received(r, c.get("couponNo").getAsString()); i++) {
                    String detailNo = c.get("couponNo").getAsString() + "-" + i;
                    if (!past && customers(usedCoupons, r).contains(new com.google.gson.JsonPrimitive(detailNo)) != used) continue;
                    JsonObject mine = held(c.deepCopy(), r.param("storeId"));
                    mine.addProperty("couponDetailNo", detailNo);
                    mine.addProperty("commodityScopeName", scopeName(c));
                    list.add(mine);
                }
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", intParam(r, "pageIndex", 1));
        page.addProperty("total", list.size());
        page.add("list", list);
        return page;
    }

    /** How many received coupons the request's customer holds, not used on an order and still valid (the Me tab's 优惠券). */
    int heldCoupons(BackendServer.Request r) {
        int n = 0;
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            if (expired(e.getAsJsonObject())) continue;
            String couponNo = e.getAsJsonObject().get("couponNo").getAsString();
            for (int i = 1; i <= received(r, couponNo); i++) {
                if (!customers(usedCoupons, r).contains(new com.google.gson.JsonPrimitive(couponNo + "-" + i))) n++;
            }
        }
        return n;
    }

    /** The stores where the coupon of couponId can be used (its "storeIds", else every store), a page of them. */
    private JsonObject couponStores(BackendServer.Request r) {
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("couponId") || !c.get("couponId").getAsString().equals(r.param("couponId"))) continue;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement s : state.getAsJsonArray("stores")) {
                JsonObject store = s.getAsJsonObject();
                if (c.has("storeIds") && !names(c.get("storeIds")).contains(store.get("storeId").getAsString())) continue;
                JsonObject o = new JsonObject();
                o.add("storeName", store.get("name"));
                o.add("address", store.get("address"));
                o.add("storeUrl", store.get("storeUrl"));
                found.add(o);
            }
            return slice(found, r, 10);
        }
        throw new BackendServer.Failure("404", "优惠券不存在");
    }

    /** The store's categories that the coupon of couponNo is good for: a first level with those of its children in the coupon's categories. */
    private JsonArray couponCategoryTree(BackendServer.Request r) {
        List<String> scope = couponCategories(r.param("couponNo"));
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("categories")) {
            JsonObject first = e.getAsJsonObject().deepCopy();
            if (scope != null && !scope.contains(first.get("categoryCode").getAsString())) {
                JsonArray children = new JsonArray();
                for (JsonElement c : first.getAsJsonArray("childCategory")) {
                    if (scope.contains(c.getAsJsonObject().get("categoryCode").getAsString())) children.add(c);
                }
                if (children.size() == 0) continue;
                first.add("childCategory", children);
            }
            out.add(first);
        }
        return out;
    }

    /**
     * The home page's coupon module: for each {title, couponId, commodityIds} asked, the coupon (while
     * valid) with what this customer has received of it, whether any are left (status 1, 5 when none
     * are), and its goods.
     */
    private synchronized JsonArray decorationCoupons(BackendServer.Request r) {
        JsonArray out = new JsonArray();
        JsonElement asked = r.json().get("idMaps");
        for (JsonElement e : asked == null || !asked.isJsonArray() ? new JsonArray() : asked.getAsJsonArray()) {
            JsonObject idMap = e.getAsJsonObject();
            for (JsonElement c : receivableCoupons(r)) {
                JsonObject coupon = c.getAsJsonObject();
                if (!coupon.get("couponId").getAsString().equals(idMap.get("couponId").getAsString())) continue;
                coupon.add("title", idMap.get("title"));
                coupon.addProperty("status", receivingStatus(coupon));
                JsonArray goods = new JsonArray();
                for (String id : names(idMap.get("commodityIds"))) {
                    JsonObject g = findGoods(id);
                    if (g != null) goods.add(listBean(g));
                }
                JsonObject entry = new JsonObject();
                entry.add("couponEntity", coupon);
                entry.add("commodityList", goods);
                out.add(entry);
            }
        }
        return out;
    }

    /** A coupon's receiving status as the coupon modules read it: 0 before its receiving window, 3 after it, 5 when none are left, else 1. */
    private static int receivingStatus(JsonObject coupon) {
        int window = sendWindow(coupon);
        return window < 0 ? 0 : window > 0 ? 3 : coupon.get("getNum").getAsInt() < coupon.get("num").getAsInt() ? 1 : 5;
    }

    /**
     * The goods asked for (commodityIds or channelCommodityIds) of the store, each with the coupon in its receiving
     * window that takes the most off it (of those good on its category whose threshold its price reaches), with its
     * receiving status for the customer, as a page of {key: goods, its finalPrice the price after the coupon, val: coupon};
     * goods that no coupon covers are left out.
     */
    private synchronized JsonObject bestCoupons(BackendServer.Request r) {
        JsonArray all = new JsonArray();
        for (String id : names(r.json().has("commodityIds") ? r.json().get("commodityIds") : r.json().get("channelCommodityIds"))) {
            JsonObject g = findGoods(id);
            if (g == null || !g.get("storeId").getAsString().equals(r.param("storeId"))) continue;
            JsonObject best = null;
            for (JsonElement e : receivableCoupons(r)) {
                JsonObject c = e.getAsJsonObject();
                if (sendWindow(c) != 0 || c.has("categoryCodes") && !names(c.get("categoryCodes")).contains(g.get("categoryCode").getAsString())) continue;
                if (new BigDecimal(g.get("finalPrice").getAsString()).compareTo(new BigDecimal(c.get("requiredMoney").getAsString())) < 0) continue;
                if (best == null || new BigDecimal(c.get("discountMoney").getAsString()).compareTo(new BigDecimal(best.get("discountMoney").getAsString())) > 0) best = c;
            }
            if (best == null) continue;
            best.add("title", best.get("couponName"));
            best.addProperty("status", receivingStatus(best));
            JsonObject goods = listBean(g);
            goods.addProperty("finalPrice", money(new BigDecimal(g.get("finalPrice").getAsString()).subtract(new BigDecimal(best.get("discountMoney").getAsString()))));
            JsonObject pair = new JsonObject();
            pair.add("key", goods);
            pair.add("val", best);
            all.add(pair);
        }
        int size = intParam(r, "pageSize", 20), from = (intParam(r, "pageIndex", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /** A paid order's coupon package to share (one an order, from the seed's package config); an unpaid or unknown order has none. */
    private synchronized JsonObject couponPackage(BackendServer.Request r) {
        String no = r.param("orderNo");
        if (no == null || !orders.has(no)) throw new BackendServer.Failure("404", "订单不存在");
        JsonObject order = orders.getAsJsonObject(no);
        if (!order.get("paid").getAsBoolean()) throw new BackendServer.Failure("4004", "订单未支付");
        if (!order.has("couponPackage")) {
            JsonObject p = state.getAsJsonObject("couponPackage").deepCopy();
            p.addProperty("packageNo", "PK" + no);
            p.addProperty("orderNo", no);
            p.addProperty("hasReceiveNum", 0);
            p.addProperty("status", 1);
            order.add("couponPackage", p);
        }
        return order.getAsJsonObject("couponPackage");
    }

    /** The goods a coupon is good on, as a held coupon names them: its categories' names, else 全部商品. */
    private String scopeName(JsonObject coupon) {
        if (!coupon.has("categoryCodes")) return "全部商品";
        List<String> codes = names(coupon.get("categoryCodes")), found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("categories")) {
            JsonArray level = new JsonArray();
            level.add(e);
            level.addAll(e.getAsJsonObject().getAsJsonArray("childCategory"));
            for (JsonElement c : level) {
                if (codes.contains(c.getAsJsonObject().get("categoryCode").getAsString())) found.add(c.getAsJsonObject().get("name").getAsString());
            }
        }
        return String.join("、", found);
    }

    /** Whether the coupon is good at the store: a coupon with "storeIds" only at those, else at every store. */
    private static void usableAt(JsonObject coupon, String storeId) {
        JsonElement stores = coupon.get("storeIds");
        coupon.addProperty("useStore", stores == null || names(stores).contains(storeId));
        coupon.addProperty("storeScopeType", stores == null ? 0 : 1);
    }

    /** A coupon the customer holds, as the lists of held coupons read it: when it may be used (its validity) and whether at the store. */
    private static JsonObject held(JsonObject coupon, String storeId) {
        coupon.add("useStartTime", coupon.get("validityStartTime"));
        coupon.add("useEndTime", coupon.get("validityEndTime"));
        usableAt(coupon, storeId);
        return coupon;
    }

    /**
     * Receives a coupon: refused outside its receiving window, when none are left or the customer's limit is reached
     * (the last two with the messages the home page's coupon module turns its row by).
     */
    private synchronized JsonObject receiveCoupon(BackendServer.Request r) {
        String no = r.param("couponNo");
        for (JsonElement e : state.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("couponNo").getAsString().equals(no)) continue;
            int mine = received(r, no);
            if (sendWindow(c) != 0) throw new BackendServer.Failure("4005", sendWindow(c) < 0 ? "领取未开始" : "领取已结束");
            if (c.get("getNum").getAsInt() >= c.get("num").getAsInt()) throw new BackendServer.Failure("4001", "可领取数量不足");
            if (mine >= c.get("limitNum").getAsInt() || (mine > 0 && !c.get("allowedRepeat").getAsBoolean())) {
                throw new BackendServer.Failure("4002", "领取数量已达上限");
            }
            c.addProperty("getNum", c.get("getNum").getAsInt() + 1);
            customers(receivedCoupons, r).add(no);
            JsonObject answer = held(c.deepCopy(), r.param("storeId"));
            answer.addProperty("hasReceivedNum", mine + 1);
            return answer;
        }
        throw new BackendServer.Failure("404", "优惠券不存在");
    }

    /** The orders holding the commodity, newest first, each naming its buyer: the product page's barrage. */
    private synchronized JsonObject commodityOrders(BackendServer.Request r) {
        JsonObject c = findGoods(r.param("commodityId"));
        if (c == null) throw new BackendServer.Failure("404", "商品不存在");
        List<JsonObject> found = new ArrayList<>();
        for (String no : orders.keySet()) {
            JsonObject order = orders.getAsJsonObject(no);
            if (!order.has("buyer")) continue;
            for (JsonElement e : order.getAsJsonArray("orderItemDtos")) {
                if (!e.getAsJsonObject().get("commodityId").getAsString().equals(c.get("commodityId").getAsString())) continue;
                JsonObject b = new JsonObject();
                b.addProperty("channelId", r.param("channelId"));
                b.add("commodityId", c.get("commodityId"));
                b.add("customerId", order.getAsJsonObject("buyer").get("customerId"));
                b.add("nickName", order.getAsJsonObject("buyer").get("nickName"));
                b.addProperty("imageUrl", "");
                b.addProperty("message", "购买了" + e.getAsJsonObject().get("quantity").getAsInt() + "件");
                b.add("orderCreateTime", order.get("createTime"));
                found.add(0, b);
            }
        }
        return slice(found, r, 20);
    }

    // ---- helpers ----

    private static BigDecimal line(JsonObject c, int quantity) {
        return new BigDecimal(c.get("finalPrice").getAsString()).multiply(BigDecimal.valueOf(quantity));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int intParam(BackendServer.Request r, String name, int otherwise) {
        String v = r.param(name);
        try {
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("400", name + " 不正确");
        }
    }

    private static List<String> names(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }
}
