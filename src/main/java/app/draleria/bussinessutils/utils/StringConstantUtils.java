/*
 * Shared string keys used across screens and caches: extra names, cache and entry names for login
 * and location, server error codes, and the unread-count cap with its display text. Other code
 * reads and writes data under these values, so changing a value leaves anything already stored
 * under the old one unreachable through the constant.
 */
package app.draleria.bussinessutils.utils;

public class StringConstantUtils {
    /**
     * Plain keys, not values; the notes beside them give their meaning.
     */
    public static final String CLASSIFY = "classify_id";//分类id
    public static final String CARD = "card";
    public static final String CODE = "code";//返回码

    public static final String IS_FIRST = "is_first";
    public static final String EXTRA_HOME = "home";
    public static final String EXTRA_EAT = "eat";
    public static final String EXTRA_SHOP = "shop";
    public static final String EXTRA_ME = "me";
    public static final String EXTRA_ALL = "show_all";
    public static final String EXTRA_DATA = "extra_data";//商品参数
    /**
     * EXTRA_DATA and EXTRA_DATA_OTHER share a note but are separate keys, so data put under one is
     * not found under the other.
     */
    public static final String EXTRA_DATA_OTHER = "extra_data_other";//商品参数
    public static final String EXTRA_BALANCE = "extra_balance";//我的余额
    public static final String EXTRA_SETTING = "extra_setting";//设置

    /**
     * The constant is spelled USERE_ID while the key it holds is USER_ID, so callers must use the
     * constant name exactly as written.
     */
    public static final String USERE_ID = "USER_ID";
    public static final String AD_COUNT = "count";//首页数量
    public static final String AD_CODE = "ad_code";//首页ad_Code
    public static final String ISLOGIN = "CACHE_LOGIN_STATUS"; //是否登录标志
    public static final String PHONE = "CACHE_LOGIN_PHONE"; //登录
    public static final String CHANNEL_ID = "channelId";
    public static final String TOKEN = "CACHE_LOGIN_TOKEN"; //token标志
    /**
     * LOGIN_CACHE_NAME, like LOCATION_CACHE_NAME further down, names a whole cache rather than an
     * entry inside one.
     */
    public static final String LOGIN_CACHE_NAME = "qqw_login"; //登录相关信息缓存的名称
    public static final String LOGIN_INFO = "customer_info"; //登录信息
    public static final String ORDER_STATUS = "order_status"; //订单状态
    public static final String EXTRA_FUNDS = "extra_funds"; //资金
    public static final String APP_CURRENT_ICON = "app_current_icon"; //当前图片
    public static final String IS_NEED_CHANGE_ICON = "isNeedChangeIcon"; //是否需要更换图标
    public static final String GROUP_TYPE = "group_type"; //拼团
    public static final String IS_PAGE_ID = "is_pageId";
    public static final String IS_SHOW_GUIDE = "show_guide"; //是否显示引导页面
    public static final String USER_PRIVACY_CONFIRM ="user_privacy_confirm";


    /**
     * 定位相关
     */

    public static final String CACHE_LOCATION = "CACHE_LOCATION"; //地址缓存的名称
    public static final String CACHE_ADDRESS = "CACHE_ADDRESS"; //地址
    public static final String CACHE_CITY_CODE = "CACHE_CITY_CODE"; //市码
    public static final String CACHE_CITY_NAME = "CACHE_CITY_NAME"; //市名
    public static final String CACHE_AOI_NAME = "CACHE_AOI_NAME"; //AOI名称

    //Errorcode
    public final static String LIMITING_CODE = "990407"; //限制秒杀错误代码

    public static final String EXTRA_CLASSIFICATION = "classification"; //分类
    public static final String EXTRA_COUPON = "coupon"; //优惠券
    /**
     * EXTRA_COUPON, EXTRA_PROMOTION and EXTRA_PROMOTION_IDS carry the same note but are three
     * distinct keys.
     */
    public static final String EXTRA_PROMOTION = "promotion"; //优惠券
    public static final String EXTRA_PROMOTION_IDS = "promotionIds"; //优惠券
    public static final String EXTRA_BUY_GIFTS = "buy_gifts";
    public static final String EXTRA_BUY_GIFTS_DATA = "buy_gifts_data";
    public static final String PLATFORM_TEMPLATEDID = "PLATFORM_TEMPLATEDID";
    public static final String EXTRA_PULL_URL = "pull_new";
    public static final String EXTRA_PIC = "picture";
    /**
     * The cap is an int and its display text is a separate string, so raising the cap means
     * updating both.
     */
    public static final int NUM_MAX_UN_READ_SHOWN = 99;        //未读信息条数上线
    public static final String NUM_UN_READ_MAX_PLUS = "99+";   //未读信息条数上线查看文本代替
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_INDEX = "index";

    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String EXTRA_PAGE_ID = "pageId";
    public static final String EXTRA_PAGE_TAG = "pageTag";
    public static final String HOME_AD = "home_ad";
    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    public static final String EXTRA_EAT_IS_GET_DATA_FROM_CHANNEL = "EAT_IS_GET_DATA_FROM_CHANNEL";
    public static final String NOTICE = "notice";
    /**
     * PAGE_ID holds the same value as EXTRA_PAGE_ID, so either constant reads what the other
     * wrote.
     */
    public static final String PAGE_ID = "pageId";
    public static final String STORE_ID = "storeId";
    public static final String STORE_NO = "storeNo";
    public static final String STORE_NAME = "storeName";
    public static final String LOCATION_CACHE_NAME = "qqw_location"; //定位相关信息缓存的名称
    public static final String TOKEN_ERR_CODE = "990406"; //token过期错误代码


}
