package app.zalletix.presenter.search;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;

/**
 * Outer interface holding only the nested Callback through which HotSearchPresenter delivers the
 * frame page, common goods and page info. pageInfoError covers both non-"0" codes and failed
 * requests.
 */
public interface HotSearchView {

    interface Callback {
        void dealResult(MerHomeFramePageResult pageResult);

        void dealCommonShop(CategoryCommoditiesResult categoryCommoditiesResult);

        void pageInfo(PageInfoResult result);

        void pageInfoError();
    }
}
