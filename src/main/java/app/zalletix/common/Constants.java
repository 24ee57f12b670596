/*
 * Central app configuration. Values come from string resources, read once when the class loads,
 * and from system properties for the backend URLs. The class also has pairs of SharedPreferences
 * getters and setters, called through FSharedPrefsUtils, each keyed by a preferences file name and
 * a key. Location data shares the "qqw_location" file and login data the "qqw_login" file. Most
 * other values get a file of their own. cacheInfo is the one setter with side effects: it pushes
 * the customer JSON to three session holders.
 */
package app.zalletix.common;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.DateUtils;

import cn.hotapk.fastandrutils.utils.FSharedPrefsUtils;

import java.util.HashMap;

public class Constants {
    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int CANCEL = -1;

    /**
     * These static fields call App.getContext() at class load, so the application context must
     * already be available before Constants is first touched.
     */
    public static final String APP_ID = App.getContext().getString(R.string.APP_ID);
    public static boolean isDebug = false;

    /**
     * URL and H5_URL read the same "backend.url" property, so when it is set all three take that
     * one value; otherwise each keeps its own default.
     */
    public static String UPDATE_URL = System.getProperty("backend.url", "https://update.shop.example");//更新地址
    public static String USER_DETAIL = App.getContext().getString(R.string.USER_DETAIL); //用户协议
    public static String USER_DETAIL_INTIMATE = App.getContext().getString(R.string.USER_DETAIL_INTIMATE);
    public static String VIP_DETAIL = App.getContext().getString(R.string.VIP_DETAIL);//会员特权
    public static String ABOUT_DETAIL = App.getContext().getString(R.string.ABOUT_DETAIL);//关于
    public static String PROBLEM_DETAIL = App.getContext().getString(R.string.PROBLEM_DETAIL); //常见问题
    public static String BALANCE_DETAIL = App.getContext().getString(R.string.BALANCAE_DETAIL);
    public static String GLOBAL_AGREEMENT = App.getContext().getString(R.string.GLOBAL_AGREEMENT);

    public static String URL = System.getProperty("backend.url", "https://api.shop.example");//请求的域名
    public static String H5_URL = System.getProperty("backend.url", "https://h5.shop.example");

    public static String PAYCHANNEL_ALIPAY = "ALIPAY"; //支付宝支付
    public static String PAYCHANNEL_WXPAY = "WXPAY"; //微信支付
    public static String PAYCHANNEL_BALANCE = "BALANCE";
    public static String PAYCHANNEL_BALANCE_WXPAY = "BALANCE_WXPAY";
    public static String PAYCHANNEL_BALANCE_ALIPAY = "BALANCE_ALIPAY";
    public static String PAYCHANNEL_PET_CARD = "CARD_PAY";

    /**
     * Maps transaction type codes, held as strings "1" to "6", to their display labels; the map
     * itself stays mutable.
     */
    public static final HashMap<String, String> typeMap = new HashMap<String, String>() {
        {
            put("1", "充值");
            put("2", "支付");
            put("3", "扫码支付");
            put("4", "退款");
            put("5", "福利");
            put("6", "佣金提现");
        }
    };

    public static final String FLAVOR_CHANNELLED = App.getContext().getString(R.string.easy_channel_id);

    //用于缓存经纬度数据
    public static void cacheLocationData(double lat, double lon) {
        // Both coordinates are stored as one "lat,lon" string, so lat 31.2 and lon 121.5 become
        // "31.2,121.5", and readers must split on the comma.
        FSharedPrefsUtils.putString("qqw_location", "CACHE_LOCATION", lat + "," + lon);
    }

