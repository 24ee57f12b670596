package app.zalletix.presenter.login;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.LoginResult;

/**
 * Two separate success callbacks let the screen tell apart the code login from the WeChat login
 * that LoginAuthCodePresenter runs.
 */
public interface LoginAuthCodeView extends LoadingCallback {
    void onAuthLoginSuccess(LoginResult loginResult);

    void onSmsLoginSuccess(LoginResult loginResult);
}
