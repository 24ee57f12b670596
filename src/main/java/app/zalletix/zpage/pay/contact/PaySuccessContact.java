/*
 * After a successful payment, the presenter requests a coupon package with a parameter map.
 */
package app.zalletix.zpage.pay.contact;

import android.graphics.Bitmap;

import app.zalletix.entity.resulte.CouponPackageBean;

import java.util.HashMap;

/**
 * description: 支付成功 contact
 */

public interface PaySuccessContact {
    interface View {
        /**
         * The view gets that package, and separately a bitmap for the main picture.
         */
        void onMainPicSuccess(Bitmap codeBitmap);

        void couponPackageSuccess(CouponPackageBean couponPackageBean);
    }

    interface Presenter {
        void couponPackage(HashMap<String, Object> params);
    }
}
