/*
 * Presenter that issues the three platinum-screen requests through ApiServices.apiService and
 * hands each successful result to the PlatinumView given at construction. Each method subscribes
 * at once and overrides only onSuccess, so failures are left to whichever subscriber base class
 * that call uses.
 */
package app.zalletix.presenter.platinum;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;

import java.util.List;

public class PlatinumPresenter extends BaseNPresenter {

    private PlatinumView view;

    public PlatinumPresenter(PlatinumView view) {
        this.view = view;
    }

    public void submitPay(List<OrderRequest> payList, Activity activity){
        // The list is copied into a new ArrayList, so the call gets its own list, though the
        // elements are still shared. A null payList throws NullPointerException here. This is the
        // only call that passes the activity, through ErrorHandlingSubscriber.
        ApiServices.apiService.createOrderPlatinum(new java.util.ArrayList<>(payList)).subscribe(new ErrorHandlingSubscriber<CartValidationResult>(this, activity) {
            @Override
            public void onSuccess(CartValidationResult result) {
                view.getPayMsgSuccess(result);
            }
        });
    }

    public void loadMemberCardList(){
        ApiServices.apiService.getMemberCardInfo().subscribe(new ApiSubscriber<List<MemberCardTypeBean>>(this) {
            @Override
            public void onSuccess(List<MemberCardTypeBean> list) {
                view.showMemberCardList(list);
            }
        });
    }

    public void loadCustomerInfo(){
        ApiServices.apiService.getCustomerInfo().subscribe(new ApiSubscriber<CustomersInfoResult>(this) {
            @Override
            public void onSuccess(CustomersInfoResult customerInfo) {
                view.showInfo(customerInfo);
            }
        });
    }
}
