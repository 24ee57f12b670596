/*
 * Sends a combined register-and-login request through NetFactory's service API and, on success,
 * passes the resulting LoginResult to the RegisterView supplied at construction.
 */
package app.zalletix.presenter.register;

import android.app.Activity;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RegisterPresenter extends BasePresenter {

    private RegisterView mView;

    public RegisterPresenter(BaseView baseView, RxAppCompatActivity context) {
        super(baseView, context);

        // This cast throws ClassCastException at construction if baseView does not also implement
        // RegisterView.
        this.mView = (RegisterView) baseView;
    }

    public void regAndLogin(LoginAuthCodeModule moudle, Activity context) {
        // The DialogObserver is built on the given Activity; only onSuccess is overridden here, so
        // any other outcome is left to DialogObserver.
        NetFactory.SERVICE_API.getRegAndLogin(moudle).subscribe(new DialogObserver<LoginResult>(context) {
            @Override
            public void onSuccess(LoginResult model) {
                mView.onRegAndLoginSuccess(model);
            }
        });
    }
}
