package app.zalletix.presenter.store;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.StoresBeanResult;

/**
 * Loading-aware view that receives the loaded store list.
 */
public interface StoreListView extends LoadingCallback {

    void showStores(StoresBeanResult storeBean);

}
