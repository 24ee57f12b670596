/*
 * Rewrites the text after every edit into digit groups of 3, 4 and 4 separated by spaces. A flag
 * makes it ignore the change its own rewrite causes.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input shown as "138 1234 5678": a space after the 3rd and the 7th digit.
 * getText() holds the spaces; callers strip them.
 */
public class SeparatorPhoneEditView extends AppCompatEditText {

    private boolean formatting;

    public SeparatorPhoneEditView(Context context) {
        this(context, null);
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters fit 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below calls this watcher again; the flag makes that nested call return
                // at once.
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // Replacing only when the text differs leaves already formatted input untouched.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /** The digits of text grouped 3-4-4. */
    static String format(String text) {
        // Any non-digit is dropped and only the first 11 digits are kept, so "138-1234-56789"
        // becomes "138 1234 5678".
        String digits = text.replaceAll("\\D", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            // A space goes before the 4th and the 8th digit, so a partial "1381" reads "138 1".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
