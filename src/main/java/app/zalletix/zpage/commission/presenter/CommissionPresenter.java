/*
 * Fetches commission info for a screen: loadCommission requests getCommissionInfo and, on success,
 * hands the CommissionBean to the view given at construction. The presenter passes itself to
 * ApiSubscriber, and only the success result is forwarded to the view here.
 */
package app.zalletix.zpage.commission.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.zpage.commission.callback.CommissionContract;

public class CommissionPresenter extends BaseNPresenter {

    private CommissionContract.CommissionView view;

    public CommissionPresenter(CommissionContract.CommissionView view) {
        this.view = view;
    }

    public void loadCommission() {
        ApiServices.apiService.getCommissionInfo()
                .subscribe(new ApiSubscriber<CommissionBean>(this) {
                    @Override
                    public void onSuccess(CommissionBean commissionBean) {
                        view.showCommissionInfo(commissionBean);
                    }
                });
    }
}
