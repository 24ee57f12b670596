/*
 * Callback through which LoginPresenter hands the login result to its screen.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.LoginResult;

public interface LoginView extends LoadingCallback {

    void onLoginResult(LoginResult loginResult);
}
