/*
 * Groups the coupon product screen's view contract: commodity display plus LoadingCallback's
 * loading and error callbacks.
 */
package app.zalletix.product.coupon;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

public interface CouponContract {

    interface CouponView extends LoadingCallback {
        void showCommodities(CategoryCommoditiesResult list);

    }

}
