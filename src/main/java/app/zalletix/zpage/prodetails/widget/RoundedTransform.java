/*
 * Glide bitmap transformation that paints the source through a shader into a same-size pooled
 * bitmap, clipped to a rounded rectangle with its own radius per corner. The four radii also form
 * the disk cache key, equals and hashCode, so Glide reuses a result only for the same radii.
 */
package app.zalletix.zpage.prodetails.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds each corner of a picture by its own radius in pixels
 * (top left, top right, bottom right, bottom left); 0 leaves a corner square.
 */
public class RoundedTransform extends BitmapTransformation {

    private final float topLeft, topRight, bottomRight, bottomLeft;

    public RoundedTransform(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size; outWidth and outHeight are not used for sizing.
        // Glide's pool.get returns a bitmap cleared to transparent, so the corners outside the
        // path stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // Each corner takes two values, x and y radius, in clockwise order from top left. Passing
        // the same value twice gives circular corners.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radii are appended as float text; for example, radii 8,8,0,0 add "8.08.00.00.0" after
        // the class name.
        messageDigest.update(("RoundedTransform" + topLeft + topRight + bottomRight + bottomLeft)
                .getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedTransform)) return false;
        RoundedTransform other = (RoundedTransform) o;
        return topLeft == other.topLeft && topRight == other.topRight
                && bottomRight == other.bottomRight && bottomLeft == other.bottomLeft;
    }

    @Override
    public int hashCode() {
        return ("RoundedTransform" + topLeft + topRight + bottomRight + bottomLeft).hashCode();
    }
}
