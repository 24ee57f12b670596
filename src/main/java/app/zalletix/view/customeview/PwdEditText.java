/*
 * Turns an edit text into a fixed-length numeric password field that reports the full entry to one
 * listener. The constructor sets the input type, a six-character cap and a text watcher. After
 * each edit the watcher checks the length and calls both listener methods in turn. toggleKeyboard
 * drives the system input method on its own, for showing or hiding.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit payment password input; the listener is told once all six digits are in.
 */
public class PwdEditText extends AppCompatEditText {

    public static final int PWD_LENGTH = 6;

    private OnTextInputListener onTextInputListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Number keypad input with the password variation, so digits are masked as they are typed.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typed or pasted text is cut at six characters, so six is the longest the text can get
        // and the check in afterTextChanged is reached exactly when the field fills.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit that leaves exactly six characters, so deleting one
                // digit and typing another reports again. With no listener set, the full entry is
                // ignored.
                if (s.length() == PWD_LENGTH && onTextInputListener != null) {
                    String pwd = s.toString();
                    // Both callbacks get the same string, onTextInputComplete first; both default
                    // to doing nothing, so a listener overrides whichever it needs.
                    onTextInputListener.onTextInputComplete(pwd);
                    onTextInputListener.onComplete(pwd);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.onTextInputListener = listener;
    }

    /** Shows or hides the system keyboard for this field. */
    public void toggleKeyboard(Context context, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // Focus is taken first so the keyboard opens for this view; SHOW_IMPLICIT asks for it
            // without forcing it.
            requestFocus();
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes through this view's window token rather than through focus.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Told of the whole password once its last digit is typed. */
    public interface OnTextInputListener {
        default void onTextInputComplete(String password) {
        }

        default void onComplete(String password) {
        }
    }

    /** Told of each change of the typed digits. */
    public interface OnTextChangeListener extends TextWatcher {
    }
}
