package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.search.platform.SearchBeanRequest;

/**
 * Receives the platform search result as one bean.
 */
public interface SearchView extends BaseView {
    void getSearchListSuccess(SearchBeanRequest module);
}
