/*
 * Groups the callback interfaces used by the spike screens and their presenters. Each view
 * interface extends LoadingCallback, so an implementer also supplies the loading-dialog and error
 * callbacks that the presenters call.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;

import java.util.List;

public interface SpikeContract {
    interface PromotionView extends LoadingCallback {
        void onPromotionsLoaded(List<PromotionEntity> promotionEntities);
    }

    interface CommodityView extends LoadingCallback {
        /**
         * totalPages is the page count taken from the response; SpikeFragment compares its page
         * index with it to decide whether load-more may fetch another page.
         */
        void onCommoditiesLoaded(int totalPages, List<CategoryCommoditiesResult.ListBean> commodities);
    }

    // The same screens as the older presenters (SpikePresenter, SpikeFragmentPresenter) see them.
    interface View extends LoadingCallback {
        void dealPromotionList(List<PromotionEntity> promotionEntities);
    }

    interface Presenter {
        void getPromotionList(String promotionId, String ishot, String teamBuy);
    }

    interface FragmentView extends LoadingCallback {
        void dealResult(int totalPages, List<CategoryCommoditiesResult.ListBean> commodities);
    }

    interface FragmentPresenter {
        void getPromotionCommodity(String id, int pageIndex, boolean isShow);
    }
}
