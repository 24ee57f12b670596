package app.zalletix.presenter.login;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.LoginResult;

/**
 * Receives a successful password login. Failure text arrives through onError, which this interface
 * gets from LoadingCallback.
 */
public interface LoginAccountView extends LoadingCallback {

    void onAccountLoginSuccess(LoginResult loginResult);
}
