/*
 * Draws a dim full-screen mask and then erases a rounded rectangle from it, leaving that part of
 * the screen visible. Callers set the rectangle and the corner radii, and each setter triggers a
 * redraw.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * The new-user guide's mask: a dim layer over the screen with a clear (rounded) window over the
 * part being explained.
 */
public class GuideView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF;
    private float rx;
    private float ry;

    public GuideView(Context context) {
        super(context);
        // CLEAR erases whatever it is drawn into. With a software layer that is only this view's
        // own mask, so the window shows the screen below instead of a black hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#B3000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The window to leave clear. */
    public void setRectF(RectF rectF) {
        this.rectF = rectF;
        invalidate();
    }

    /** The corner radii of the window. */
    public void isCircle(float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a rectangle, the whole view stays dimmed.
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (rectF != null) {
            // The clear paint's colour does not matter, because CLEAR makes every covered pixel
            // transparent.
            canvas.drawRoundRect(rectF, rx, ry, clearPaint);
        }
    }
}
