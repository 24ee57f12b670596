package app.zalletix.presenter.qr;

/**
 * Body of the bar code query.
 */
public class BarCodeModule {
}
