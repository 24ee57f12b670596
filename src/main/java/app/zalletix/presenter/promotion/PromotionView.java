/*
 * Callbacks for PromotionPresenter, extending LoadingCallback for the loading dialog, with
 * separate delivery methods for a single promotion, a list and a list page, the last two sharing
 * PromotionListResult.
 */
package app.zalletix.presenter.promotion;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;

public interface PromotionView extends LoadingCallback {
    void showPromotionList(PromotionListResult promotionListResult);

    void showPromotion(PromotionResult promotionResult);

    void showPromotionListPage(PromotionListResult value);
}
