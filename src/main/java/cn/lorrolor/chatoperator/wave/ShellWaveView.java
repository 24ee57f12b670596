/*
 * The base of the wave views. input clamps and stores a volume and then invalidates, which makes
 * onDraw paint nine centred bars scaled by that volume. Subclasses share the protected volume and
 * paint.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Bars that rise with the recording's volume (0 to 100). */
public class ShellWaveView extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int volume;

    public ShellWaveView(Context context) {
        this(context, null);
    }

    public ShellWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3A91F3"));
    }

    /** The current volume; the bars are drawn again. */
    public void input(int volume) {
        // Out-of-range values are clamped: -5 becomes 0 and 150 becomes 100.
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 9;
        // The width is split into 18 slots, one bar and one gap per bar.
        float w = getWidth() / (bars * 2f);
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars; i++) {
            // bars / 2 is the integer 4, so the middle bar (i=4) gets factor 1 and the outermost
            // bars get 1 - 4/9, about 0.56.
            float factor = 1f - Math.abs(i - bars / 2) / (float) bars;
            // The half-height never drops below 2 px, so the bars stay visible in silence.
            // Example: height 100 and volume 50 give the middle bar 50*50/100 = 25.
            float h = Math.max(2f, mid * volume / 100f * factor);
            float x = w * (2 * i + 0.5f);
            canvas.drawRect(x, mid - h, x + w, mid + h, paint);
        }
    }
}
