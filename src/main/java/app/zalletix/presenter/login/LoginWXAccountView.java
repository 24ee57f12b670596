package app.zalletix.presenter.login;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.LoginWxResult;

/**
 * Receives the result of a WeChat login that also binds a phone. Errors come through the inherited
 * onError.
 */
public interface LoginWXAccountView extends LoadingCallback {

    void onWxLoginSuccess(LoginWxResult loginWxResult);
}
