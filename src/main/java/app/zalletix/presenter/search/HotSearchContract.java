/*
 * Declares the contract between a hot-search screen and its presenter. The presenter takes tenant,
 * store and paging arguments for three requests, and the view receives each result, or a failure
 * signal for the page-info request.
 */
package app.zalletix.presenter.search;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;

public interface HotSearchContract {
   public interface Presenter {
        void getHotDataList(String tenantId, String storeId);
        void getCommonShop(int pageNum,int pageSize);
        void hasPageInfo(String storeId);
    }

    public interface View extends HotSearchView.Callback, app.zalletix.common.base.LoadingCallback {
        void dealResult(MerHomeFramePageResult result);
        void dealCommonShop(CategoryCommoditiesResult result);
        void pageInfo(PageInfoResult pageInfoResult);
        void pageInfoError();
    }
}
