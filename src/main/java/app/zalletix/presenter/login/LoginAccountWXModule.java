package app.zalletix.presenter.login;

/**
 * Body of the older API's WeChat account login.
 */
public class LoginAccountWXModule {
}
