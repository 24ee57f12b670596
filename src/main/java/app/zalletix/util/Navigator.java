/*
 * Opens the app's screens and the phone dialer through explicit intents; most methods build one
 * intent, attach extras and start it at once. The extra keys are the strings the target screens
 * read, so a key here and its reader must change together. Several keys differ from the names of
 * the parameters they carry. Three methods open MainActivity and pick its tab by the value under
 * "extra_data", while isServiceShown and isChatEnabled only read a string resource.
 */
package app.zalletix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.coupon.CouponUseActivity;
import app.zalletix.zpage.giftscard.activity.GiftCardRechargePage;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.MyFeedBackActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.search.CommonShopActivity;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.shopcart.CartActivity;
import app.zalletix.zpage.spike_new.SpikeNewActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;
import app.zalletix.zpage.zhuli.activity.SupportActivePosterActivity;

/**
 * 类的功能描述：封装界面跳转
 */

public class Navigator {

    // 拨打电话号码
    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    //打开搜索
    public static void startSearch(Activity activity, int from, String name) {
        Intent intent = new Intent(activity, NewSearchActivity.class);
        // The key is spelled "FORM_CONTEXT", not after the parameter, and any reader must use that
        // exact spelling.
        intent.putExtra("FORM_CONTEXT", from);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    //打开商品详情
    public static void startProductDetail(Activity activity, String storeCommodityId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", storeCommodityId);
        activity.startActivity(intent);
    }


    // The cart opens details by these names: a store commodity, a points commodity, a commodity.
    public static void startProductDetail(Context context, String storeCommodityId, String from) {
        // The from argument is not used; starting the screen is left to ProDetailsActivity's own
        // helper.
        ProDetailsActivity.startWithStoreCommodityId(context, storeCommodityId);
    }

    public static void startNewCommodityScore(Context context, String commodityId, String from) {
        // Named, not imported, so the navigator does not build only with the points screens.
        Intent intent = new Intent().setClassName(context, "app.zalletix.zpage.integral.ProDetailIntegralActivity");
        // Nothing checks the class name at compile time. If no activity with that name is
        // registered, startActivity throws ActivityNotFoundException at run time. The from
        // argument is not passed on.
        intent.putExtra("commodityId", commodityId);
        context.startActivity(intent);
    }

    public static void startNewCommodity(Context context, String commodityId) {
        ProDetailsActivity.startWithCommodityId(context, commodityId);
    }

    //打开主页的商城页
    public static void startShopMain(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // The string value, here "shop", selects MainActivity's tab; startHome and startMe send
        // "home" and "me" under the same key.
        intent.putExtra("extra_data", "shop");
        activity.startActivity(intent);
    }

    //打开首页
    public static void startHome(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("extra_data", "home");
        activity.startActivity(intent);
    }

    //打开回到我的
    public static void startMe(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("extra_data", "me");
        activity.startActivity(intent);
    }

    //打开购物车
    public static void startCart(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CartActivity.class);
        activity.startActivity(intent);
    }

    //打开商品分类
    public static void startStoreClassify(Context context) {
        // The Context-taking methods add no FLAG_ACTIVITY_NEW_TASK, so they expect an Activity
        // context. Android rejects starting an activity from a non-Activity context without that
        // flag.
        Intent intent = new Intent();
        intent.setClass(context, StoreClassifyActivity.class);
        context.startActivity(intent);
    }

