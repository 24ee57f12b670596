/*
 * Crops a loaded image to a centred square and paints it through a shader onto a new ARGB bitmap
 * as a circle, for use in Picasso's load chain.
 */
package app.draleria.bussinessutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso transformation that crops the image to the largest centred circle. */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 400×300 image gives size 300 and a crop that starts at x 50, y 0.
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap may return the source itself when the crop covers all of it, as with a
        // square image. Recycling it here would then destroy squared, so that case is recycled
        // below instead.
        if (squared != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The centre and the radius are both half the side, so the circle touches all four edges
        // and the corners stay transparent.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso keys its cache with this value, so every circle crop of one image shares an
        // entry.
        return "circle";
    }
}
