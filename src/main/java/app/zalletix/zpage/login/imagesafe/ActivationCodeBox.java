/*
 * Shows a six-digit numeric code as six separate boxes fed by one EditText. Each edit of the
 * EditText is copied character by character into the box TextViews, and once the text reaches six
 * characters the InputCompleteListener receives it. A delete key event on the EditText notifies
 * the separate ResultCallback observer. getPhoneCode reads the value back from the boxes, not from
 * the EditText.
 */
package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;

public  class ActivationCodeBox extends RelativeLayout {
    /**
     * Must equal the number of box views bound in bindViews, because the array is sized from this
     * value but filled through six fixed indices.
     */
    private static int codeLength = 6;
    private Context context;
    private TextView[] codeViews;
    private EditText codeInput;
    private  InputMethodManager inputMethodManager;
    private String code;

    private ResultCallback<String> observer;

    public ActivationCodeBox(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ActivationCodeBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ActivationCodeBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Order matters: the layout has to be inflated into this view before bindViews looks up its
     * children, and bindListeners needs codeInput already set.
     */
    private void initView() {
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.activation_code_box, this);
        bindViews(view);
        bindListeners();
    }

    private void bindViews(View view) {
        codeViews = new TextView[codeLength];
        codeViews[0] = (TextView)view.findViewById(R.id.tv_code1);
        codeViews[1] = (TextView)view.findViewById(R.id.tv_code2);
        codeViews[2] = (TextView)view.findViewById(R.id.tv_code3);
        codeViews[3] = (TextView)view.findViewById(R.id.tv_code4);
        codeViews[4] = (TextView)view.findViewById(R.id.tv_code5);
        codeViews[5] = (TextView)view.findViewById(R.id.tv_code6);

        codeInput = (EditText)view.findViewById(R.id.et_code);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void bindListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                code = codeInput.getText().toString();

                // Fires on every change while the text is six or more characters long. It runs
                // before the boxes are refreshed and passes the full text, not cut to six, so
                // typing the last digit of 123456 delivers "123456".
                if(inputCompleteListener != null && code.length() >= codeLength) {
                    inputCompleteListener.onInputComplete(code);
                }

                // Box i shows character i and is blanked past the end of the text, so deleting
                // clears trailing boxes; text "123" shows 1, 2, 3 and three empty boxes.
                for (int i = 0; i < codeLength; i++) {
                    if(i < code.length()) {
                        codeViews[i].setText(String.valueOf(code.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }
                }
            }
        });

        codeInput.setOnKeyListener((view, i, keyEvent) -> onKey(view, i,keyEvent));
    }

    /**
     * Only the delete key is acted on. The key action is not checked, so a press delivered as both
     * down and up events notifies the observer twice. Returning false leaves the event to the
     * EditText, so the character is still removed.
     */
    private boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                if (observer != null) observer.onComplete();
                return false;
            }
        }

        return false;
    }

    public void setObserver( ResultCallback<String> observer) {
        this.observer = observer;
    }

    /**
     * Built from the box texts, so it holds at most six characters and is shorter while input is
     * incomplete.
     */
    public String getPhoneCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TextView codeView : codeViews) {
            stringBuilder.append(codeView.getText());
        }

        return stringBuilder.toString();
    }

    private InputCompleteListener inputCompleteListener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void onInputComplete(String code);
    }
}
