/*
 * Showing focuses the field and asks the input method service to open the keyboard for it. Hiding
 * works on a window: it takes the Activity's or the Dialog's window and closes the keyboard by
 * that window's token. Null arguments return without doing anything.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard in dialogs and screens: opened for a field, closed for a window.
 */
public class DialogUtils {

    /** Focuses the field and opens the keyboard for it. */
    public static void showSoftInput(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus comes first, as the keyboard opens for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system
            // may decline to open the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            hideSoftInput(activity, activity.getWindow());
        }
    }

    public static void hideSoftInput(Dialog dialog) {
        if (dialog != null) {
            // Uses the dialog's own context and window, because a dialog's focus lives in its own
            // window.
            hideSoftInput(dialog.getContext(), dialog.getWindow());
        }
    }

    private static void hideSoftInput(Context context, Window window) {
        View focus = window == null ? null : window.getCurrentFocus();
        // With nothing focused, the decor view stands in, since every view of the window carries
        // the same token.
        View view = focus != null ? focus : window == null ? null : window.getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
