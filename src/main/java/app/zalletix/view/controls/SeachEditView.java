/*
 * An AppCompatEditText that can act as its own TextWatcher and pass each change of its text to one
 * OnSearchInputListener.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SeachEditView extends AppCompatEditText implements TextWatcher {


    private OnSearchInputListener listener;

    public SeachEditView(Context context) {
        super(context);
    }

    public SeachEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeachEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSearchInputListener(OnSearchInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text, not only the changed part, and only once this object has
        // been registered through addTextChangedListener; with no listener set the change is
        // ignored.
        if (listener != null) {
            listener.onInputChanged(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    public interface OnSearchInputListener {
        void onInputChanged(String keyword);
    }
}
