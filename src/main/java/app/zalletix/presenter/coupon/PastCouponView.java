/*
 * Receives the outcome of one past-coupon load: the result or the error.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.entity.resulte.CouponNewResult;

public interface PastCouponView {
    void onCouponsLoaded(CouponNewResult result);

    void onLoadError(Throwable e);
}
