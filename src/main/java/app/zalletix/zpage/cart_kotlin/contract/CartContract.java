/*
 * Declares the callbacks through which cart results reach the screen, as two view interfaces that
 * both extend LoadingCallback. CartShopView receives commodity results. CartView receives the
 * assembled list of delegate adapters plus delete, limiting-error, order-check and store-coupon
 * outcomes.
 */
package app.zalletix.zpage.cart_kotlin.contract;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;

import com.alibaba.android.vlayout.DelegateAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * des   cart view interface
 */
public interface CartContract {
    public interface CartShopView extends LoadingCallback{
        void dealCommonShop(@NotNull CategoryCommoditiesResult categoryCommoditiesResult);
        void onCartForUSuccess(@NotNull CategoryCommoditiesResult categoryCommoditiesResult);
    }

    public interface CartView extends LoadingCallback{
        void onLimitingError();
        void onDeleteSuccess();
        /**
         * Receives the whole adapter list in a single call, not one adapter at a time.
         */
        void dealResult(@NotNull ArrayList<DelegateAdapter.Adapter<?>> adapters);
        void onCartForUSuccess(CategoryCommoditiesResult categoryCommoditiesResult);
        void orderCheck(NewConfirmShopEntity entity, String payType, boolean intimeDelivery, ConfirmOrderBatch confirmOrderBatch);
        /**
         * Takes a wildcard list, so a list of any CouponNewVo subtype can be passed, in the same
         * way CartCouponAdapter.setCoupons accepts it.
         */
        void showStoreCouponList(List<? extends CouponNewVo> coupons);
    }
}
