/*
 * Shows a single-choice dialog of twelve month labels with the stored month checked, and reports
 * the tapped month with the current year.
 */
package app.zalletix.view.controls;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * Picks one of the twelve months of the current year; month is 0-based as in Calendar.
 */
public class MonthPicker {

    private final Context context;
    private int month;
    private OnMonthSeletedListener onSelectedListener;

    public MonthPicker(Context context, int month) {
        this.context = context;
        this.month = month;
    }

    public void setOnSelectedListener(OnMonthSeletedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // Labels are 1-based for display: index 0 reads "1月" and index 11 reads "12月".
            months[i] = (i + 1) + "月";
        }
        // The stored month is the checked item; -1 checks none.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(months, month, (dialog, which) -> {
                    // The month is stored so the next show() checks the last choice. The year is
                    // read from the clock at the moment of the tap and never stored.
                    month = which;
                    if (onSelectedListener != null) {
                        onSelectedListener.onMonthSelected(Calendar.getInstance().get(Calendar.YEAR), which);
                    }
                    dialog.dismiss();
                })
                .show();
    }

    public interface OnMonthSeletedListener {
        void onMonthSelected(int year, int month);
    }
}
