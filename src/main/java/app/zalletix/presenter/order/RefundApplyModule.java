package app.zalletix.presenter.order;

/**
 * Body of the refund application.
 */
public class RefundApplyModule {
}
