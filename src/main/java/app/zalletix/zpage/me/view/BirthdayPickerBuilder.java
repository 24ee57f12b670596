/*
 * Makes date pickers with one shared setup and reports each pick through the listener set on this
 * builder. Both public builders go through picker and differ only in the type string passed along
 * and in whether a TextView is updated. format and stringToDate convert between Date and the same
 * "yyyy-MM-dd" text.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the year-month-day pickers of the profile's birthday and of the date filters; a picked
 * date goes to the listener as "yyyy-MM-dd" with the type the picker was made for.
 */
public class BirthdayPickerBuilder {

    private static final String PATTERN = "yyyy-MM-dd";

    public interface DateSelectListener {
        void onClick(String selectDate, String type);
    }

    /**
     * Unset means picks reach no listener, so a filter picker then has no effect.
     */
    private DateSelectListener listener;

    public void setOnClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /** The birthday picker: the picked date is shown in the view and handed on. */
    public TimePickerView build(final TextView view, Context context) {
        return picker(context, "birthday", view);
    }

    /** A date filter picker; type tells the listener which end of the range was picked. */
    public TimePickerView createPicker(Context context, String type) {
        return picker(context, type, null);
    }

    private TimePickerView picker(Context context, final String type, final TextView view) {
        Calendar start = Calendar.getInstance();
        // The range runs from 1 January 1900, keeping the current time of day, up to now, so
        // future dates can't be picked and the picker opens on today.
        start.set(1900, 0, 1);
        Calendar end = Calendar.getInstance();
        return new TimePickerBuilder(context, (date, v) -> {
            // A pick of year 2000, month 3, day 7 becomes "2000-03-07"; the view is set before the
            // listener runs.
            String text = format(date);
            if (view != null) view.setText(text);
            if (listener != null) listener.onClick(text, type);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(start, end)
                .setDate(end)
                .build();
    }

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /** Parses "yyyy-MM-dd"; an empty or unreadable text gives today. */
    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }
}
