/*
 * Static shortcuts that build Intents and start screens. MainActivity serves several destinations,
 * picked by the "extra_data" string extra: "shop", "home", "me" or "classification". Other screens
 * get their own activity class and, where needed, keyed extras.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.search.CommonShopActivity;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.shopcart.CartActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

/**
 * 界面跳转管理器
 */
public class UIHelper {

    public static void startToMain(BaseActivity activity, int currentTab) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes activities above an existing MainActivity in the task, so that
        // activity comes back to the top instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent, true);
    }

    public static void startToPhone(Activity activity, String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * 跳转详情
     *
     * @param activity         当前界面
     * @param storeCommodityId 门店商品id
     */
    public static void startGoodsDetail(Activity activity, String storeCommodityId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProDetailsActivity.class);
        // The extra key is a plain string, and the detail screen must read the same key.
        intent.putExtra("storeCommodityId", storeCommodityId);
        activity.startActivity(intent);
    }

    public static void startShop(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // The tab is chosen only by this string value, so it must match what MainActivity compares
        // against.
        intent.putExtra("extra_data", "shop");
        activity.startActivity(intent);
    }

    public static void startHome(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("extra_data", "home");
        activity.startActivity(intent);
    }

    public static void startMe(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("extra_data", "me");
        activity.startActivity(intent);
    }

    public static void startShopSecondPage(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CartActivity.class);
        activity.startActivity(intent);
    }

    public static void startClassification(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("extra_data", "classification");
        context.startActivity(intent);
    }

    public static void startSecondClass(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StoreClassifyActivity.class);
        context.startActivity(intent);
    }

    public static void startCouponProduct(Context context, int couponId, String name) {
        Intent intent = new Intent(context, CouponProductActivity.class);
        // couponId goes in as an int extra and name as a string, so the reader must use
        // getIntExtra and getStringExtra with these keys.
        intent.putExtra("couponId", couponId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public static boolean isShowService(Context context) {
        // Driven by a string resource, not by code: empty or "0" gives false, and any other value,
        // such as "1", gives true.
        String isOpen = context.getString(R.string.is_show_service);
        return !(TextUtils.isEmpty(isOpen) || isOpen.equals("0"));
    }

    public static void startSearchGoods(Context context, String search) {
        // Building the Intent is left to SearchResultActivity.start.
        SearchResultActivity.start(context, search);
    }

    public static void startCommonProduct(Context context) {
        Intent intent = new Intent(context, CommonShopActivity.class);
        context.startActivity(intent);
    }
}
