/*
 * Declares the view callbacks a hot-commodity screen implements on top of LoadingCallback: one
 * takes the fetched promotion list, the other the commodity query result.
 */
package app.zalletix.zpage.active.presenter;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;

import java.util.List;

public interface HotCommodityContract {

    interface HotCommodityView extends LoadingCallback {

        void showPromotions(List<PromotionBean> promotionBeanList);

        void showCommodities(CategoryCommoditiesResult model);

    }
}
