/*
 * A relative layout clipped to 8 dp rounded corners through the same outline helper as
 * RCImageView, so its children are cut at the corners too.
 */
package app.zalletix.view.controls.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout with rounded corners: its children are clipped to them.
 */
public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RCImageView.clipRound(this, 8 * getResources().getDisplayMetrics().density);
    }
}
