/*
 * Callback run after the cart has been moved to another store.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.common.base.LoadingCallback;

public interface SwitchStoresView extends LoadingCallback {

    void getSwitchStores();

}
