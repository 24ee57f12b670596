/*
 * Requests a page of orders awaiting evaluation and hands the result to the view given at
 * construction. The subscriber is bound to this presenter and the caller's activity. Only success
 * is overridden, so failures never reach showOrderList.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderBeanRequest;

public class AssessmentCenterPresenter extends BaseNPresenter{
    private AssessmentCenterView view;

    public AssessmentCenterPresenter(AssessmentCenterView view) {
        this.view = view;
    }

    public void loadAssessments(int flag, int pageIndex, int pageSize, Activity activity){
        // The first argument is fixed at 6; callers choose only flag and paging.
        ApiServices.apiService.getEvaluateOrderList(6,flag,pageIndex,pageSize)
                .subscribe(new ErrorHandlingSubscriber<OrderBeanRequest>(this,activity) {
                    @Override
                    public void onSuccess(OrderBeanRequest t) {
                        view.showOrderList(t);
                    }
                });
    }
}
