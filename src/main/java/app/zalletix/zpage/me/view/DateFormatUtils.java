/*
 * Thin front over one shared BirthdayPickerBuilder. The listener is stored on that builder, and
 * both pickers are built by the same builder.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * The date pickers under the names the profile and the sales filters use; they are the pickers of
 * BirthdayPickerBuilder.
 */
public class DateFormatUtils {

    public interface OnClickListener {
        void onClick(String date, String type);
    }

    private final BirthdayPickerBuilder builder = new BirthdayPickerBuilder();

    public void setOnClickListener(OnClickListener listener) {
        // The listener is adapted by method reference to the builder's own callback type, and null
        // is passed on as null rather than wrapped.
        builder.setOnClickListener(listener == null ? null : listener::onClick);
    }

    /** The birthday picker: the picked date is shown in the view and handed on. */
    public TimePickerView getDate(TextView view, Context context) {
        return builder.build(view, context);
    }

    /**
     * Passes the filter type to createPicker unchanged.
     */
    public TimePickerView initFilterTimePicker(Context context, String type) {
        return builder.createPicker(context, type);
    }
}
