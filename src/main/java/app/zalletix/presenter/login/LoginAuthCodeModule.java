package app.zalletix.presenter.login;

/**
 * Body of the older API's SMS-code login and register-and-login calls.
 */
public class LoginAuthCodeModule {
}
