package app.zalletix.presenter.forget;

/**
 * Body of the older API's old-password check.
 */
public class OldPasswordModule {
}
