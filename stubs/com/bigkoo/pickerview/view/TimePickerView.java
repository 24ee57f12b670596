// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served.
// Wheels for the parts of a date that the type enables (year, month, day, hour, minute, second),
// within the range; returnData() reports the date they show.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate, end = options.endDate;
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            int min = i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 2 ? 1 : 0;
            // Only the year wheel follows the range, and the day wheel always runs to 31. The
            // library also narrows the months and days to the chosen month and the range, while
            // current() here clamps the result instead.
            int max = i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100) : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59;
            picker.setMinValue(min);
            picker.setMaxValue(max);
            if (i == 1) {
                String[] months = new String[12];
                for (int m = 0; m < 12; m++) months[m] = String.valueOf(m + 1);
                picker.setDisplayedValues(months);
            }
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current().getTime());
            });
            pickers[i] = picker;
            if (options.type[i]) wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), date.get(FIELDS[i]))));
        }
    }

    private Calendar current() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(pickers[0].getValue(), pickers[1].getValue(), 1, pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        if (start != null && calendar.before(start)) return (Calendar) start.clone();
        if (end != null && calendar.after(end)) return (Calendar) end.clone();
        return calendar;
    }

    @Override
    public void returnData() {
        // The view argument is always null here, where the library passes the clicked view.
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(current().getTime(), null);
    }
}
