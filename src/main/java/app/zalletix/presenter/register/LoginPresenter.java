/*
 * Sends a login request through apiService and passes the LoginResult to the LoginView. The base
 * class receives the view and an RxAppCompatActivity.
 */
package app.zalletix.presenter.register;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.login.LoginRequest;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class LoginPresenter extends BasePresenter2 {
    private LoginView view;

    public LoginPresenter(LoadingCallback view, RxAppCompatActivity appCompatActivity){
        super(view,appCompatActivity);
        // The view is also kept as a LoginView, so anything that is not one fails this cast.
        this.view = (LoginView) view;
    }

    /**
     * No loading dialog is shown. Only onSuccess is overridden, so failures are left to the
     * ActivityCallback built with the given activity.
     */
    public void login(LoginRequest request, Activity activity){
        ApiServices.apiService.login(request).subscribe(new ActivityCallback<LoginResult>(activity) {
            @Override
            public void onSuccess(LoginResult loginResult) {
                view.onLoginResult(loginResult);
            }

        });
    }
}
