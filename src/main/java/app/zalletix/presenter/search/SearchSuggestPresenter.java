/*
 * Fetches search suggestions for a request and shows them through SearchSuggestView. The loading
 * dialog is shown before the call and hidden on either outcome.
 */
package app.zalletix.presenter.search;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

import java.util.List;

public class SearchSuggestPresenter extends BaseNPresenter {
    private SearchSuggestView view;

    public  SearchSuggestPresenter(LoadingCallback view){
        // The constructor casts the LoadingCallback to SearchSuggestView, so any other
        // implementation fails here.
        this.view = (SearchSuggestView) view;
    }

    public void loadSuggestions(SearchSuggestRequest request){
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.loadSuggestions(request)
                .subscribe(new ApiSubscriber<BaseResultEntity<List<SearchSuggestBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<SearchSuggestBean>> baseResultEntity) {
                        view.hintLoadingDialog();
                        view.showSuggestions(baseResultEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the dialog is hidden and the
                        // exception message is passed to the view.
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }
}
