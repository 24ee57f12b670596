/*
 * Logs a user in with an account and password request. It sends the resulting LoginResult, or the
 * server's failure message, to the view. The Activity stored at construction serves every
 * request's ErrorHandlingSubscriber.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.LoginResult;

public class LoginAccountPresenter extends BaseNPresenter {

    private LoginAccountView view;
    private Activity activity;

    public LoginAccountPresenter(LoginAccountView loginAccountView,Activity activity) {
        view = loginAccountView;
        this.activity = activity;
    }

    public void loginWithAccount(LoginAccountRequest request) {
        ApiServices.apiService.loginByPassword(request)
                .subscribe(new ErrorHandlingSubscriber<LoginResult>(this, activity) {
                    @Override public void onSuccess(LoginResult t) {
                        view.onAccountLoginSuccess(t);
                    }

                    // Only the failure message reaches the view, and the code is ignored. Returns
                    // false to ErrorHandlingSubscriber after forwarding the message.
                    @Override protected boolean onFailure(String code, String message) {
                        view.onError(message);
                        return false;
                    }
                });
    }
}
