package app.zalletix.presenter.qr;

/**
 * Body of the QR code query.
 */
public class QrCodeModule {
}
