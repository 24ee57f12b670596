/*
 * Callback contract through which a loaded coupon package bean is handed to a listener.
 */
package app.zalletix.zpage.order.a;

import app.zalletix.entity.resulte.CouponPackageBean;

/**
 * 优惠券包回调接口
 */
public interface CouponCallbacks {

    interface CouponPackageCallback {
        void onCouponLoaded(CouponPackageBean couponPackageBean);
    }
}
