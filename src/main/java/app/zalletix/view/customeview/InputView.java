/*
 * A labelled text-input widget: a title above an edit field, plus an optional code element beside
 * it. Its constructor reads the InputView styled attributes, inflates a layout into itself and
 * binds three child views through ButterKnife. It then applies visibility, title, hint, password
 * masking and a length limit. The setters and listener hooks check for null so they do nothing
 * once the bindings have been cleared, and the getters expose the child views for direct changes.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InputView extends LinearLayout{

    @BindView(R.id.inputTitle)
    TextView inputTitle;
    @BindView(R.id.inputEdit)
    EditText inputEdit;
    @BindView(R.id.inputCode)
    TextView inputCode;

    public InputView(Context context){
        this(context,null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Attributes must be read before inflating, because binding the views is what fills the fields
     * the values are applied to.
     */
    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // The numeric indexes are positions within the InputView styleable array, so they must
        // follow that array's order; absent attributes fall back to false, null or 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        boolean showInputCode = typedArray.getBoolean(3, false);
        boolean isInputPassword = typedArray.getBoolean(1, false);
        String inputHint = typedArray.getString(0);
        String inputTitle = typedArray.getString(4);
        int maxLength = typedArray.getInteger(2, 0);
        typedArray.recycle();

        // Attaching to this with true puts the inflated children directly under this LinearLayout,
        // and ButterKnife then finds them inside the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_input_view, this, true);
        ButterKnife.bind(this, view);

        inputCode.setVisibility(showInputCode ? VISIBLE : GONE);
        this.inputTitle.setText(inputTitle);
        inputEdit.setHint(inputHint);
        if (isInputPassword){
            inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // A maxLength of 0, the default, means no limit; any other value replaces all existing
        // input filters with a single length filter.
        if (maxLength != 0){
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setTitle(String title){
        if (null!=inputTitle){
            inputTitle.setText(title);
        }
    }

    public void setHint(String hint){
        if (null!=inputEdit){
            inputEdit.setHint(hint);
        }
    }

    /**
     * Leading and trailing spaces are dropped, so an input of only spaces returns an empty string;
     * an unbound field also yields "".
     */
    public String getInputContent(){
        return null!=inputEdit?inputEdit.getText().toString().trim():"";
    }

    public TextView getInputTitleView(){
        return inputTitle;
    }

    public EditText getInputEditView(){
        return inputEdit;
    }

    public TextView getInputCodeView(){
        return inputCode;
    }

    public void addInputWatcher(TextWatcher textWatcher){
        if (null!=inputEdit){
            inputEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The click listener goes only on the code element, which may be hidden if showInputCode was
     * false.
     */
    public void addCodeClickListener(OnClickListener onClickListener){
        if (null!=inputCode){
            inputCode.setOnClickListener(onClickListener);
        }
    }

}
