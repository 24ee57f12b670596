/*
 * Converts between Bitmaps and encoded bytes: JPEG on the way out, any format BitmapFactory reads
 * on the way in.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BmpUtils {

    /** The bitmap as JPEG bytes of the quality (0-100). */
    public static byte[] bmpToByteArray(Bitmap bmp, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha, so transparent areas do not survive a round trip.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // Empty input gives null without decoding, and BitmapFactory also returns null for bytes
        // it cannot read.
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
