package app.zalletix.presenter.login;

/**
 * Body of the SMS and partner logins.
 */
public class LoginModule {
}
