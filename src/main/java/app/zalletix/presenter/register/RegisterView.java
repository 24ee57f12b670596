/*
 * Callback receiving the LoginResult after a successful combined register-and-login call.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

public interface RegisterView extends BaseView {

    void onRegAndLoginSuccess(LoginResult model);
}
