/*
 * A drawable that fills its bounds with one light grey colour while an image is loading.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The grey shown where a decoration image is still loading.
 */
public class PlaceholderDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaceholderDrawable(Context context) {
        paint.setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Fills the whole bounds set by the hosting view.
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter apply to the fill paint, and invalidateSelf asks the host to
        // redraw.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as opaque, meaning nothing behind the drawable needs to show through.
        return PixelFormat.OPAQUE;
    }
}
