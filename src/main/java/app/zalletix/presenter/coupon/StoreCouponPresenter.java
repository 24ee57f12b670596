/*
 * Loads a store's coupon list and a card-voucher result and hands each to a StoreCouponView.
 * getStoreCouponList goes through the alternate API service with an ApiSubscriber tied to this
 * presenter. getCardVoucher goes through CommodityRequest with a plain BaseObserver. detachView
 * delegates to the inherited unSubscribe().
 */
package app.zalletix.presenter.coupon;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

/**
 * A store's coupons for the cart edit page, and receiving one of them.
 */
public class StoreCouponPresenter extends BaseNPresenter {
    private StoreCouponView view;

    public StoreCouponPresenter() {
    }

    public StoreCouponPresenter(StoreCouponView view, Activity activity) {
        this.view = view;
    }

    /** The list goes to the view, then "0" when there is none (the coupon entry hides) or "1". */
    public void getStoreCouponList(StoreCouponModule module) {
        ApiServices.apiServiceAlt.getStoreCouponList(module)
                .subscribe(new ApiSubscriber<BaseResultEntity<List<StoreCouponReceiveBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<StoreCouponReceiveBean>> result) {
                        List<StoreCouponReceiveBean> coupons = result.getData();
                        // The list is passed first, even when it is null or empty, and the flag
                        // follows, so a view that relies on both sees the list before the flag.
                        view.showStoreCouponList(coupons);
                        view.showStoreCoupon(ListUtils.isEmpty(coupons) ? "0" : "1");
                    }
                });
    }

    public void getCardVoucher(DiscountCouponModule module) {
        // A fresh BaseObserver is made for each call, and the view is called only from onNext,
        // once for each result the request emits.
        new CommodityRequest().getCardVoucher(module, new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult result) {
                view.getCardVoucher(result);
            }
        });
    }

    /**
     * Delegates to the inherited unSubscribe(); call it when the view is torn down.
     */
    public void detachView() {
        unSubscribe();
    }
}
