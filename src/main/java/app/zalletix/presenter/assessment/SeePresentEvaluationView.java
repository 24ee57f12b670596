package app.zalletix.presenter.assessment;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CommodityEvaluateResult;

/**
 * Each delete ends in either onDeleteSuccess or onDeleteFailed.
 */
public interface SeePresentEvaluationView extends LoadingCallback {
    void showEvaluation(CommodityEvaluateResult evaluation);
    void onDeleteSuccess();
    void onDeleteFailed();
}
