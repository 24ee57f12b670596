/*
 * Callbacks through which QRPresenter delivers a QR code image string or a bar-code result.
 */
package app.zalletix.presenter.qr;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.BarResult;

public interface QRView extends LoadingCallback {

    void showQrCode(String codeImage);

    void showBarResult(BarResult barResult);
}
