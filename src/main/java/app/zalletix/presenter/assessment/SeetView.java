/*
 * Base-view callback that receives one CommodityEvaluateResult as the comment detail to show.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CommodityEvaluateResult;

public interface SeetView extends BaseView {
    void getCommentDetail(CommodityEvaluateResult commentDetail);
}
