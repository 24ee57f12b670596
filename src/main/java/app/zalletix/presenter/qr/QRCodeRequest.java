/*
 * Asks for a QR code of verNo, with size given as a string rather than a number; both values are
 * set only by the constructor.
 */
package app.zalletix.presenter.qr;

import java.io.Serializable;

public class QRCodeRequest implements Serializable {
    private String size;
    private String verNo;

    public QRCodeRequest() {
    }

    public QRCodeRequest(String verNo, String size) {
        this.verNo = verNo;
        this.size = size;
    }
}
