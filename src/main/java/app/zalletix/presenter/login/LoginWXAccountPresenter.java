/*
 * Submits a login-and-bind-phone request through NetFactory.SERVICE_API rather than ApiServices.
 * It passes the LoginWxResult, or the server's failure message, to its view.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.remote.NetFactory;

public class LoginWXAccountPresenter extends BaseNPresenter {

    private LoginWXAccountView view;
    private Activity activity;

    public LoginWXAccountPresenter(LoadingCallback loadingCallback,Activity activity) {
        // The LoadingCallback is cast to LoginWXAccountView, so the caller must pass an object
        // that implements it or construction throws ClassCastException.
        view = (LoginWXAccountView) loadingCallback;
        this.activity = activity;
    }

    public void loginWithWechat(LoginBindPhoneModule module) {
        NetFactory.SERVICE_API.loginBindPhone(module)
                .subscribe(new ErrorHandlingSubscriber<LoginWxResult>(this, activity) {
                    @Override public void onSuccess(LoginWxResult loginWxResult) {
                        view.onWxLoginSuccess(loginWxResult);
                    }

                    @Override protected boolean onFailure(String code, String message) {
                        // The server's message goes to the view, and the failure code is not used.
                        view.onError(message);
                        return false;
                    }
                });
    }
}
