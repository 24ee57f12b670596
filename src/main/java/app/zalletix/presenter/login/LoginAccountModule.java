package app.zalletix.presenter.login;

/**
 * Body of the older API's account and password login.
 */
public class LoginAccountModule {
}
