/*
 * Image view that draws its picture and then strokes a rectangle along its edges with a fixed red
 * paint. The border width is given in dp and stored in pixels.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a poster's picture choice (TopImgLayout): an ImageView that draws a border of the
 * given width (dp) around its picture; a width of 0 draws none.
 */
public class NiceImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#F23D3D"));
    }

    public void setBorderWidth(float borderWidthDp) {
        // Stored in pixels: 2 dp on a density-3 screen becomes 6 px, which getBorderWidth also
        // returns.
        this.borderWidth = borderWidthDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its line, so the rectangle is inset by half the width to keep
            // the whole border inside the view; with 6 px, each edge line sits 3 px in.
            float half = borderWidth / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
