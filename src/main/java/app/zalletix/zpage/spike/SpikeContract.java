package app.zalletix.zpage.spike;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;

import java.util.List;

/**
 * Callbacks for the spike screens: one view receives the promotion slots, the other the paged
 * commodities of one promotion.
 */
public interface SpikeContract {
    interface PromotionView extends LoadingCallback {
        void onPromotionsLoaded(List<PromotionEntity> promotionEntities);
    }

    interface CommodityView extends LoadingCallback {
        void onCommoditiesLoaded(int totalPages, List<CategoryCommoditiesResult.ListBean> commodities);
    }
}
