/*
 * Receives the goods search results and, from a separate request, the filter options for the same
 * screen.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import java.util.List;

public interface GoodsSearchView  extends BaseView {
     void getGoodsList(CategoryCommoditiesResult goodsResult);

    void onFilterSuccess(List<FilterBean> filters);
}
