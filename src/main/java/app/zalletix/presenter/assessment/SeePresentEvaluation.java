/*
 * Holds one SeePresentEvaluationView and makes two independent requests for it: fetching one
 * order's evaluation detail by id, and deleting a list of comment ids. Each request subscribes
 * with ErrorHandlingSubscriber, bound to this presenter and the activity passed to that call.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CommodityEvaluateResult;

import java.util.List;

/**
 * Loads a commodity's evaluation and deletes evaluations, reporting the outcome to the view.
 */
public class SeePresentEvaluation extends BaseNPresenter{
    private SeePresentEvaluationView view;
    public SeePresentEvaluation(SeePresentEvaluationView view) {
        this.view = view;
    }

    public void loadEvaluation(String orderId,Activity activity){
        ApiServices.apiService.getCommentOrderDetail(orderId)
                .subscribe(new ErrorHandlingSubscriber<CommodityEvaluateResult>(this,activity) {
                    @Override
                    public void onSuccess(CommodityEvaluateResult t) {
                        // Only success is overridden here, so a failed load leaves showEvaluation
                        // uncalled.
                        view.showEvaluation(t);
                    }
                });
    }

    public void deleteEvaluations(List<String> commentIds, Activity activity){
        // Deletion goes through apiServiceAlt, not apiService as the load does.
        ApiServices.apiServiceAlt.deleteComments(commentIds)
                .subscribe(new ErrorHandlingSubscriber<BaseResultEntity>(this,activity) {
                    @Override
                    public void onSuccess(BaseResultEntity result) {
                        // A null body and a body whose isSuccess is false are both reported as
                        // failure, so a delete never ends silently on the success path.
                        if(result!=null&&result.isSuccess()){
                            view.onDeleteSuccess();
                        }else{
                            view.onDeleteFailed();
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String errorMsg) {
                        // The view hears of the failure first; whatever the base class returns for
                        // this error is passed back unchanged.
                        view.onDeleteFailed();
                        return super.onFailure(code, errorMsg);
                    }
                });
    }
}
