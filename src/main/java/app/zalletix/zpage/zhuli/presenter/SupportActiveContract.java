/*
 * Declares the callbacks through which SupportActivePresenter hands loaded data back to its
 * screen. The view also inherits LoadingCallback, whose onError the presenter uses to report
 * failures.
 */
package app.zalletix.zpage.zhuli.presenter;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.BoostLunBo;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;

import java.util.List;

public interface SupportActiveContract {
    public interface ActiveView extends LoadingCallback {
       /**
        * Both lists arrive together, from one zipped pair of requests.
        */
       void onSupportingDataLoaded(List<? extends CategoryCommoditiesResult.ListBean> hotCommodityList, List<StartTimeScopePromotionBean> lunboList);

        void onCommoditiesLoaded(CategoryCommoditiesResult result);

        void onSearchResultLoaded(CategoryCommoditiesResult result);

        void onBoostBannersLoaded(List<BoostLunBo> boostList);
    }
}
