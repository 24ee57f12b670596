/*
 * Validates integral order lines and submits their payment, reporting to an
 * IntegralConfirmContract.IntegralConfirmView. loadItems sends the requests to checkOrder and
 * passes the validation result to view.attachPresenter. pay sends the order id and PayModule, then
 * signals view.onReady on success or view.onSubmit on a handled error.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.platinum.OrderRequest;
import app.zalletix.zpage.integral.contract.IntegralConfirmContract;

import java.util.List;

public class VipCadDetailPresenter extends BaseNPresenter {

    private IntegralConfirmContract.IntegralConfirmView view;

    public VipCadDetailPresenter(IntegralConfirmContract.IntegralConfirmView view){
        this.view = view;
    }


    public void loadItems(List<OrderRequest> requests) {
        ApiServices.AccountApi.checkOrder(requests)
                .subscribe(new ApiSubscriber<CartValidationResult>(this) {
                    @Override
                    public void onSuccess(CartValidationResult result) {
                        view.attachPresenter(result);
                    }

                });
    }

    public void pay(PayModule payHubs, String id) {
        ApiServices.AccountApi.pay(id, payHubs)
                .subscribe(new ApiSubscriber<WxPayParamsBean>(this) {
                    @Override
                    public void onSuccess(WxPayParamsBean result) {
                        view.onReady();
                    }

                    // The view gets onSubmit first, and the base class then decides the return
                    // value, so its default error behaviour is kept.
                    @Override
                    protected boolean handleError(String requestPath, String errorJson) {
                        view.onSubmit();
                        return super.handleError(requestPath, errorJson);
                    }
                });
    }

}
