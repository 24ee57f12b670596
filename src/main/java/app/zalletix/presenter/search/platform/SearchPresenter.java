/*
 * Platform-wide search: sends a StoreSearchRequest to searchList and passes the response data to
 * PlatformSearchView. The loading dialog is shown before the call and hidden on success or error.
 */
package app.zalletix.presenter.search.platform;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.SearchBeanRequest;

public class SearchPresenter extends BaseNPresenter {

    private PlatformSearchView view;

    public SearchPresenter(LoadingCallback view){
        // The LoadingCallback is cast to PlatformSearchView, so any other implementation fails at
        // construction.
        this.view = (PlatformSearchView) view;
    }

    public void searchList(StoreSearchRequest request){
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.searchList(request)
                .subscribe(new ApiSubscriber<BaseResultEntity<SearchBeanRequest>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<SearchBeanRequest> baseResultEntity) {
                        view.hintLoadingDialog();
                        view.getSearchListSuccess(baseResultEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the base handling runs before the dialog is hidden and the
                        // message is reported.
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });

    }
}
