/*
 * Fetches the customer's coupons for one status and page, and passes the result or the error to a
 * PastCouponView. loadPastCoupons copies four request fields into a CustomerCouponModule, calls
 * the account API, and subscribes an ActivityObserver bound to this presenter and the activity.
 */
package app.zalletix.presenter.coupon;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ActivityObserver;
import app.zalletix.entity.resulte.CouponNewResult;

public class PastCouponPresenter extends BaseNPresenter {

    private PastCouponView view;
    private Activity activity;

    public PastCouponPresenter(PastCouponView view,Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadPastCoupons(CouponRequest request){
        ApiServices.AccountApi.getCustomerCoupons(new CustomerCouponModule(request.getStatus(),
                request.getPageIndex(), request.getPageSize(), request.getProvince()))
                .subscribe(new ActivityObserver<CouponNewResult>(this,activity) {
                    @Override
                    public void onSuccess(CouponNewResult result) {
                        view.onCouponsLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the observer's own error handling happens
                        // before the view hears of the failure.
                        super.onError(e);
                        view.onLoadError(e);
                    }

                    @Override
                    protected boolean handleResultError(String code, String message) {
                        return false;
                    }
                });
    }

}
