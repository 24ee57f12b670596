/*
 * Dialog that collects a name and a phone number in two text fields, checks them when the confirm
 * view is tapped, and passes the pair to an optional OnOkClickListener before dismissing. fillInfo
 * fills both fields, puts the cursor at the end of the name and, after a 200 ms delay, opens the
 * soft keyboard on the name field. If no listener is set, a valid confirm still dismisses the
 * dialog.
 */
package app.zalletix.view.controls.pick.base;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.DialogUtils;
import app.zalletix.common.util.PhoneUtils;
import app.zalletix.util.ToastUtils2;
import app.draleria.bussinessutils.base.BaseDialog;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class PickPeopleInfoDialog extends BaseDialog {
    private Activity activity;
    private OnOkClickListener listener;
    private String name = "";
    private String phone = "";

    @Metadata
    public interface OnOkClickListener {
        void onConfirm(String name, String phone);
    }

    /**
     * The content layout must be set before setupSureClick, because it looks up tv_sure in that
     * layout. The name field is still its empty default here, so the fillInfo branch is skipped
     * during construction.
     */
    public PickPeopleInfoDialog(Activity activity) {
        super(activity);
        setContentLayout(R.layout.dialog_pickpeopleinfo);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setupSureClick();
        this.activity = activity;
        if (name.length() > 0) {
            fillInfo(name, phone);
        }
    }

    /**
     * Both values are stored even when the fields are missing. The fields are written only if
     * et_name is found in the current layout.
     */
    public final void fillInfo(String name, String phone) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        this.name = name;
        this.phone = phone;
        EditText editText = (EditText) findViewById(R.id.et_name);
        if (editText != null) {
            ((EditText) findViewById(R.id.et_name)).setText(name);
            ((EditText) findViewById(R.id.et_phone)).setText(phone);
            ((EditText) findViewById(R.id.et_name)).setSelection(((EditText) findViewById(R.id.et_name)).getText().length());
            // The 200 ms delay lets the dialog window settle before the keyboard is requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the activity field when the runnable runs, not when it is posted.
                    DialogUtils.showSoftInput(activity, (EditText) findViewById(R.id.et_name));
                }
            }, 200L);
        }
    }

    public final void setupSureClick() {
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: empty name, empty phone, then PhoneUtils format. The
                // first failure shows a toast and returns, leaving the dialog open. Only zero
                // length counts as empty, so whitespace-only text passes the first two checks.
                String nameText = ((EditText) findViewById(R.id.et_name)).getText().toString();
                if (nameText.length() == 0) {
                    ToastUtils2.getInstance().show("\u8bf7\u8f93\u5165\u63d0\u8d27\u4eba");
                    return;
                }
                String phoneText = ((EditText) findViewById(R.id.et_phone)).getText().toString();
                if (phoneText.length() == 0) {
                    ToastUtils2.getInstance().show("\u8bf7\u8f93\u5165\u63d0\u8d27\u4eba\u624b\u673a\u53f7");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phoneText)) {
                    ToastUtils2.getInstance().show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    return;
                }
                // The listener receives the raw field text before the dialog is dismissed.
                OnOkClickListener okClickListener = listener;
                if (okClickListener != null) {
                    okClickListener.onConfirm(nameText, phoneText);
                }
                dismiss();
            }
        });
    }

    /**
     * A null listener fails the parameter check and throws.
     */
    public final void setOnOKClickListener(OnOkClickListener onOkClickListener) {
        Intrinsics.checkParameterIsNotNull(onOkClickListener, "listener");
        listener = onOkClickListener;
    }
}
