/*
 * Holds app-wide constants and static accessors that persist session, location, store and flag
 * values through UserPrefs, each under a group name plus a key. Every static field is filled when
 * the class first loads, and several read string resources through App.getInstance(), so the App
 * instance must exist before anything here is touched. Lookup tables turn numeric type codes into
 * display names, and the feature switches read resource strings on every call. saveCustomerInfo is
 * the one method with side effects beyond storage: it hands the same JSON to the prefs and to
 * three in-memory holders.
 */
package app.zalletix.common;

import android.util.SparseArray;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig2 {
    /**
     * Resolved once at class load, while getAppId rereads the same resource on every call.
     */
    public static final String appId = App.getInstance().getString(R.string.APP_ID);

    //是否调试模式
    public static boolean debug = false; //调试模式

    //项目地址 (the system property "backend.url" points every base URL at another server)
    public static String BASE_URL = System.getProperty("backend.url", "https://app.store.example");
    //版本更新地址
    public static String VERSION_BASE_URL = Constants.UPDATE_URL;

    /**
     * These resource strings are resolved once into static fields, so a later configuration or
     * locale change does not refresh them.
     */
    public static String userDetailUrl =App.getInstance().getString(R.string.USER_DETAIL);
    //隐私说明
    public static String userDetailIntimateUrl =App.getInstance().getString(R.string.USER_DETAIL_INTIMATE);
    //会员说明
    public static String  vipDetailUrl =App.getInstance().getString(R.string.VIP_DETAIL);
    //关于我们
    public static String aboutUrl =App.getInstance().getString(R.string.ABOUT_DETAIL);
    //常见问题
    public static String  problemUrl =App.getInstance().getString(R.string.PROBLEM_DETAIL);
    //余额说明
    public static String balanceUrl =App.getInstance().getString(R.string.BALANCAE_DETAIL);

    //异业协议
    public static String agreementUrl =App.getInstance().getString(R.string.GLOBAL_AGREEMENT);

    //线下退款
    public static String moneyBackUrl =App.getInstance().getString(R.string.MONEY_BACK);
    //开票说明
    public static String invoiceRuleUrl =App.getInstance().getString(R.string.INVOICE_RULE);

    //异业
    public static String nbBaseUrl = System.getProperty("backend.url", "https://partner.store.example");
    /**
     * Reads the same property as BASE_URL and nbBaseUrl, so when it is set all three hold one
     * identical value.
     */
    public static String nbH5BaseUrl = System.getProperty("backend.url", "https://partner-h5.store.example");
        //支付宝支付
        public static String payTypeAlipay="ALIPAY";
        //微信支付
        public static String payTypeWxpay="WXPAY";
        //余额支付
        public static String payTypeBalance="BALANCE";
        //微信 余额混合支付
        public static String payTypeBalanceWxpay="BALANCE_WXPAY";
        //支付宝 余额混合支付
        public static String payTypeBalanceAlipay="BALANCE_ALIPAY";
        //线下消费卡支付
        public static String payTypeCard="CARD_PAY";

    //流水类型名称
    public final static HashMap<String, String> discountTypeNames = new HashMap<String, String>() {
                {
                    put("1", "充值");
                    put("2", "支付");
                    put("3", "扫码支付");
                    put("4", "退款");
                    put("5", "福利");
                    put("6", "佣金提现");
                }
            };


    //月份集合初始化
    public final static ArrayList monthNumbers = new ArrayList<Integer>(){
        {
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
            add(7);
            add(8);
            add(9);
            add(10);
            add(11);
            add(12);
        }
    };
    //活动类型名称
    public final static SparseArray<String> activityTypeNames = new SparseArray<String>() {
        {
            put(1, "限时折扣");
            put(2, "满件打折");
            put(3, "满减活动");
            put(4, "预售活动");
            put(5, "秒杀活动");
            put(6, "新人专享");
            put(7,"买赠活动");
            put(8, "拼团活动");
            put(9, "一口价");
            put(10,"预售订金");
            put(11,"满件包邮，满件减元");
            put(12,"助力活动");
        }
    };

    /**
     * Stored as one "lat,lng" string: 31.2 and 121.5 become "31.2,121.5". getLocation returns it
     * unsplit, so readers must split on the comma.
     */
    public static void saveLocation(double latitude, double longtude) {
        UserPrefs.getInstance().putStringSync("qqw_location", "CACHE_LOCATION", latitude + "," + longtude);
    }


    public static String getLocation() {
        // "0,0" when no location is cached, as the home page's fallback reads it
        return UserPrefs.getInstance().getStringOrDefault("qqw_location", "CACHE_LOCATION", "0,0");
    }

    public static void saveAddress(String address) {
        UserPrefs.getInstance().putStringSync("qqw_location", "CACHE_ADDRESS", address);
    }

    public static void saveCityCode(String cityCode) {
        UserPrefs.getInstance().putStringSync("qqw_location", "CACHE_CITY_CODE", cityCode);
    }

    public static String getCityCode() {
        return UserPrefs.getInstance().getString2("qqw_location", "CACHE_CITY_CODE");
    }

    public static void saveCityName(String cityName) {
        UserPrefs.getInstance().putStringSync("qqw_location", "CACHE_CITY_NAME", cityName);
    }

    public static String getCityName() {
        return UserPrefs.getInstance().getString2("qqw_location", "CACHE_CITY_NAME");
    }

    public static void saveLoginToken(String loginToken) {
        UserPrefs.getInstance().putStringSync("qqw_login", "CACHE_LOGIN_TOKEN", loginToken);
    }

    public static String getLoginToken() {
        return UserPrefs.getInstance().getString2("qqw_login", "CACHE_LOGIN_TOKEN");
    }

    public static void saveLoginPhone(String phone) {
        UserPrefs.getInstance().putStringSync("qqw_login", "CACHE_LOGIN_PHONE", phone);
    }

    public static String getLoginPhone() {
        return UserPrefs.getInstance().getString2("qqw_login", "CACHE_LOGIN_PHONE");
    }

    /**
     * CustomerManager ignores empty JSON, so saving an empty string blanks the prefs entry but
     * leaves CustomerManager's parsed info as it was.
     */
    public static void saveCustomerInfo(String info) {
        UserPrefs.getInstance().putStringSync ("qqw_login", "customer_info", info);
        CustomerManager.getInstance().updateFromJson(info);
        // Sets prefs first, then the in-memory holders (LoginManager's is what cart and checkout read), so each reads the same json.
        UserSessionManager.getInstance().restoreCustomerInfo(info);
        LoginManager.getInstance().notifyUser(info);
    }

    public static String getCustomerInfo() {
        return UserPrefs.getInstance().getString2("qqw_login", "customer_info");
    }
    public static void saveCard(String card) {
        UserPrefs.getInstance().putStringSync("qqw_login", "card", card);
    }

    public static String getCard() {
        return UserPrefs.getInstance().getString2("qqw_login", "card");
    }

    public static void  setLoginStatus(boolean isLogin){
        UserPrefs.getInstance().putBooleanSync("qqw_login","CACHE_LOGIN_STATUS",isLogin);
    }
    /**
     * False until setLoginStatus has stored a value.
     */
    public static boolean isLoggedIn(){
        return  UserPrefs.getInstance().getBooleanValue("qqw_login","CACHE_LOGIN_STATUS",false);
    }


    public static void saveUserId(String userId) {
        UserPrefs.getInstance().putStringSync("qqw_login", "USER_ID", userId);
    }

    public static String getUserId() {

        return UserPrefs.getInstance().getString2("qqw_login", "USER_ID");
    }
    public static String getAppId() {
        return App.getInstance().getString(R.string.APP_ID);
    }

    public static String getWeichatSecret() {
        return App.getInstance().getString(R.string.WEICHAT_SECRET);
    }

    public static void setFirstLaunch(boolean first) {
        UserPrefs.getInstance().putBooleanSync("is_first", "is_first", first);
    }

    public static boolean isFirstLaunch() {
        // True until setFirstLaunch(false) has been stored.
        return UserPrefs.getInstance().getBooleanValue("is_first", "is_first", true);
    }


    public static String getCode() {
        return UserPrefs.getInstance().getString2("code", "code");
    }


    public static void saveAdCode(String adCode) {
        UserPrefs.getInstance().putStringSync("ad_code", "ad_code", adCode);
    }

    public static String getAdCode() {
        return UserPrefs.getInstance().getString2("ad_code", "ad_code");
    }


    public static void saveCount(int count) {
        UserPrefs.getInstance().putIntSync("count", "count", count);
    }

    public static int getCount() {
        // Returns 0 when nothing has been saved.
        return UserPrefs.getInstance().getIntValue("count", "count", 0);
    }


    public static void saveNotice(String notice) {
        UserPrefs.getInstance().putStringSync("notice", "notice", notice);
    }

    public static String getNotice() {
        return UserPrefs.getInstance().getString2("notice", "notice");
    }

    public static void savePageId(String pageId) {
        UserPrefs.getInstance().putStringSync("pageId", "pageId", pageId);
    }

    public static String getPageId() {
        // Returns "0" when no page id has been saved.
        return UserPrefs.getInstance().getStringOrDefault("pageId", "pageId", "0");

    }

    public static void setPageIdFlag(boolean flag){
        UserPrefs.getInstance().putBooleanSync("is_pageId","is_pageId", flag);
    }

    public static void saveStoreId(String storeId) {
        UserPrefs.getInstance().putStringSync("storeId", "storeId", storeId);
    }

    public static String getStoreId() {
        return UserPrefs.getInstance().getString2("storeId", "storeId");
    }


    public static void saveStoreNo(String storeNo) {
        UserPrefs.getInstance().putStringSync("storeNo", "storeNo", storeNo);
    }

    public static String getStoreNo() {
        return UserPrefs.getInstance().getString2("storeNo", "storeNo");
    }


    public static void saveStoreName(String storeName) {
        UserPrefs.getInstance().putStringSync("storeName", "storeName", storeName);
    }

    public static String getStoreName() {
        return UserPrefs.getInstance().getString2("storeName", "storeName");
    }

    public static void savePlatformTemplateId(String templateId) {
        UserPrefs.getInstance().putStringSync("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID", templateId);
    }

    public static String getPlatformTemplateId() {
        return UserPrefs.getInstance().getString2("PLATFORM_TEMPLATEDID", "PLATFORM_TEMPLATEDID");
    }

    public static void saveChannelId(String channelId) {
        UserPrefs.getInstance().putStringSync("channelId", "channelId", channelId);
    }

    public static String getChannelId() {
        return UserPrefs.getInstance().getString2("channelId", "channelId");
    }


    //首页广告
    public static void saveHomeAd(String homeAdId,String newsId) {
        // The key carries newsId, so each news item keeps its own entry. The value joins the ad
        // id, the newsId and the current date with no separator, so a value written on one day
        // differs from one rebuilt the next day.
        UserPrefs.getInstance().putStringSync("home_ad", "home_ad" + newsId, homeAdId + newsId + DateUtils.getCurrentTimeDate());
    }
    public static String getHomeAd(String newsId) {
        return UserPrefs.getInstance().getString2("home_ad", "home_ad" + newsId);
    }

    //隐私同意
    public static String getPrivacyConfirm() {
        // Reads the preferences object directly instead of using the group/key API; the value is
        // "0" until savePrivacyConfirm runs.
        return UserPrefs.getInstance().getPreferences().getString("user_privacy_confirm", "0");
    }

    public static void savePrivacyConfirm(String confirm) {
        // commit() writes synchronously, so the value is stored before this returns; its boolean
        // result is discarded.
        UserPrefs.getInstance().getPreferences().edit().putString("user_privacy_confirm", confirm).commit();
    }

    public static boolean isCardBindOpen(){
        // On only when the resource is exactly "1"; any other text, including "true", counts as
        // off.
        return "1".equals(App.getInstance().getString(R.string.is_open_cardbind));
    }

    public static boolean isAlipayOpen(){
        return "1".equals(App.getInstance().getString(R.string.is_open_alipay));
    }

    public static boolean isIntegralOpen(){
        return "1".equals(App.getInstance().getString(R.string.is_open_integral));
    }
    public static boolean isImOpen(){
        return "1".equals(App.getInstance().getString(R.string.is_open_im));
    }

    public static boolean hasCache() {
        return UserPrefs.getInstance().getIntegral();
    }

    //渠道ID
    public static final String easyChannelId = App.getInstance().getString(R.string.easy_channel_id);

    /** Promotion types the product page lists in its sale row (full reduction, discount, gift). */
    public static final java.util.List<Integer> SALE_PROMOTION_TYPES = java.util.Arrays.asList(2, 3, 7, 9, 11);

    /** The store number the customer-service chat opens with. */
    public static String getServiceId() {
        return getStoreNo();
    }

    /**
     * Returns the raw string that saveCustomerInfo stored, not the parsed object.
     */
    public static String getCustomerInfoJson() {
        return getCustomerInfo();
    }
}
