/*
 * Loads the stores the user follows and changes a store's follow state, passing each server result
 * to the view. The view and activity are fixed at construction. Both requests subscribe with
 * ErrorHandlingSubscriber, and only success is forwarded, to getSucceedList or getFollowSucceed.
 */
package app.zalletix.presenter.collect;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CollectStoreResult;

public class CollectStorePresenter extends BaseNPresenter {
    private CollectStoreView view;
    private Activity activity;

    public CollectStorePresenter(CollectStoreView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadCollectedStores(){
        ApiServices.apiService.getFocusedStores()
                .subscribe(new ErrorHandlingSubscriber<CollectStoreResult>(this,activity) {
                    @Override
                    public void onSuccess(CollectStoreResult t) {
                        view.getSucceedList(t);
                    }
                });
    }

    /**
     * status is passed to focusStore unchanged; the returned string goes to the view.
     */
    public void followStore(String storeId,int status){
        ApiServices.apiService.focusStore(storeId,status)
                .subscribe(new ErrorHandlingSubscriber<String>(this,activity) {
                    @Override
                    public void onSuccess(String t) {
                        // Only the server's string reaches the view; the storeId and status of the
                        // request are not passed along with it.
                        view.getFollowSucceed(t);
                    }
                });
    }
}
