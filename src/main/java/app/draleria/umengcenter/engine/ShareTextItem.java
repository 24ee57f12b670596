/*
 * Holds the caption that the QR code dialog shows when this item is placed in a ShareContent's
 * extras.
 */
package app.draleria.umengcenter.engine;

/**
 * Desc: 分享二维码的文本
 */
public class ShareTextItem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
