/*
 * Callback that receives a status string, with LoadingCallback hooks.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;

public interface StatusView extends LoadingCallback {

    void showStatus(String status);
    
}
