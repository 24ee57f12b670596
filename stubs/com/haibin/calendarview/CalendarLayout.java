// Stand-in for CalendarView (com.haibin.calendarview), not served.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /**
     * Only stacks its children; the library's layout also collapses the month to one week and
     * expands it again by dragging.
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
