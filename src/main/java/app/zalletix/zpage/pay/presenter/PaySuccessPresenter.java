/*
 * Presenter for the payment-success view. It requests a coupon package from the API and passes it
 * to the view only on a success code. It builds a share path and hands it with a bitmap to a
 * bottom SharePopDialog. It also loads a QR bitmap through BitmapCenter and gives it to the view.
 */
package app.zalletix.zpage.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.util.BitmapCenter;
import app.zalletix.zpage.pay.callback.PaySuccessContract;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;

public class PaySuccessPresenter extends BaseNPresenter {

    private PaySuccessContract.PaySuccessView view;

    public PaySuccessPresenter(PaySuccessContract.PaySuccessView view) {
        this.view = view;
    }


    public void fetchCouponPackage(HashMap<String, Object> params) {
        ApiServices.AppApi.generateCouponPackage(params)
                .subscribe(new ApiSubscriber<BaseResultEntity<CouponPackageBean>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CouponPackageBean> beanBaseResultEntity) {
                        // Any code other than "0" is dropped with no callback, so the view gets no
                        // coupon and no error.
                        if ("0".equals(beanBaseResultEntity.getCode())) {
                            view.onCouponLoaded(beanBaseResultEntity.getData());
                        }
                    }

                });
    }

    /**
     * Shows the dialog first, then caches the share content; if the bitmap is null the dialog
     * still opens but nothing is cached.
     */
    public void showSharePoster(Activity activity, View parent, String shareOrderNo, Bitmap bitmap) {
        SharePopDialog dialog = new SharePopDialog(activity, R.style.PopAnim);
        dialog.setActivity(activity);
        if (!dialog.isShowing())
            dialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        StringBuilder path = new StringBuilder();
        // Example: an order number "A1" gives
        // "/pages/stores-list/stores-list?shareOrderNo=A1&shareHeaderImg=" followed by the user's
        // avatar URL. The values are appended as they are, with no encoding.
        path.append("/pages/stores-list/stores-list").append("?shareOrderNo=").append(shareOrderNo);
        path.append("&shareHeaderImg=").append(UserSessionManager.getInstance().getCustomerInfo().getAvatarUrl());

        String text = "这些超值好物推荐给你，大家一起买";
        if (bitmap != null) {
            dialog.cacheRequest("", path.toString(), text, bitmap);
        }
    }

    @SuppressLint("CheckResult")
    public void loadQrCode(RequestManager manager, String content) {
        BitmapCenter.loadBitmap(manager, content, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // The callback result arrives as Object and is cast to Bitmap here.
                loaded((Bitmap) o);
            }

            public void loaded(Bitmap resource) {
                // Calls the base onNext before handing the bitmap to the view.
                super.onNext(resource);
                view.onBitmapLoaded(resource);
            }
        });

    }
}
