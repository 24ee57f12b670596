package app.zalletix.presenter.login;

/**
 * Body of the password login.
 */
public class PasswordLoginModule {
}
