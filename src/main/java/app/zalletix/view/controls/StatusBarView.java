/*
 * A view whose height is always the status bar height, whatever the parent asks, so it reserves
 * space under a transparent bar.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A placeholder as high as the system status bar.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the normal measure spec, but the height spec is ignored. A device that
        // reports no bar height gives a height of 0.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarHelper.getStatusBarHeight(getContext()));
    }
}
