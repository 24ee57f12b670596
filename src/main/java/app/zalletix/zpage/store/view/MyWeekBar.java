/*
 * Week-day header that inflates my_week_bar into itself, marks the child that matches the selected
 * date, and relabels every child when the week start changes.
 */
package app.zalletix.zpage.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.zalletix.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

public class MyWeekBar extends WeekBar {

    private int selectedIndex;

    public MyWeekBar(Context context) {
        super(context);
        LayoutInflater
                .from(context)
                .inflate(R.layout.my_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean hasScheme) {
        // selectedIndex starts at 0, so the first call deselects child 0.
        getChildAt(selectedIndex).setSelected(false);
        int index = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }

    @Override
    protected void onWeekStartChange(int mWeekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child of the inflated layout has to be a TextView, or this cast throws.
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekText(i, mWeekStart));
        }
    }

    private String getWeekText(int index, int mWeekStart) {
        String[] chWeek = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // With week start 2, child 0 shows entry 1 and child 6 wraps to entry 0; any value other
        // than 1 or 2 shifts the other way, so child 0 shows entry 6.
        if (mWeekStart == 1) {
            return chWeek[index];
        } else if (mWeekStart == 2) {
            return chWeek[index == 6 ? 0 : index + 1];
        } else {
            return chWeek[index == 0 ? 6 : index - 1];
        }
    }
}
