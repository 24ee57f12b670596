/*
 * Encodes text as QR or Code 128 bitmaps through ZXing. The private draw method does the encoding
 * for all three public methods. It builds the hints, encodes to a BitMatrix and turns each module
 * into a black or white pixel. The logo and caption variants then draw over or under that bitmap.
 * Failures and empty content come back as null rather than as exceptions, and each public method
 * passes that null on.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes and bar codes (Code 128) as bitmaps, drawn by the ZXing encoder.
 */
public class ZXingUtils {

    /** level: the QR code's error correction, null for the encoder's lowest (a bar code has none). */
    private static Bitmap draw(String content, BarcodeFormat format, int width, int height, ErrorCorrectionLevel level) {
        if (StringUtils.isEmpty(content)) {
            // Empty content, including the text "null", gives null without encoding.
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets text beyond ASCII encode the same way on every device.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Leaves a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        if (level != null) {
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The bitmap takes the matrix's size, which the encoder may make larger than asked
            // when the code needs more modules.
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major order: pixel (x, y) sits at y * w + x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap createQRImage(String content, int width, int height) {
        return draw(content, BarcodeFormat.QR_CODE, width, height, null);
    }

    /** A QR code with the logo in its middle, a fifth of its width: made at the highest error correction, which reads with the logo over it. */
    public static Bitmap createQRImageWithLogo(String content, int width, int height, Bitmap logo) {
        Bitmap qr = draw(content, BarcodeFormat.QR_CODE, width, height, ErrorCorrectionLevel.H);
        if (qr == null || logo == null) {
            return qr;
        }
        // A bitmap made from a pixel array is immutable, and a Canvas needs a mutable one, so the
        // code is copied first.
        Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
        int size = result.getWidth() / 5;
        // A 500 px code gives a 100 px logo at (200, 200). The null source rectangle scales the
        // whole logo into that square.
        int left = (result.getWidth() - size) / 2, top = (result.getHeight() - size) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** A bar code; with displayCode the content is written under it. */
    public static Bitmap creatBarcode(Context context, String content, int width, int height, boolean displayCode) {
        Bitmap bar = draw(content, BarcodeFormat.CODE_128, width, height, null);
        if (bar == null || !displayCode) {
            return bar;
        }
        int textSize = DimensUtil.dpToPixels(context, 14);
        // Twice the text size is added below the bar: with a 300 px bar and 28 px text, the bitmap
        // is 356 px high.
        Bitmap result = Bitmap.createBitmap(bar.getWidth(), bar.getHeight() + textSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A new bitmap starts transparent, so the caption area is filled white first.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bar, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER centres the caption horizontally. The baseline sits 1.5 text sizes below
        // the bar, which is 342 in the example above.
        canvas.drawText(content, result.getWidth() / 2f, bar.getHeight() + textSize * 1.5f, paint);
        return result;
    }
}
