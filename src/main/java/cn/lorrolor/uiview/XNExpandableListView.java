/*
 * Measures with an AT_MOST height so large that the list sizes itself to all its rows instead of
 * scrolling.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An expandable list that shows all its rows, to sit inside a scrolling page. */
public class XNExpandableListView extends ExpandableListView {

    public XNExpandableListView(Context context) {
        super(context);
    }

    public XNExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits in the 30 bits a MeasureSpec has for size; a larger value would
        // spill into the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
