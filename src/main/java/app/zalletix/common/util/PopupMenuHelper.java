/*
 * Hands out the popup windows used by the SKU picker, filter, store settings, sale, refund reason,
 * real-name and order verification screens. Each create method builds a new window from the given
 * arguments and returns it. Nothing is kept between calls except the singleton helper itself, and
 * a few methods are aliases for others.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.content.Context;

import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.view.customeview.pop.SkuPopupWindow;
import app.zalletix.view.customeview.pop.StoreSettingPopWindow;
import app.zalletix.zpage.confirmorder.widget.VerificationPopup;
import app.zalletix.zpage.prodetails.widget.ProDetailsSelaPopWindow;

public class PopupMenuHelper {

    private static PopupMenuHelper instance;

    /**
     * Creates the single instance lazily, using double-checked locking on DialogFactory.class.
     */
    public static PopupMenuHelper getInstance() {
        if (instance==null){
            synchronized(DialogFactory.class){
                if (instance==null){
                    instance = new PopupMenuHelper();
                }
            }
        }
        return instance;
    }

    public SkuPopupWindow createCategoryPop(Activity context, CategoryCommoditiesResult.ListBean data, String buyMode, SkuPopupWindow.SkuActionListener listener){
        // Each call returns a new SkuPopupWindow, and the listener is handed straight to its
        // constructor.
        return new SkuPopupWindow(context,data,buyMode,listener);
    }

    public SkuPopupWindow createSkuPopup(Activity context, CategoryCommoditiesResult.ListBean data, String buyMode, SkuPopupWindow.SkuActionListener listener){
        // Same as createCategoryPop under another name.
        return createCategoryPop(context, data, buyMode, listener);
    }

    public FilterPop createFilterPop(Activity context, FilterBean mFilterDataRespBean){
        return new FilterPop(context,mFilterDataRespBean);
    }

    /**
     * The click position and collect listener go straight into the StoreSettingPopWindow
     * constructor.
     */
    public StoreSettingPopWindow createStoreHomePop(Context context, int clickPosition, StoreHomeBeanResult data, StoreSettingPopWindow.OnCollectListener onCollectListener){
       return new StoreSettingPopWindow(context,clickPosition,data,onCollectListener);
    }

    public ProDetailsSelaPopWindow createProDetailsSelaPop(Context context,int deliveryMode){
        return new ProDetailsSelaPopWindow(context,deliveryMode);
    }

    public ProDetailsSelaPopWindow createSalePopWindow(Context context,int deliveryMode){
        // Same as createProDetailsSelaPop under another name.
        return createProDetailsSelaPop(context, deliveryMode);
    }

    public RefundReasonPopWindow createRefundReasonPop(Context context,int type){
        return new RefundReasonPopWindow(context,type);
    }

    public RealNamePop createRealNamePop(Activity context){
        return new RealNamePop(context);
    }

    public VerificationPopup createConfirmOrderPop(Activity context){
        return new VerificationPopup(context);
    }


}
