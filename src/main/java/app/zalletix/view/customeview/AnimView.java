/*
 * Draws a bitmap clipped to a circle by painting a circle with a shader built from that bitmap,
 * and shrinks the circle as progress advances. setBitmap stores the source and sizes bounds to it.
 * setProgress rescales the source to the remaining fraction and swaps the shader. onDraw only
 * reads bounds and paint.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AnimView extends View {

    private Paint paint;
    private Rect bounds;
    private Bitmap source;
    private Bitmap shaderBitmap;

    public AnimView(Context context) {
        super(context);
        initPaint();
    }

    public AnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        source = bitmap;
        bounds = new Rect();
        bounds.top = 0;
        bounds.bottom = bitmap.getHeight();
        bounds.left = 0;
        bounds.right = bitmap.getWidth();
        setBitmapShader(bitmap);
        invalidate();
    }

    private void setBitmapShader(Bitmap bitmap) {
        shaderBitmap = bitmap;
        // CLAMP repeats edge pixels for any part of the circle past the bitmap; since bounds and
        // bitmap both start at 0,0, the image lines up with the circle.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
    }

    /**
     * The circle's radius is half the smaller side of bounds, centred within bounds. A scaled
     * shader bitmap is recycled when setProgress replaces it; source is never recycled here.
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds != null) {
            int radius = bounds.height() / 2;
            if (radius > bounds.width() / 2) radius = bounds.width() / 2;
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
        }
    }

    public void setProgress(long current, long max) {
        // Creating bounds here lets setProgress run before setBitmap; without a source the rect
        // stays empty and nothing is redrawn.
        if (bounds == null) bounds = new Rect();
        if (source != null) {
            bounds.left = 0;
            // Both sides scale by the remaining fraction in long arithmetic, so max must be
            // non-zero. Example: a 200x100 source with current 25 and max 100 gives 150x75.
            bounds.right = (int) (source.getWidth() * (max - current) / max);
            bounds.top = 0;
            bounds.bottom = (int) (source.getHeight() * (max - current) / max);
            // When current reaches max, both sides become 0, the previous shader stays, and the
            // circle is drawn with radius 0.
            if (bounds.width() > 0 && bounds.height() > 0) {
                Bitmap bitmap = Bitmap.createScaledBitmap(source, bounds.width(), bounds.height(), false);
                Bitmap old = shaderBitmap;
                setBitmapShader(bitmap);
                if (old != null && old != source && old != bitmap) old.recycle();
            }
            invalidate();
        }
    }

}
