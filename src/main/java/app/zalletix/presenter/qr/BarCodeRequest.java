/*
 * Asks for a bar code of verNo drawn width by height; the values come only from the constructor,
 * which takes width before height.
 */
package app.zalletix.presenter.qr;

import java.io.Serializable;

public class BarCodeRequest implements Serializable {
    private int height;
    private String verNo;
    private int width;

    public BarCodeRequest() {
    }

    public BarCodeRequest(String verNo, int width, int height) {
        this.verNo = verNo;
        this.width = width;
        this.height = height;
    }
}
