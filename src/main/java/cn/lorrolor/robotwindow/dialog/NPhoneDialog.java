/*
 * Builds its content from nt_dialog_phone, shows the number, hides the copy option, and forwards
 * the call and cancel taps to the listener. Call setPhoneNoAndCallback before the dialog is first
 * shown, because onCreate reads the number only once. The click handlers shown here never dismiss
 * the dialog, so closing it is up to the listener.
 */
package cn.lorrolor.robotwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

/** Asks whether to call a phone number the robot gave: call or cancel. */
public class NPhoneDialog extends Dialog {

    public interface OnclickListener {
        void onCancelClick();

        void onConfirmOnclick();
    }

    private String phoneNo;
    private OnclickListener listener;

    public NPhoneDialog(Context context) {
        super(context, R.style.XNDialog);
    }

    public void setPhoneNoAndCallback(String phoneNo, OnclickListener listener) {
        this.phoneNo = phoneNo;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_dialog_phone);
        ((TextView) findViewById(R.id.tv_number)).setText(phoneNo);
        // Only call and cancel are offered in this dialog.
        findViewById(R.id.tv_numbercopy).setVisibility(View.GONE);
        findViewById(R.id.tv_numbercall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (listener != null) listener.onConfirmOnclick();
            }
        });
        findViewById(R.id.tv_numbercancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelClick();
            }
        });
    }
}
