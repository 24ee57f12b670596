/*
 * Runs two login flows, a verification-code login and a WeChat profile login, and sends each
 * success to its own LoginAuthCodeView callback. Both flows use the same stored Activity for
 * ErrorHandlingSubscriber. Both pass only the failure message, not the code, to the view's
 * onError.
 */
package app.zalletix.presenter.login;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.LoginResult;

public class LoginAuthCodePresenter extends BaseNPresenter {

    private LoginAuthCodeView view;
    private Activity activity;

    public LoginAuthCodePresenter(LoadingCallback view,Activity activity) {
        // The LoadingCallback is cast to LoginAuthCodeView right away. Passing any other
        // implementation throws ClassCastException at construction rather than when a response
        // arrives.
        this.view = (LoginAuthCodeView) view;
        this.activity = activity;
    }

    public void loginWithAuthCode(LoginRequest loginRequest) {
        // The request is sent unchanged, and success goes to onAuthLoginSuccess, not
        // onSmsLoginSuccess.
        ApiServices.apiService.login(loginRequest)
                .subscribe(new ErrorHandlingSubscriber<LoginResult>(this, activity) {
                    @Override public void onSuccess(LoginResult loginResult) {
                        view.onAuthLoginSuccess(loginResult);
                    }

                    // The failure code is dropped and only the message text reaches the view.
                    @Override protected boolean onFailure(String code, String message) {
                        view.onError(message);
                        return false;
                    }
                });
    }

    /**
     * Sends the WeChat profile to the WeChat login endpoint and reports through
     * onSmsLoginSuccess.
     */
    public void loginWithSmsCode(WxLoginModule authInfo) {
        ApiServices.apiService.loginByWechat(authInfo)
                .subscribe(new ErrorHandlingSubscriber<LoginResult>(this, activity) {
                    @Override public void onSuccess(LoginResult loginResult) {
                        view.onSmsLoginSuccess(loginResult);
                    }

                    @Override protected boolean onFailure(String code, String message) {
                        view.onError(message);
                        return false;
                    }
                });
    }
}
