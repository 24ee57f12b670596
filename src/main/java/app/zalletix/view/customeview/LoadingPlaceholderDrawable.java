/*
 * Placeholder drawable that paints a fixed light color over whatever the canvas already holds. The
 * constructor decodes a placeholder bitmap, rescales it and stores a corner radius. setAlpha and
 * setColorFilter store their values on the shared Paint and request a redraw.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

public class LoadingPlaceholderDrawable extends Drawable {
    private Paint paint = new Paint();

    private Bitmap placeholderBitmap;
    private int cornerRadius;

    public LoadingPlaceholderDrawable(Context context) {
        // The default is 36dp by 36dp with a 48dp radius, each converted to pixels through
        // DecorationPageHelper.
        this(context,
                DecorationPageHelper.getDimenPixels(R.dimen.dp_36),
                DecorationPageHelper.getDimenPixels(R.dimen.dp_36),
                DecorationPageHelper.getDimenPixels(R.dimen.dp_48));
    }

    public LoadingPlaceholderDrawable(Context context, int width, int height, int radius) {
        paint.setAntiAlias(true);

        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_placeholder);
        // The scaled copy replaces the decoded bitmap, with filtering on for smoother resizing.
        placeholderBitmap = Bitmap.createScaledBitmap(placeholderBitmap, height, width, true);

        cornerRadius = radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // DARKEN keeps the darker of source and destination in each channel, so content already
        // darker than the fill shows through.
        canvas.drawColor(Color.parseColor("#eeeeee"), PorterDuff.Mode.DARKEN);
    }

    @Override
    public void setAlpha(int alpha) {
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
        // Reported as opaque, so the framework may skip drawing what lies behind it.
        return PixelFormat.OPAQUE;
    }
}
