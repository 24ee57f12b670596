/*
 * Supplies popup windows through one lazily created shared instance. Each of its methods
 * constructs a new popup from its arguments and returns it without keeping a reference. The
 * instance holds no other state, so two calls with the same arguments yield two separate windows,
 * and any showing or dismissing is left to the caller.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;

import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.view.customeview.pop.ChangeDeliveryModePopWindow;
import app.zalletix.view.customeview.pop.CheckOrderUseCouponPopWindow;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.view.customeview.pop.PwdPayPopupWindow;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.view.customeview.pop.SearchSelectPopWindow;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.view.customeview.pop.StoreSettingPopWindow;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.prodetails.widget.ProDetailsMorePopWindow;
import app.zalletix.zpage.prodetails.widget.ProDetailsSelaPopWindow;

public class PopUtils {
    private static PopUtils popUtils;

    /**
     * The check outside the lock skips locking once the instance exists. The second check inside
     * the lock stops two threads from each creating one.
     */
    public static PopUtils getInstance() {
        if (popUtils == null) {
            synchronized (DialogUtils.class) {
                if (popUtils == null) {
                    popUtils = new PopUtils();
                }
            }
        }
        return popUtils;
    }

    /**
     * sku 选择弹框
     */
    public SkuPop getSkuPopWindow(Activity mContext, CategoryCommoditiesResult.ListBean dataBean, String key, SkuPop.OnSkuPopBuyListener skuPopAddCartListener) {
        // The SKU popup takes an Activity rather than a plain Context, together with the item
        // data, a key string and the buy listener, all passed through unchanged.
        return new SkuPop(mContext, dataBean, key, skuPopAddCartListener);
    }

    /**
     * 搜索页 类型选择弹框
     */
    public SearchSelectPopWindow getSearchSelectPopWindow(Context context, int animRes, String mSelectType, SearchSelectPopWindow.OnPopSelelctTypeListener onPopSelelctTypeListener) {
        // animRes is passed straight to the popup constructor, along with the current selection
        // type and the listener that receives the chosen type.
        return new SearchSelectPopWindow(context, animRes, mSelectType, onPopSelelctTypeListener);
    }

    /**
     * 筛选
     * @param context 上下文
     * @param data    筛选参数
     * @return 返回筛选窗体PopupWindow
     */
    public FilterPop getFiltratePopWindow(Activity context, FilterBean data) {
        // Built from the FilterBean given here, and like the SKU popup it requires an Activity.
        return new FilterPop(context, data);
    }


    public StoreSettingPopWindow getStoreSettingPopWindow(Context context, int animRes, StoreHomeBeanResult storeData,
                                                          StoreSettingPopWindow.OnCollectListener onClickItemListener){
        // Store data and the collect listener go to the new popup as given; no null checks are
        // made here.
        return new StoreSettingPopWindow(context,animRes,storeData,onClickItemListener);

    }

    /**
     * 商详页 更多
     */
    public ProDetailsMorePopWindow getProDetailsMorePopWindow(Context context, int animRes){
        // The product-details popups built here and in the next two factories take only a Context
        // and animRes; nothing else is passed at construction.
        return new ProDetailsMorePopWindow(context, animRes);
    }

    /**
     * 商详页 领券
     */
    public CouponListPop getProDetailsCouponPopWindow(Context context, int animRes){
        return new CouponListPop(context, animRes);
    }

    /**
     * 商详页 规格选择
     */
    public ProDetailsSelaPopWindow getProDetailsSelaPopWindow(Context context, int animRes){
        return new ProDetailsSelaPopWindow(context,animRes);
    }

    public ChangeDeliveryModePopWindow getChangeDeliveryPopup(Context activity, int animRes) {
        // Despite the parameter name, any Context is accepted and passed on with the animation
        // resource.
        return new ChangeDeliveryModePopWindow(activity,animRes);
    }

    public PwdPayPopupWindow getPwdPopup(Context activity, int animRes){
        // Returns a new password-payment popup on each call, built from the Context and animRes
        // only.
        return new PwdPayPopupWindow(activity,animRes);
    }

    /**
     * 退款原因
     *
     * @param mContext 上下文
     * @return 返回退款原因PopupWindow
     */
    public RefundReasonPopWindow getRefundReasonPopWindow(Context mContext,int animRes ) {
        // A fresh refund-reason window is created per call, so no earlier selection carries over
        // through this factory.
        return new RefundReasonPopWindow(mContext,animRes);
    }

    /**
     * 订单使用优惠券
     * @return 返回PopupWindow
     */
    public CheckOrderUseCouponPopWindow getCheckOutCouponPopWindow(Context context,int animRes) {
        // As with the other Context-based factories, only the Context and animRes reach the
        // constructor.
        return new CheckOrderUseCouponPopWindow(context,animRes);
    }

    /**
     * 真实姓名pop
     */
    public RealNamePop getRealNamePop(Activity context) {
        // Requires an Activity, unlike most factories here, which accept any Context.
        return new RealNamePop(context);
    }
}
