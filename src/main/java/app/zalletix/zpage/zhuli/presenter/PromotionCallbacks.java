/*
 * Groups the callbacks a promotion screen receives for a loaded list item, a full result, a
 * selected boost, and the shops confirmed with their order parameters.
 */
package app.zalletix.zpage.zhuli.presenter;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;

import java.util.List;

public interface PromotionCallbacks {
    interface Callback {

        public void onListLoaded(CategoryCommoditiesResult.ListBean goodsInfoBean);

        public void onResultLoaded(CategoryCommoditiesResult result);

        /**
         * 选中助力
         */
        public void onBoostSelected(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost);

        /**
         * Receives the order parameters together with the list of shops they apply to.
         */
        public void onConfirmShops(ConfirmOrderParams orderParams, List<ConfirmShopBean> shops);
    }
}
