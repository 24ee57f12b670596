/*
 * Callback that receives whether the checked phone number is registered. It also extends
 * LoadingCallback.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.LoadingCallback;

public interface ByPhoneView extends LoadingCallback {

    void showPhoneCheckResult(boolean registered);
}
