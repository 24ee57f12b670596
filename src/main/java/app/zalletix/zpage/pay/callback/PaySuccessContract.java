/*
 * Declares the callbacks a payment-success screen gets: a loaded coupon package and a loaded
 * bitmap.
 */
package app.zalletix.zpage.pay.callback;

import android.graphics.Bitmap;

import app.zalletix.entity.resulte.CouponPackageBean;

/**
 * 支付成功契约
 */

public interface PaySuccessContract {
    interface PaySuccessView{
        void onCouponLoaded(CouponPackageBean bean);

        void onBitmapLoaded(Bitmap bitmap);
    }
}
