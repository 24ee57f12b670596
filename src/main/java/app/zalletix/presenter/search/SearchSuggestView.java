/*
 * Callback that receives the suggestion list loaded by SearchSuggestPresenter.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.base.LoadingCallback;

import java.util.List;

public interface SearchSuggestView extends LoadingCallback {

    void showSuggestions(List<SearchSuggestBean> suggestions);
}
