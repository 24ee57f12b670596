/*
 * A FrameLayout whose height is forced by setTargetHeight. A changed value requests a new layout
 * pass, and onMeasure then replaces the parent's height spec with an exact one.
 */
package cn.lorrolor.chatoperator.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area below the chat input that holds the open extension (emoji, plus, album, voice) at a set height. */
public class IpFuncContainer extends FrameLayout {

    /**
     * -1 means no forced height, so the parent's height spec is used unchanged.
     */
    private int targetHeight = -1;

    public IpFuncContainer(Context context) {
        super(context);
    }

    public IpFuncContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetHeight(int height) {
        // Setting the same value again skips a needless layout pass.
        if (targetHeight == height) return;
        targetHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetHeight >= 0) {
            // For example, 300 gives exactly 300 px whatever the parent allows, and 0 collapses
            // the area.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
