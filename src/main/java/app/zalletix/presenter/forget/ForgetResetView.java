/*
 * Callback through which ForgetResetPresenter hands the reset reply string to the screen.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.LoadingCallback;

/**
 * 重设密码
 */
public interface ForgetResetView extends LoadingCallback {
    void onResetResult(String msg);
}
