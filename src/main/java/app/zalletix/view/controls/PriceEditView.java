package app.zalletix.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field for price entry that attaches PriceInputFilter on every constructor path.
 */
public class PriceEditView extends AppCompatEditText {
    public PriceEditView(Context context) {
        super(context);
        initInput();
    }

    public PriceEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInput();
    }

    public PriceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInput();
    }

    private void initInput() {
        // The number class is set together with the decimal flag. This call also replaces any
        // inputType set in XML.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Replaces any filters set in XML, including a maxLength limit.
        setFilters(new InputFilter[]{new PriceInputFilter()});
    }
}