    public static String getCacheLocation() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_LOCATION");
    }

    //用于缓存地址
    public static void cacheAddress(String address) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_ADDRESS", address);
    }

    public static String getCacheAddress() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_ADDRESS");
    }

    //城市 city_code
    public static void cacheCityType(String address) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_CITY_CODE", address);
    }

    public static String getCacheCityType() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_CITY_CODE");
    }

    //城市 city_name
    public static void cacheCityName(String address) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_CITY_NAME", address);
    }

    public static String getCacheCityName() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_CITY_NAME");
    }

    //街区名字aoi_name
    public static void cacheAoiName(String address) {
        FSharedPrefsUtils.putString("qqw_location", "CACHE_AOI_NAME", address);
    }

    public static String getCacheAoiName() {
        return FSharedPrefsUtils.getString("qqw_location", "CACHE_AOI_NAME");
    }

    public static void cacheToken(String token) {
        FSharedPrefsUtils.putString("qqw_login", "CACHE_LOGIN_TOKEN", token);
    }

    public static String getToken() {
        return FSharedPrefsUtils.getString("qqw_login", "CACHE_LOGIN_TOKEN");
    }

    public static void cacheAccountPhone(String accountPhone) {
        FSharedPrefsUtils.putString("qqw_login", "CACHE_LOGIN_PHONE", accountPhone);
    }

    public static String getAccountPhone() {
        return FSharedPrefsUtils.getString("qqw_login", "CACHE_LOGIN_PHONE");
    }

    /**
     * Saves the customer JSON first, then hands the same string to BuriedCommon, LoginManager and
     * UserSessionManager in that order. An empty string is still saved, but BuriedCommon ignores
     * it.
     */
    public static void cacheInfo(String info) {
        FSharedPrefsUtils.putString("qqw_login", "customer_info", info);
        BuriedCommon.getDefault().notifyUser(info);
        LoginManager.getInstance().notifyUser(info);
        UserSessionManager.getInstance().restoreCustomerInfo(info);
    }

    public static String getInfo() {
        return FSharedPrefsUtils.getString("qqw_login", "customer_info");
    }

    public static void cacheCardNumber(String qqw_card_info) {
        FSharedPrefsUtils.putString("qqw_login", "card", qqw_card_info);
    }

    public static String getCardNumber() {
        return FSharedPrefsUtils.getString("qqw_login", "card");
    }

    public static void cacheLoginStatus(boolean loginStatus) {
        FSharedPrefsUtils.putBoolean("qqw_login", "CACHE_LOGIN_STATUS", loginStatus);
    }

    public static boolean getLoginStatus() {
        return FSharedPrefsUtils.getBoolean("qqw_login", "CACHE_LOGIN_STATUS");
    }

    public static void cacheSharUsreId(String shareUserId) {
        FSharedPrefsUtils.putString("qqw_login", "USER_ID", shareUserId);
    }

    public static String getSharUsreId() {
        return FSharedPrefsUtils.getString("qqw_login", "USER_ID");
    }

    /**
     * Reads the same resource as APP_ID, but on every call instead of once at class load.
     */
    public static String getWxAppId() {
        return App.getContext().getString(R.string.APP_ID);
    }

    public static String getWxAppSecret() {
        return App.getContext().getString(R.string.WEICHAT_SECRET);
    }

    public static void cacheIsFirstLoad(boolean isFirst) {
        FSharedPrefsUtils.putBoolean("is_first", "is_first", isFirst);
    }

    public static boolean getIsFirstLoad() {
        // Defaults to true when nothing is stored, so a fresh install reads true until
        // cacheIsFirstLoad(false) is called.
        return FSharedPrefsUtils.getBoolean("is_first", "is_first", true);
    }

    public static void cacheCategoryCode(String code) {
        FSharedPrefsUtils.putString("code", "code", code);
    }

    public static String getCategoryCode() {
        return FSharedPrefsUtils.getString("code", "code");
    }

    public static void cacheAdCode(String code) {
        FSharedPrefsUtils.putString("ad_code", "ad_code", code);
    }

    public static String getAdCode() {
        return FSharedPrefsUtils.getString("ad_code", "ad_code");
    }

    public static void cacheAdCount(int count) {
        FSharedPrefsUtils.putInt("count", "count", count);
    }

    public static int getAdCount() {
        return FSharedPrefsUtils.getInt("count", "count");
    }

    public static void cacheNotice(String code) {
        FSharedPrefsUtils.putString("notice", "notice", code);
    }

    public static String getNotice() {
        return FSharedPrefsUtils.getString("notice", "notice");
    }

    public static void cachePageId(String pageId) {
        FSharedPrefsUtils.putString("pageId", "pageId", pageId);
    }

    public static String getPageId() {
        // Defaults to "0" when no page id has been stored.
        return FSharedPrefsUtils.getString("pageId", "pageId", "0");
    }

    public static void cacheIsStorePageId(boolean isStorePageId) {
        FSharedPrefsUtils.putBoolean("is_pageId", "is_pageId", isStorePageId);
    }

    public static boolean getIsStorePageId() {
        return FSharedPrefsUtils.getBoolean("is_pageId", "is_pageId");
    }

    public static void cacheStoreId(String storeId) {
        FSharedPrefsUtils.putString("storeId", "storeId", storeId);
    }

    public static String getStoreId() {
        return FSharedPrefsUtils.getString("storeId", "storeId");
    }

    public static void cacheStoreNo(String storeNo) {
        FSharedPrefsUtils.putString("storeNo", "storeNo", storeNo);
    }

    public static String getStoreNo() {
        return FSharedPrefsUtils.getString("storeNo", "storeNo");
    }

    public static void cacheStoreName(String storeName) {
        FSharedPrefsUtils.putString("storeName", "storeName", storeName);
    }

    public static String getStoreName() {
        return FSharedPrefsUtils.getString("storeName", "storeName");
    }

    public static void cachePlatFormTemplatedId(String templateId) {
        FSharedPrefsUtils.putString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID", templateId);
    }

    public static String getPlatFormTemplatedId() {
        return FSharedPrefsUtils.getString("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID");
    }

    public static void cacheChannelId(String code) {
        FSharedPrefsUtils.putString("channelId", "channelId", code);
    }

    public static String getChannelId() {
        return FSharedPrefsUtils.getString("channelId", "channelId");
    }

    /**
     * 存储首页弹窗时间
     */
    public static void cacheHomePop(String customerId, String id) {
        // Each popup id gets its own key, "home_ad" plus the id. The value joins customerId, the
        // id and the current date text, so customer "12" with popup "3" stores "123" followed by
        // the date. getHomePop returns that stored string.
        FSharedPrefsUtils.putString("home_ad", "home_ad" + id, customerId + id + DateUtils.getCurrentTimeDate());
    }

    public static String getHomePop(String id) {
        return FSharedPrefsUtils.getString("home_ad", "home_ad" + id);
    }


    public static boolean isOpenCardBind() {
        String num = App.getContext().getString(R.string.is_open_cardbind);
        // Feature switches come from string resources and are on only when the text is exactly
        // "1"; "true", "01" or an empty string all read as off.
        return "1".equals(num);
    }

    public static boolean isOpenAliPay() {
        String num = App.getContext().getString(R.string.is_open_alipay);
        return "1".equals(num);
    }

    public static boolean isOpenInteGral() {
        String num = App.getContext().getString(R.string.is_open_integral);
        return "1".equals(num);
    }

    public static boolean isOpenIM() {
        String num = App.getContext().getString(R.string.is_open_im);
        return "1".equals(num);
    }

    public static boolean isOpenInteGralShop() {
        // Unlike the other switches, this one comes from SpManager rather than a resource.
        return SpManager.getInstance().getIsOpenIntegral();
    }
}
