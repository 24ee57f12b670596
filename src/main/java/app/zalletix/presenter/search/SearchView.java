/*
 * Declares SearchCallback, which is the interface SearchPresenter actually holds. SearchView
 * itself adds nothing to LoadingCallback.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import java.util.List;

public interface SearchView extends LoadingCallback {

    interface SearchCallback {

        void showResult(CategoryCommoditiesResult categoryCommoditiesResult);

        void showFilters(List<FilterBean> beans);
    }


}
