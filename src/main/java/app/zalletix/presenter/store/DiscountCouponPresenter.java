/*
 * Runs two coupon requests for a DiscountCouponView: one fetches card vouchers and the other
 * receives a coupon. Each opens the loading dialog before subscribing, and its subscriber hides
 * the dialog on both success and error, so the dialog closes however a request ends. The voucher
 * call goes through apiServiceAlt and unwraps a BaseResultEntity, while the coupon call gets its
 * result directly.
 */
package app.zalletix.presenter.store;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;

public class DiscountCouponPresenter extends BaseNPresenter {


    private DiscountCouponView view;

    /**
     * The callback must also implement DiscountCouponView; any other LoadingCallback makes this
     * cast throw ClassCastException.
     */
    public DiscountCouponPresenter(LoadingCallback loadingCallback) {
        this.view = (DiscountCouponView) loadingCallback;
    }

    public void loadCardVoucher(CouponListRequest request) {
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.getCardVouchers(request)
                .subscribe(new ApiSubscriber<BaseResultEntity<CardVoucherResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CardVoucherResult> result) {
                        view.hintLoadingDialog();
                        // Only the wrapped data is shown; when it is null the dialog is still
                        // hidden but showVoucher is not called.
                        CardVoucherResult voucherResult = result.getData();
                        if (voucherResult != null){
                            view.showVoucher(voucherResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the dialog closes and the error message,
                        // which can be null, goes to the view.
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }

    public void loadDiscountCoupons(CouponReceiveRequest request) {
        view.showLoadingDialog();
        ApiServices.apiService.receiveCoupon(request)
                .subscribe(new ApiSubscriber<DiscountCouponResult>(this) {
                    @Override
                    public void onSuccess(DiscountCouponResult result) {
                        view.hintLoadingDialog();
                        view.showDiscountCoupons(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }
}
