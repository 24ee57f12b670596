/*
 * Callback for a view that receives a search result on success.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.SearchBeanRequest;

public interface SearchView extends BaseView {
    void getSearchListSuccess(SearchBeanRequest module);
}
