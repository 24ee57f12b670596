/*
 * Carries the name that QRCodeShareEngine puts in its dialog title when the name is non-empty.
 */
package app.draleria.umengcenter.share.engine;

/**
 * 二维码分享边际信息
 */

public class QRCodeExtra {

    private String qrName;

    public String getQrName() {
        return qrName;
    }

    public void setQrName(String qrName) {
        this.qrName = qrName;
    }
}
