/*
 * Draws a two-state switch itself and keeps the state in one boolean. A click flips the state
 * through setChecked, which redraws, and then reports the new value; calling setChecked from code
 * only redraws. The default size is 48 by 28 dp unless the parent's measure spec says otherwise.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track and a knob; a tap flips it and tells the listener.
 */
public class SwitchButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener; setting another click listener on it would stop the
        // toggling.
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener receives the value after the flip, for example true when an unchecked
        // switch is tapped.
        setChecked(!checked);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is exact or has a smaller limit; at
        // density 2 the default is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float r = h / 2 - 2;
        // The knob sits 2 px inside the track: with h = 56 the radius is 26 and the centre x is 28
        // when off or w - 28 when on.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
