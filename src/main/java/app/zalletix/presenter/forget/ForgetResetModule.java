package app.zalletix.presenter.forget;

/**
 * Body of the older API's password reset.
 */
public class ForgetResetModule {
}
