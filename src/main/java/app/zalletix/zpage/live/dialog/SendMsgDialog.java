/*
 * A bottom dialog fragment with one text box and a send button. onCreate sets the style,
 * onCreateView sets up the dialog window and inflates the layout, onViewCreated binds the views
 * and wires the button, and onStart stretches the window to full width. The caller sets a
 * listener, which gets the trimmed text once per successful send.
 */
package app.zalletix.zpage.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The live room's comment box: the text typed goes to the listener when send is tapped.
 */
public class SendMsgDialog extends DialogFragment {
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.btn_send)
    Button mBtnsend;

    private OnBtnClickListener btnClickListener;

    public interface OnBtnClickListener {
        void onBtnClick(String text);
    }

    public static SendMsgDialog newInstance() {
        Bundle args = new Bundle();
        SendMsgDialog fragment = new SendMsgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the fragment's dialog is created; calling setStyle
        // after that has no effect.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the layout is attached, while window features can still be requested; BOTTOM
        // gravity pins the box to the bottom of the screen.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_send_msg, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mBtnsend.setOnClickListener(this::onSendClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized only once it exists, and MATCH_PARENT widens the box across the
        // screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    private void onSendClick(View v) {
        // The text is trimmed first, so input of only spaces counts as empty: nothing is sent and
        // the dialog stays open.
        String text = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (btnClickListener != null) {
            btnClickListener.onBtnClick(text);
        }
        // The dialog closes after a send even when no listener has been set.
        dismiss();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }
}
