/*
 * Defines the cart screen contract. The presenter loads cart data, deletes items, pages
 * recommendations, checks orders, resolves promotions and claims store coupons. The view receives
 * the built section adapters and one callback per result.
 */
package app.zalletix.zpage.cartnew.contact;

import android.app.Activity;

import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.store.DiscountCouponModule;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

public interface CartContact {

    interface View extends BaseView{
        /**
         * Receives the finished list of vlayout section adapters to display.
         */
        void dealResult(List<DelegateAdapter.Adapter> adapters);

        void onDeleteSuccess();

        void onCartForUSuccess(CategoryCommoditiesResult categoryCommodities);

        /**
         * Carries the checked stores, a message and an immediate-pay flag together with the batch
         * module.
         */
        void orderCheck(List<ConfirmShopBean> storeList, String message, boolean immediatePay, ConfirmOrderBatch module);

        void onLimitingError();

        void showStoreCouponList(List<StoreCouponReceiveBean> data);

        void getCardVoucher(DiscountCouponResult result);
    }

    interface Presenter{
        /**
         * Takes the commodity ids plus an edit-mode flag.
         */
        void getCartData(List<String> commodityIds, boolean isEdit);

        void deleteShopCartItems(List<String> commodityIds);

        void getCartForU(String lat, int page, int pageSize);

        void checkOrder(ConfirmOrderBatch module, Activity activity, boolean isEdit);

        /**
         * Its result comes back through the supplied Boolean observer rather than a View callback.
         */
        void getOptimalPromotion(BaseObserver<Boolean> observer, Activity activity);

        void getStoreCouponList();

        void getCardVoucher(DiscountCouponModule module);
    }
}
