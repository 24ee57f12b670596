package app.zalletix.presenter.assessment;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CommodityEvaluateResult;

/**
 * Each submit ends in either onSubmitSuccess or onSubmitFailed.
 */
public interface SeePresentEvaluationView extends LoadingCallback {
    void showEvaluation(CommodityEvaluateResult evaluation);
    void onSubmitSuccess();
    void onSubmitFailed();
}
