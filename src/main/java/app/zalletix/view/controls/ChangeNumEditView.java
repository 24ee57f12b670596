/*
 * A quantity stepper inflated from layout_change_num_edit: minus and plus image buttons around a
 * number box. Clicks read the box text, step it by one inside minCount and maxCount, write it back
 * and notify up to two listeners. A text watcher fixes typed input and refreshes the button images
 * through setBtnStyle. The cached count only changes on clicks and setText, so typed numbers reach
 * it at the next click. Bounds default to 0, so setRange has to be called before plus can step at
 * all.
 */
package app.zalletix.view.controls;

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

/**
 * 修改数量
 * 所有的未设置范围最大值，最小值按照0计算
 */
public class ChangeNumEditView extends FrameLayout implements View.OnClickListener {

    private int buttonBackground;
    private int editBackground;
    private ImageButton increaseButton;
    private ImageButton reduceButton;
    private EditText editText;
    /**
     * Last value stepped to by a click or given to setText; typing alone leaves it stale.
     */
    private int count = 0;  //定义编辑框的初始值
    /**
     * Read three ways: plus clicks stop at it, the watcher caps typed input only when it is above
     * 0, and setBtnStyle treats -1 as no limit for the plus image.
     */
    private int maxCount = 0;//定义编辑框的最大值
    private int minCount = 0;
    private OnNumChangeListener listener;
    private OnEditNumChangeListener editNumListener;
    private Context context;

    public ChangeNumEditView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public ChangeNumEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * 设置加减范围
     */
    public void setRange(int min, int max) {
        // Button images are refreshed from the cached count, not from the box text.
        minCount = min;
        maxCount = max;
        setBtnStyle(count);
    }

