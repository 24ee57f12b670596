package app.zalletix.presenter.forget;

/**
 * Body of the older API's forgotten-password check.
 */
public class ForgetModule {
}
