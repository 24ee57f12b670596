/*
 * Declares the callbacks a promotion screen implements alongside those from LoadingCallback: one
 * for the fetched promotion list and one for the category commodity result.
 */
package app.zalletix.zpage.active.presenter;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;

import java.util.List;

public interface PromotionContract {

    interface PromotionView extends LoadingCallback {

        void onPromotionSuccess(List<PromotionBean> promotionBeanList);

        void onCategoryCommoditiesSuccess(CategoryCommoditiesResult categoryCommoditiesResult);

    }

}
