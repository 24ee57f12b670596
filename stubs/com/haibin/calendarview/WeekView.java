// Stand-in for CalendarView (com.haibin.calendarview), not served.
// Draws one week through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected int rows() {
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < Math.min(7, mItems.size()); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendar.equals(mSelected);
            boolean drawn = false;
            if (isSelected) drawn = onDrawSelected(canvas, calendar, x, hasScheme);
            // Reversed from the library, where true from onDrawSelected also draws the scheme in
            // the day's scheme color.
            if (hasScheme && !drawn) onDrawScheme(canvas, calendar, x);
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
