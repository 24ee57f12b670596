/*
 * Callback that receives the platform search result, typed SearchBeanRequest, from the platform
 * SearchPresenter.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.SearchBeanRequest;

public interface PlatformSearchView extends LoadingCallback {

    void getSearchListSuccess(SearchBeanRequest request);
}
