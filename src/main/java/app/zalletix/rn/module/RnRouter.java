/*
 * Dispatches navigation requests that arrive as JSON strings from the React Native layer. Each
 * public jump method parses its payload with Gson, switches on a numeric type, and starts the
 * matching Activity from the wrapped Activity using an intent flagged FLAG_ACTIVITY_NEW_TASK. Some
 * ids travel as intent extras, while others are written to Constants or App just before the screen
 * starts. Link type 16 opens nothing; it asks a DiscountCouponPresenter to claim a coupon, and of
 * the view callbacks at the end only the success and error ones act, both by toasting.
 */
package app.zalletix.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;

import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.presenter.store.DiscountCouponPresenter;
import app.zalletix.presenter.store.DiscountCouponView;
import app.zalletix.rn.module.activity.BrandActivity;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.rn.module.result.DiscountResult;
import app.zalletix.rn.module.result.JumpDetailResult;
import app.zalletix.rn.module.result.JumpMoreResult;
import app.zalletix.rn.module.result.JumpPageResult;
import app.zalletix.zpage.active.activity.ActiveDiscountActivity;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.zalletix.zpage.store.StoreActivity;
import app.zalletix.zpage.store.StoreListActivity;
import app.zalletix.zpage.store.activity.DiscountCouponActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Turns JSON jump requests from the React Native side into Activity launches; link type 16 claims
 * the coupon and reports back here.
 */
public class RnRouter implements DiscountCouponView {

    /**
     * Serves both as the source context for each intent and as the launcher, and is handed to
     * WebPageHandlePresenter for web links.
     */
    private Activity mContext;

    public RnRouter(Activity reactContext) {
        this.mContext = reactContext;
    }

