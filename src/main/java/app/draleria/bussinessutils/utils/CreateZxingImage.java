/*
 * Renders a text as a QR code sized to an ImageView, through ZXingUtils.createQRImage.
 */
package app.draleria.bussinessutils.utils;

import android.widget.ImageView;

/**
 * Puts the QR code of a text on an image view, the size of the view (or 300 px when not laid out).
 */
public class CreateZxingImage {

    public void createQRImage(String content, ImageView view) {
        // A view that has not been laid out yet reports 0, hence the 300 px fallback.
        int w = view.getWidth() > 0 ? view.getWidth() : 300;
        int h = view.getHeight() > 0 ? view.getHeight() : 300;
        // Empty content gives a null bitmap, which clears the view.
        view.setImageBitmap(ZXingUtils.createQRImage(content, w, h));
    }
}
