/*
 * Callback that receives the Boolean result of marking a customer as shared.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.LoadingCallback;

public interface ShareUserView extends LoadingCallback {

    void showShareResult(Boolean result);
}
