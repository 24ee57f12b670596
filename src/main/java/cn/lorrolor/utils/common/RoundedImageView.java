/*
 * An image view that clips its drawing to a rectangle with 8 dp corners and, on every measure
 * pass, first hands its drawable's intrinsic size and its layout parameters to an optional
 * listener so the caller can size it.
 */
package cn.lorrolor.utils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture with rounded corners that, once it has a picture, asks its listener to limit its
 * size (the listener gets the picture's width and height and the view's layout parameters).
 */
public class RoundedImageView extends AppCompatImageView {

    public interface OnLimitListener {
        void onLimit(int width, int height, ViewGroup.LayoutParams params);
    }

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private OnLimitListener onLimitListener;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLimitListener(OnLimitListener listener) {
        this.onLimitListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super.onMeasure, and only when a listener, a drawable and layout parameters
        // are all present; a drawable with no intrinsic size reports -1 for it.
        if (onLimitListener != null && getDrawable() != null && getLayoutParams() != null) {
            onLimitListener.onLimit(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight(), getLayoutParams());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp in pixels: at density 3 the corner radius is 24 px. The clip is set before
        // super.onDraw, so the picture is cut, but the background, drawn earlier by View.draw, is
        // not.
        float r = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
