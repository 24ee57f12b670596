/*
 * Quantity stepper for refunds: a minus button, an editable number field and a plus button, kept
 * within a range set by setNumRange. Each click re-reads the field, moves the value one step
 * within the range, writes it back and notifies an OnEditNumChangeListener. Typing is watched, so
 * out-of-range entries are replaced with the bound they cross and the button icons follow the
 * current value. setBtnStyle only swaps icons between enabled and disabled drawables; the limits
 * themselves are enforced in onClick and in the watcher.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.StringUtils;

public class ChangeNumEditViewRefund extends FrameLayout implements View.OnClickListener{

    public interface OnEditNumChangeListener{
        void onIncrease(EditText editText,int cuStock);
        void onReduce(EditText editText,int cuStock);
    }

    private Context context;
    private ImageButton increaseBtn,reduceBtn;
    private EditText numEdit;

    private int normalBgRes;
    private int editBgRes;
    /**
     * Last value set by a click or by setText; typing alone does not update it, so onClick and
     * getCount read the field instead.
     */
    private int count = 0;
    /**
     * Both bounds default to 0, so a plus click returns at once until setNumRange raises maxNum.
     */
    private int maxNum = 0;
    private int minNum = 0;
    private OnEditNumChangeListener editNumChangeListener;

    public ChangeNumEditViewRefund(@NonNull Context context) {
        super(context);
        this.context = context;
        initAttrs(null);
    }

    public ChangeNumEditViewRefund(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
    }

    //设置数量范围
    public void setNumRange(int minNum, int maxNum){
        // Refreshes the icons against the stored count, which may differ from what the user has
        // typed since the last click.
        this.minNum = minNum;
        this.maxNum = maxNum;

        setBtnStyle(count);
    }

    public void initAttrs(AttributeSet attrs){
        // Styleable index 0 gives the button background and index 1 the field background, and both
        // fall back to the same drawable when unset. attrs is null when the one-argument
        // constructor is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChangeNumEditView);
        normalBgRes = typedArray.getResourceId(0, R.drawable.bg_rd_f2_f2_5p);
        editBgRes = typedArray.getResourceId(1, R.drawable.bg_rd_f2_f2_5p);

        // Inflating with this as the root attaches the layout directly under this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_change_num_edit_refund, this);
        increaseBtn = (ImageButton) rootView.findViewById(R.id.jia_num_btn);
        reduceBtn = (ImageButton) rootView.findViewById(R.id.jian_num_btn);
        numEdit = (EditText) rootView.findViewById(R.id.edit_num_et);

        increaseBtn.setBackgroundResource(normalBgRes);
        reduceBtn.setBackgroundResource(normalBgRes);
        numEdit.setBackgroundResource(editBgRes);

        increaseBtn.setOnClickListener(this);
        reduceBtn.setOnClickListener(this);

        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // The watcher also fires for text set in code, including its own clamping.
                    // With range 1 to 5, typing 9 first styles for 9; then setText("5") re-enters
                    // the watcher, which styles for 5 and changes nothing more.
                    int num = BaseParser.parseInt(charSequence.toString());
                    setBtnStyle(num);
                    // A bound of 0 or less turns off clamping on that side, so with maxNum -1
                    // typing can go as high as the parse allows.
                    if(maxNum>0 && num>maxNum){
                        numEdit.setText(""+maxNum);
                    }
                    if(minNum>0 && num < minNum){
                        numEdit.setText(""+minNum);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void setReduceBtnEnableStyle(boolean enable) {
        if (enable) {
            reduceBtn.setImageResource(R.drawable.btn_subtract);
        } else {
            reduceBtn.setImageResource(R.drawable.btn_subtract_disabled);
        }
    }

    private void setIncreaseBtnEnableStyle(boolean enable) {
        if (enable) {
            increaseBtn.setImageResource(R.drawable.btn_add);
        } else {
            increaseBtn.setImageResource(R.drawable.btn_add_disabled);
        }
    }

    @Override
    public void onClick(View view) {
        String numTemp = numEdit.getText().toString().trim();
        switch (view.getId()) {
            case R.id.jia_num_btn:
                // An empty field counts as 0, and at or above maxNum the click is ignored. With
                // range 1 to 5 and the field showing 5, nothing happens and the listener is not
                // called.
                count = BaseParser.parseInt(StringUtils.isEmpty(numTemp) ? "0" : numTemp);
                if (count >= maxNum) {
                    return;
                }
                count++;
                // setText runs the watcher before the listener, so the listener sees the field
                // after any clamping.
                numEdit.setText(count + "");
                if (editNumChangeListener != null) {
                    editNumChangeListener.onIncrease(numEdit, count);
                }
                break;
            case R.id.jian_num_btn:
                // Same empty handling as plus: with minNum 1, a field showing 3 becomes 2 and
                // onReduce receives 2.
                count = BaseParser.parseInt(StringUtils.isEmpty(numTemp) ? "0" : numTemp);
                // Stops when the value is at or below minNum.
                if (count <= minNum) {
                    return;
                }
                count--;
                numEdit.setText(count + "");
                if (editNumChangeListener != null) {
                    editNumChangeListener.onReduce(numEdit, count);
                }
                break;
        }
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener changeListener) {
        this.editNumChangeListener = changeListener;
    }

    /**
     * Empty text is ignored, leaving both the field and count as they were.
     */
    public void setText(String text) {
        if (!StringUtils.isEmpty(text)) {
            numEdit.setText(text);
            count = BaseParser.parseInt(text);
        }
    }

    public EditText getEditNumEt() {
        return numEdit;
    }

    @Override
    public void setFocusable(boolean canFocusable) {
        // Only the number field changes focusability; super is not called, so the container's own
        // focusable flag stays as it was.
        numEdit.setFocusable(canFocusable);
    }


    /**
     * Chooses each button's icon from currentNum: reduce is disabled exactly when currentNum
     * equals minNum, and increase when currentNum is at or above maxNum. With range 1 to 5, the
     * value 1 gives reduce off and increase on, and 5 gives the reverse. With range 3 to 3, the
     * value 3 turns both off.
     */
    private void setBtnStyle(int currentNum){

        //是否禁用减少按钮
        if(currentNum == minNum){
            setReduceBtnEnableStyle(false);
            if(currentNum<maxNum){
                setIncreaseBtnEnableStyle(true);
            }else{
                setIncreaseBtnEnableStyle(false);
            }
        }else{
            setReduceBtnEnableStyle(true);
        }

        //是否禁用增加按钮
        if(currentNum >= maxNum){
            setIncreaseBtnEnableStyle(false);
            if(currentNum == minNum){
                setReduceBtnEnableStyle(false);
            }else{
                setReduceBtnEnableStyle(true);
            }
        }else{
            setIncreaseBtnEnableStyle(true);
        }

        // maxNum -1 keeps the increase icon enabled whatever the checks above chose.
        if(maxNum==-1){
            setIncreaseBtnEnableStyle(true);
        }
    }

    public int getCount() {
        // An empty field reads as 0. Throws NumberFormatException when the field is not a number.
        String numTemp = numEdit.getText().toString().trim();
        return Integer.valueOf(StringUtils.isEmpty(numTemp) ? "0" : numTemp);
    }
}
