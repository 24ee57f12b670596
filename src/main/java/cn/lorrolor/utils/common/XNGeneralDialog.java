/*
 * Shows a confirm/cancel dialog whose text and callbacks are supplied through builder before the
 * dialog is shown. builder stores the strings and listener on this instance and makes the passed
 * dialog non-cancelable. onCreate inflates the layout, then initData binds the stored values once,
 * so builder has to run before the first show.
 */
package cn.lorrolor.utils.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

/**
 * doc  : 自定义dialog 通用确认取消 dialog
 */

public class XNGeneralDialog extends AlertDialog {

    private String content;
    private String confirmString;
    private String cancelString;
    private TextView tv_etName;
    private TextView tv_toconfirm;
    private TextView tv_tocancel;
    private View line1;
    private OnCustomDialogListener _customDialogListener;

    public XNGeneralDialog(Context context) {
        super(context);
    }

    public XNGeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The text and listener go to this instance while the cancelable flags go to the argument, so
     * passing the receiver itself keeps them on one dialog.
     */
    public XNGeneralDialog builder(XNGeneralDialog xnGeneralDialog, String content, String confirmString, String cancelString, OnCustomDialogListener customDialogListener) {
        _customDialogListener = customDialogListener;
        xnGeneralDialog.setCancelable(false);
        xnGeneralDialog.setCanceledOnTouchOutside(false);
        this.content = content;
        this.confirmString = confirmString;
        this.cancelString = cancelString;
        return xnGeneralDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_general_dialog);
        tv_etName = findViewById(R.id.tv_contents);
        tv_toconfirm = findViewById(R.id.tv_toconfirm);
        tv_tocancel = findViewById(R.id.tv_tocancel);
        line1 = findViewById(R.id.line1);
        // Runs after the views are found, because initData writes to them directly.
        initData();
    }

    private void initData() {

        // The cancel button appears only when both a listener and cancel text exist; otherwise the
        // button and its divider line are hidden.
        if (_customDialogListener != null && !TextUtils.isEmpty(cancelString)) {
            tv_tocancel.setVisibility(View.VISIBLE);
            tv_tocancel.setText(cancelString);
            tv_tocancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_customDialogListener != null) {
                        _customDialogListener.back("");
                    }
                    dismiss();
                }
            });
        } else {
            tv_tocancel.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            // 没有取消文字时隐藏取消按钮
        }
        if (tv_etName != null && !TextUtils.isEmpty(content)) {
            tv_etName.setText(content);
        }
        // With empty confirm text, the layout's default label stays and no click listener is
        // attached, so tapping confirm does not dismiss the dialog.
        if (tv_toconfirm != null && !TextUtils.isEmpty(confirmString)) {
            tv_toconfirm.setText(confirmString);
            tv_toconfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (_customDialogListener != null) {
                        _customDialogListener.confirm("");
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * The code shown always passes "" to both callbacks.
     */
    public interface OnCustomDialogListener {
        public void back(String s);

        public void confirm(String test);
    }
}