    public void init(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ChangeNumEditView);
        // Styleable index 0 is the button background and 1 the box background; both fall back to
        // the same drawable.
        buttonBackground = typedArray.getResourceId(0, R.drawable.bg_rd_f2_f2_5p);
        editBackground = typedArray.getResourceId(1, R.drawable.bg_rd_f2_f2_5p);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_num_edit, this);
        increaseButton = view.findViewById(R.id.jia_num_btn);
        reduceButton = view.findViewById(R.id.jian_num_btn);
        editText = view.findViewById(R.id.edit_num_et);
        increaseButton.setBackgroundResource(buttonBackground);
        reduceButton.setBackgroundResource(buttonBackground);
        editText.setBackgroundResource(editBackground);
        increaseButton.setOnClickListener(this);
        reduceButton.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = editText.getText().toString();
                // Any leading zero, as in 0 or 07, resets the box to 1. That setText runs this
                // watcher again on the new text, so returning here avoids working on the old one.
                if (!StringUtils.isEmpty(text) && text.startsWith("0")){
                    editText.setText("1");
                    editText.setSelection(1);
                    return;
                }
                try {
                    int number = BaseParser.parseInt(text);
                    setBtnStyle(number);
                    // Caps typed input only when a positive maximum is set: with max 10, typing 25
                    // becomes 10, and that nested change refreshes the images for 10.
                    if (maxCount > 0 && number > maxCount) {
                        editText.setText(maxCount + "");
                        editText.setSelection(editText.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //减
    private void setReduceBtnEnableStyle(boolean enable) {
        reduceButton.setImageResource((enable ? R.drawable.btn_subtract : R.drawable.btn_subtract_disabled));
    }

    //加
    private void setIncreaseBtnEnableStyle(boolean enable) {
        increaseButton.setImageResource((enable ? R.drawable.btn_add : R.drawable.btn_add_disabled));
    }

    @Override
    public void onClick(View v) {

        String numStr = editText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.jia_num_btn:
                // Empty text counts as 0. With max 5 and 5 in the box, the click only reports
                // onMaxReached and leaves the number alone.
                count = BaseParser.parseInt(StringUtils.isEmpty(numStr) ? "0" : numStr);
                if (count >= maxCount) {//当编辑框的数字达到最大数量时，
                    if (null != listener) {
                        listener.onMaxReached();
                    }
                    return;
                }
                //设置编辑框的内容
                count += 1;
                // Writing the box triggers the text watcher, which updates the button images
                // before the listeners run.
                editText.setText(count + "");
                editText.setSelection(editText.getText().length());
                if (null != listener) {//把接口定义的加法监听事件传到调用者的实现方法中
                    listener.onIncrease(editText, count);
                }
                if (null != editNumListener) {
                    editNumListener.onIncreaseNumClick(editText, count);
                }
                break;
            case R.id.jian_num_btn:
                count = BaseParser.parseInt(StringUtils.isEmpty(numStr) ? "0" : numStr);
                //当编辑框小于或等于最小值的时候就直接返回
                if (count <= minCount) {
                    return;
                }
                count -= 1;//每次减1
                editText.setText("" + count);
                editText.setSelection(editText.getText().length());
                if (null != listener) {  //调用减法接口的方法
                    listener.onDecrease(editText, count);
                }
                if (null != editNumListener) {
                    editNumListener.onReduceNumClick(editText, count);
                }
                break;
            default:
                break;
        }
    }

    //定义接口
    public interface OnNumChangeListener {
        void onIncrease(EditText view, int number);  //加

        void onDecrease(EditText view, int number);  //减

        void onMaxReached();//达到最大数
    }

    /**
     * Two overloads pick the listener by its type; both can be set at once, and each step notifies
     * both.
     */
    public void setOnEditNumChangeListener(OnNumChangeListener numChangeListener) {
        this.listener = numChangeListener;
    }

    /** The listener of the other version's SKU pop-up: told the number after each minus or plus. */
    public interface OnEditNumChangeListener {
        void onReduceNumClick(EditText editText, int currentNum);

        void onIncreaseNumClick(EditText editText, int currentNum);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener numChangeListener) {
        this.editNumListener = numChangeListener;
    }

    /** The range the number stays in, as setRange. */
    public void setNumConstraint(int min, int max) {
        setRange(min, max);
    }

    /** Goods that are sold one at a time: the number can't be typed or changed. */
    public void setOtherTypeDisAble() {
        // Only the box and button states change; setNormalEnAble or enableInput turns them back
        // on.
        editText.setFocusable(false);
        reduceButton.setEnabled(false);
        increaseButton.setEnabled(false);
    }

    /** Ordinary goods: the number can be typed and changed again. */
    public void setNormalEnAble() {
        enableInput();
    }


    /**
     * 设置数量
     */
    public void setText(String text) {
        // Empty text is ignored. count is parsed from the argument, not from what the watcher
        // leaves in the box, so a leading zero or an over-max value can make the two differ.
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            count = BaseParser.parseInt(text);
        }
    }

    public EditText getEditNumEt() {
        return editText;
    }

    /**
     * 设置是否可以编辑输入
     */
    @Override
    public void setFocusable(boolean isFocusable) {
        // Affects only the number box; the frame's own focus flag stays as it was.
        editText.setFocusable(isFocusable);
    }

    /**
     * 启用输入
     */
    public void enableInput() {
        editText.setFocusable(true);
        reduceButton.setEnabled(true);
        increaseButton.setEnabled(true);
    }

    /**
     * 设置加减按钮状态显示
     */
    private void setBtnStyle(int count) {
        // Sets only images, not clickability. With min 1 and max 5: at 1, minus is grey and plus
        // is active; at 3, both are active; at 5, plus is grey and minus is active. A maxCount of
        // -1 keeps plus active whatever the value.
        if (count == minCount) {
            setReduceBtnEnableStyle(false);
            if (count < maxCount) {
                setIncreaseBtnEnableStyle(true);
            } else {
                setIncreaseBtnEnableStyle(false);
            }
        } else {
            setReduceBtnEnableStyle(true);
        }
        if (count >= maxCount) {
            setIncreaseBtnEnableStyle(false);
            if (count == minCount) {
                setReduceBtnEnableStyle(false);
            } else {
                setReduceBtnEnableStyle(true);
            }
        } else {
            setIncreaseBtnEnableStyle(true);
        }
        if (maxCount == -1) {
            setIncreaseBtnEnableStyle(true);
        }
    }

    /**
     * 数量限制在最小值与最大值之间
     */
    public int getCount() {
        String countStr = editText.getText().toString();

        // Clamps the box text to the range: with min 1 and max 5, empty or 0 gives 1, 7 gives 5
        // and 3 gives 3. Integer.parseInt throws NumberFormatException on text that is not a plain
        // integer.
        if (StringUtils.isEmpty(countStr) || Integer.parseInt(countStr) < minCount) {
            return minCount;
        } else if (Integer.parseInt(countStr) > maxCount) {
            return maxCount;
        } else {
            return Integer.parseInt(countStr);
        }
    }

}
