// Stand-in for CalendarView (com.haibin.calendarview), not served.
// A month of days under a week bar, drawn by the month and week-bar classes its layout names
// (app:month_view, app:week_bar_view); the app marks days with setSchemeDate and turns months.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    /**
     * Always Sunday here; the library reads the week start from the week_start_with attribute.
     */
    private final int weekStart = 1;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year;
    private int month;
    private Map<String, Calendar> schemes = new HashMap<>();
    private BaseView monthView;
    private WeekBar weekBar;
    private OnMonthChangeListener monthChangeListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        weekBar = (WeekBar) create(attrs == null ? null : attrs.getAttributeValue(NS, "week_bar_view"), context);
        if (weekBar == null) weekBar = new WeekBar(context);
        monthView = (BaseView) create(attrs == null ? null : attrs.getAttributeValue(NS, "month_view"), context);
        if (monthView == null) {
            monthView = new MonthView(context) {
                @Override
                protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                    return false;
                }

                @Override
                protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
                    canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mItemHeight / 3f, mSchemePaint);
                }

                @Override
                protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                    canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }
            };
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekBar.onWeekStartChange(weekStart);
        refresh();
    }

    private static Object create(String className, Context context) {
        if (className == null || className.isEmpty()) return null;
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private Calendar day(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
        calendar.setCurrentDay(date.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && date.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
        return calendar;
    }

    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            items.add(day(first));
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // The selected day is always today in this stub; taps select nothing, unlike the library.
        Calendar selected = day(today);
        // A week view gets the month's first row here, not, as in the library, the week holding
        // the selected day.
        monthView.setup(monthView instanceof WeekView ? items.subList(0, 7) : items, schemes, selected);
        weekBar.onDateSelected(selected, weekStart, false);
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemes = schemeDates == null ? new HashMap<>() : schemeDates;
        refresh();
    }

    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored: the month changes at once, without the library's paging
        // animation.
        turn(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        turn(-1);
    }

    private void turn(int months) {
        int index = year * 12 + (month - 1) + months;
        year = index / 12;
        month = index % 12 + 1;
        refresh();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }
}
