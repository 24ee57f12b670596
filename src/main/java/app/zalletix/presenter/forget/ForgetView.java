/*
 * Callback through which ForgetPresenter hands the forgot-password reply string to the screen.
 */
package app.zalletix.presenter.forget;

import app.zalletix.common.base.LoadingCallback;

/**
 * 忘记密码
 */
public interface ForgetView extends LoadingCallback {
    void onForgetResult(String msg);
}