    /**
     * Expects a JSON object; Gson returns null for null or empty input, and the getLinkType call
     * in the log would then throw NullPointerException. Types with no case below fall through to
     * default and launch nothing.
     */
    public void jumpPage(String json) {
        Gson gson = new Gson();
        JumpPageResult jumpPageResult = gson.fromJson(json, JumpPageResult.class);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.e("111111111111", "-------getLinkType------" + jumpPageResult.getLinkType());
        // Parsed on every call even though only link types 3 and 4 use it. Those cases do
        // nothing when no info is stored or it has no VIP type.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        switch (jumpPageResult.getLinkType()) {
            case 2:
                String linkValueUrl = jumpPageResult.getLinkValue();
                // Here the link value is a URL and must be non-null. One containing "pullCustomer"
                // anywhere opens PullNewH5Activity with the full URL as the "pull_new" extra; any
                // other URL goes to WebPageHandlePresenter.startPage.
                if (linkValueUrl.contains("pullCustomer")) {
                    intent.setClass(mContext, PullNewH5Activity.class);
                    intent.putExtra("pull_new", linkValueUrl);
                    mContext.startActivity(intent);
                } else {
                    WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(mContext);
                    Log.e("1111111111111", "--------" + linkValueUrl);
                    webPageHandlePresenter.startPage(linkValueUrl);
                }
                break;
            case 3:
                // VIP type 1 opens RiseCardActivity and 2 opens PlatinumActivity; any other type
                // value opens nothing. Case 4 below follows the same rules.
                if (customerInfoBean != null && customerInfoBean.getVipType() != null && customerInfoBean.getVipType().getVipType() == 1) {
                    intent.setClass(mContext, RiseCardActivity.class);
                    mContext.startActivity(intent);
                } else if (customerInfoBean != null && customerInfoBean.getVipType() != null && customerInfoBean.getVipType().getVipType() == 2) {
                    intent.setClass(mContext, PlatinumActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case 4:
                if (customerInfoBean != null && customerInfoBean.getVipType() != null && customerInfoBean.getVipType().getVipType() == 1) {
                    intent.setClass(mContext, RiseCardActivity.class);
                    mContext.startActivity(intent);
                } else if (customerInfoBean != null && customerInfoBean.getVipType() != null && customerInfoBean.getVipType().getVipType() == 2) {
                    intent.setClass(mContext, PlatinumActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case 5:
                // An empty link value shows the payload's error text as a bottom toast instead of
                // opening product details. The "" + prefix makes the extra a String, with the same
                // key jumpDetail uses for module type 4.
                if (!StringUtils.isEmpty(jumpPageResult.getLinkValue())) {
                    intent.setClass(mContext, ProDetailsActivity.class);
                    intent.putExtra("storeCommodityId", "" + jumpPageResult.getLinkValue());
                    mContext.startActivity(intent);
                } else {
                    FToastUtils.init().setGrivity(Gravity.BOTTOM);
                    FToastUtils.init().show(jumpPageResult.getError());
                }
                break;
            case 7:
                intent.setClass(mContext, StoreActivity.class);
                intent.putExtra("storeId", jumpPageResult.getLinkValue());
                Log.e("1111111111111", "--------" + jumpPageResult.getLinkValue());
                mContext.startActivity(intent);
                break;
            case 8:
            case 9:
            case 10:
                intent.setClass(mContext, BrandActivity.class);
                // No extra is set; the page id is written to Constants, with the store-page flag
                // set to true, before the launch. jumpDetail writes the same flag as false, so the
                // flag records which of the two paths ran last.
                Constants.cachePageId(jumpPageResult.getLinkValue());
                Constants.cacheIsStorePageId(true);
                Log.e("1111111111111", "----二级页面----" + jumpPageResult.getLinkValue());
                mContext.startActivity(intent);
                break;
            case 11:
            case 12:
                // For these types the link value is itself JSON, parsed a second time into
                // DiscountResult. Activity type 1 opens ActiveDiscountActivity with the promotion
                // id; 5 and 6 both open ActiveMoneyOffActivity with "mark" set to the type, so 6
                // gives mark 6; other types open nothing.
                DiscountResult discountResult = new Gson().fromJson(jumpPageResult.getLinkValue(), DiscountResult.class);
                int activityType = discountResult.getActivityType();
                switch (activityType) {
                    case 1://活动类型：折扣商品
                        intent.setClass(mContext, ActiveDiscountActivity.class);
                        intent.putExtra("promotionId", discountResult.getIdStr());
                        mContext.startActivity(intent);
                        break;
                    case 5://活动类型：满减商品
                        intent.setClass(mContext, ActiveMoneyOffActivity.class);
                        intent.putExtra("mark", 5);
                        mContext.startActivity(intent);
                        break;
                    case 6://活动类型：满减商品
                        intent.setClass(mContext, ActiveMoneyOffActivity.class);
                        intent.putExtra("mark", 6);
                        mContext.startActivity(intent);
                        break;
                }
                break;
            case 14:
                intent.setClass(mContext, DiscountCouponActivity.class);
                mContext.startActivity(intent);
                break;
            // A new presenter is created on each call with this router as its view, and the
            // request pairs the link value with the store id held in Constants.
            case 16:
                //优惠券
                DiscountCouponPresenter mDiscountCouponPresenter = new DiscountCouponPresenter(this);
                // This makes a network call, and the result comes back through showDiscountCoupons
                // or onError on this object.
                mDiscountCouponPresenter.loadDiscountCoupons(new CouponReceiveRequest(jumpPageResult.getLinkValue(), Constants.getStoreId()));
                Log.e("11111111111", "--------" + jumpPageResult.getLinkValue());
                break;
            case 21:
                String catageCode = jumpPageResult.getLinkValue();
                // The category code is stored on the App object before StoreClassifyActivity
                // starts, and the refresh event carrying the same code is posted afterwards.
                App.getContext().catageCode = catageCode;
                StoreClassifyActivity.start(mContext);
                // new ClassifyEvent().new RefreshClassifyEvent(...) is Java's syntax for building
                // an inner-class instance, so a throwaway ClassifyEvent serves as its enclosing
                // object.
                RxBus.getDefault().post(new ClassifyEvent().new RefreshClassifyEvent(true, catageCode));
                break;
            default:
                break;
        }
        // Runs for every link type, matched or not.
        Log.e("1111111", "----rn---jumpPage---------" + jumpPageResult.getLinkType() + "---" + jumpPageResult.getLinkValue());
    }

    /**
     * Same parse-and-switch shape as jumpPage, keyed on module type. Type 4 passes the id string
     * to MoreProductActivity as "products", 11 opens StoreListActivity with the channel id, and 13
     * opens it with no extra. Any other type launches nothing but is still logged.
     */
    public void jumpMore(String json) {
        Gson gson = new Gson();
        JumpMoreResult jumpMoreResult = gson.fromJson(json, JumpMoreResult.class);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (jumpMoreResult.getModuleType()) {
            case 4://商品
                intent.setClass(mContext, MoreProductActivity.class);
                intent.putExtra("products", jumpMoreResult.getIdStr());
                mContext.startActivity(intent);
                break;
            case 11://商店分类下的门店
                intent.setClass(mContext, StoreListActivity.class);
                intent.putExtra("channelId", jumpMoreResult.getChannelId());
                mContext.startActivity(intent);
                break;
            case 13://推荐门店
                intent.setClass(mContext, StoreListActivity.class);
                mContext.startActivity(intent);
                break;
        }
        Log.e("1111111", "----rn---jumpMore------ModuleType---" + jumpMoreResult.getModuleType() + "--getChannelId-"
                + jumpMoreResult.getChannelId() + "==IdStr=" + jumpMoreResult.getIdStr());
    }

    /**
     * Module type 4 opens product details with the id turned into a String, so a numeric id 42
     * becomes "42". Types 11 and 13 share one branch that writes the channel id to Constants and
     * clears the store-page flag before opening StoreActivity, also passing the id and channel id
     * as extras. Other types only log.
     */
    public void jumpDetail(String json) {
        Gson gson = new Gson();
        JumpDetailResult jumpDetailResult = gson.fromJson(json, JumpDetailResult.class);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (jumpDetailResult.getModuleType()) {
            case 4://商品
                intent.setClass(mContext, ProDetailsActivity.class);
                intent.putExtra("storeCommodityId", "" + jumpDetailResult.getId());
                mContext.startActivity(intent);
                break;
            case 11://商店分类（二级页面）
            case 13://推荐门店
                intent.setClass(mContext, StoreActivity.class);
                Constants.cacheChannelId(jumpDetailResult.getChannelId());
                Constants.cacheIsStorePageId(false);
                intent.putExtra("storeId", "" + jumpDetailResult.getId());
                intent.putExtra("channelId", jumpDetailResult.getChannelId());
                mContext.startActivity(intent);
                break;
        }
        Log.e("1111111", "-----rn--jumpDetail---------" + jumpDetailResult.getId() + "--getModuleType-"
                + jumpDetailResult.getModuleType() + "--getChannelId-" + jumpDetailResult.getChannelId() + "--商品id-----" + jumpDetailResult.getId());
    }

    /**
     * Called back by the presenter started for link type 16; a null result shows nothing, and
     * anything else toasts success.
     */
    @Override
    public void showDiscountCoupons(DiscountCouponResult discountCouponResult) {
        if (discountCouponResult != null) {
            FToastUtils.init().setGrivity(Gravity.BOTTOM);
            FToastUtils.init().show("领取卡券成功！");
        }
    }

    /**
     * Left empty, like the two loading-dialog callbacks below, so claims started from here show no
     * voucher or loading indicator.
     */
    @Override
    public void showVoucher(CardVoucherResult discountCouponResult) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    /**
     * Shows the presenter's error message as a bottom toast, the same way jumpPage reports an
     * empty product link.
     */
    @Override
    public void onError(String message) {
        FToastUtils.init().setGrivity(Gravity.BOTTOM);
        FToastUtils.init().show(message);
    }
}
