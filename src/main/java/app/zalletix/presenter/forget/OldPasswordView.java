/*
 * Callback through which OldPasswordPresenter hands the old-password check reply to the screen.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.LoadingCallback;

public interface OldPasswordView extends LoadingCallback {
    void onOldPasswordChecked(String resultMsg);
}
