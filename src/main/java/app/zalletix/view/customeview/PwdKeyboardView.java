/*
 * Builds a three-column grid of twelve text keys from a fixed label list and turns taps into
 * listener calls. Each key's click passes its own label to onKey, which drops the blank key, sends
 * the last label to onDelete and every other label to onInput.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The pay pop-up's number pad: 1-9, an empty key, 0 and delete.
 */
public class PwdKeyboardView extends GridLayout {

    /**
     * The order sets both grid position and meaning: index 9 is the blank key and the last entry
     * is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    private OnKeyListener onKeyListener;

    public PwdKeyboardView(Context context) {
        this(context, null);
    }

    public PwdKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        // Key height is 52 dp in pixels, for example 156 px at density 3.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        for (String key : KEYS) {
            TextView tv = new TextView(context);
            tv.setText(key);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            // A weight of 1 with zero width makes the three keys of a row share its width equally.
            LayoutParams lp = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            lp.width = 0;
            lp.height = height;
            tv.setOnClickListener(v -> onKey(key));
            addView(tv, lp);
        }
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    private void onKey(String key) {
        if (onKeyListener == null || key.isEmpty()) {
            return;
        }
        // Delete is recognised by matching the last label, so moving entries in KEYS changes which
        // key deletes.
        if (key.equals(KEYS[KEYS.length - 1])) {
            onKeyListener.onDelete();
        } else {
            onKeyListener.onInput(key);
        }
    }

    public interface OnKeyListener {
        void onInput(String num);

        void onDelete();
    }
}
