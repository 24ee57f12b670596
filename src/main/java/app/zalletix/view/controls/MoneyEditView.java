/*
 * Sets decimal-number input and a DecimalInputFilter once at construction, and lets callers attach
 * change listeners through a TextWatcher subinterface.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An amount input: digits with at most two decimals; its text changes go to the listener.
 */
public class MoneyEditView extends AppCompatEditText {

    public MoneyEditView(Context context) {
        this(context, null);
    }

    public MoneyEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the whole filter array, so any filter from XML, such as a maxLength,
        // is dropped in favour of this single one.
        setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    public void setTextWatcherCustomListener(TextWatcherCustom listener) {
        // Adds rather than replaces: each call stacks another listener on the view.
        addTextChangedListener(listener);
    }

    /** Told of every change of the amount. */
    public interface TextWatcherCustom extends TextWatcher {
    }
}
