/*
 * Draws the span's drawable so its vertical middle sits on the middle of the text line, by
 * shifting the canvas before drawing and restoring it afterwards.
 */
package app.zalletix.zpage.confirmorder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,  int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // The sum is 2y plus ascent plus descent, so halving it gives the point midway between the
        // ascent and descent lines around baseline y. For example, y 40, ascent -30 and descent 8
        // give 58 and a center of 29, and a drawable with bottom 20 is shifted down to 19.
        int fontHeight = fmPaint.descent + y + y + fmPaint.ascent;
        int centerY = fontHeight / 2;
        int drawableHeight = drawable.getBounds().bottom / 2;
        int translateY = centerY - drawableHeight;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
