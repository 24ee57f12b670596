/*
 * Callbacks a cart screen implements so its presenter can report results: cleared cart, order
 * check data, store coupons, recommended commodities, limiting errors, section adapters and
 * received coupons. Loading behaviour comes from LoadingCallback.
 */
package app.zalletix.zpage.cartnew.contract;

import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * 购物车  抽象
 */
public interface CartContract {
    public interface  CartView extends LoadingCallback {
        /**
         * 清空购物车返回
         */
        void onDeleteSuccess();

        /**
         * Delivers the shops to confirm, together with the integrate string, the compose-order
         * flag and the batch.
         */
        void orderCheck(List<ConfirmShopBean> confirmShopList, String integrate, boolean openComposeOrder, ConfirmOrderBatch batch);

        void showStoreCouponList(List<CouponNewVo> data);

        void onCartForUSuccess(CategoryCommoditiesResult data);

        void onLimitingError();

        /**
         * Receives the list of vlayout section adapters to show.
         */
        void dealResult(List<DelegateAdapter.Adapter> data);

        /** A received coupon, to update the coupon strip. */
        void getCardVoucher(DiscountCouponResult result);
    }

}