    //打开优惠券产品
    public static void startCouponProduct(Context context, int couponId, String couponName) {
        Intent intent = new Intent(context, CouponProductActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("name", couponName);
        context.startActivity(intent);
    }

    //打开优惠券使用
    public static void startCouponUse(Context context, String couponNo,String title) {
        Intent intent = new Intent(context, CouponUseActivity.class);
        intent.putExtra("couponNo", couponNo);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    //是否显示客服
    public static boolean isServiceShown(Context context){
        boolean isLoadSerValue = false;
        String isLoadService = context.getString(R.string.is_show_service);
        // Only an empty resource or exactly "0" hides the service; "1", "true" or any other text
        // shows it.
        if (!TextUtils.isEmpty(isLoadService) && !isLoadService.equals("0")) {
            isLoadSerValue = true;
        }
        return isLoadSerValue;
    }

    //跳转商品专区
    public static void startCommonShop(Context context){
        context.startActivity(new Intent(context, CommonShopActivity.class));
    }
    //意见反馈页
    public static void startFeedBack(Context context) {
        context.startActivity(new Intent(context, MyFeedBackActivity.class));
    }

    //跳转秒杀
    public static void startSpikeNew(Context context,String promotionId) {
        Intent intent = new Intent(context, SpikeNewActivity.class);
        // The single promotionId is stored under the plural key "promotionIds", the same key
        // startSupportActive uses.
        intent.putExtra("promotionIds", promotionId);
        context.startActivity(intent);
    }

    //跳转特卖
    public static void startSpecialCommodity(Context context, int requestType, String guideId, boolean isSpikePrice) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialCommodityActivity.class);
        // Keys don't follow the parameter names: requestType goes under "buy_gifts", guideId under
        // "buy_gifts_data", and isSpikePrice under "show_all".
        intent.putExtra("buy_gifts", requestType);
        intent.putExtra("buy_gifts_data", guideId);
        intent.putExtra("show_all", isSpikePrice);
        context.startActivity(intent);
    }

    //跳转满减推广页面
    public static void startPromotion(Context context, String promotionId, String promotionTags, String promotionImg, String promotionTitle, int promotionType){
        // -1 is passed as buyType, which startPromotionWithType stores under "extra_data".
        startPromotionWithType(context, -1, promotionId, promotionTags, promotionImg, promotionTitle, promotionType);
    }

    //跳转满减推广页面
    public static void startPromotionWithType(Context context, int buyType, String promotionId, String promotionTags, String promotionImg, String promotionTitle, int promotionType){
        Intent intent = new Intent(context, PromotionActivity.class);
        // Here "extra_data" holds an int, unlike the string MainActivity gets under the same key,
        // so the promotion screen must read it as an int. The tags go under "description" and the
        // image under "commodityUrl".
        intent.putExtra("extra_data", buyType);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("description", promotionTags);
        intent.putExtra("commodityUrl", promotionImg);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("promotionName", promotionTitle);
        context.startActivity(intent);
    }

    public static void startSupportActive(Context context, String promotionIds){
        Intent intent = new Intent(context, SupportActiveActivity.class);
        intent.putExtra("promotionIds", promotionIds);
        context.startActivity(intent);
    }

    //跳转礼品卡
    public static void startGiftsCardMall(Context context){
        context.startActivity(new Intent(context, GiftsCardMallActivity.class));
    }

    //跳转邀请有礼
    public static void startAppShare(Context context, boolean isShow){
        Intent intent = new Intent(context, AppShareActivity.class);
        // The key is spelled "is_show_inviate_info". Changing it here alone would leave the share
        // screen reading its default.
        intent.putExtra("is_show_inviate_info", isShow);
        context.startActivity(intent);
    }

    //跳转礼品卡充值
    public static void startGiftCardRecharge(Context context, int chargeState,String itemGuid){
        Intent intent = new Intent(context, GiftCardRechargePage.class);
        intent.putExtra("charge_state", chargeState);
        // itemGuid is stored under "charge_amount".
        intent.putExtra("charge_amount", itemGuid);
        context.startActivity(intent);
    }

    //打开海报图
    public static void startSupportPoster(Context context){
        context.startActivity(new Intent(context, SupportActivePosterActivity.class));
    }

    //跳转余额
    public static void startBalance(Context context){
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    //打开支付密码
    public static void startPayPassword(Context context){
        context.startActivity(new Intent(context, PayPasswordActivity.class));
    }

    public static boolean isChatEnabled(Context context) {
        // Chat follows the same resource flag as the service entry.
        return isServiceShown(context);
    }
}
