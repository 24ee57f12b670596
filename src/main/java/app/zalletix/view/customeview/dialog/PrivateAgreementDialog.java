/*
 * Shows the first privacy-confirmation layout in the common dialog style, with both of its buttons
 * wired.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * The privacy agreement in the layout of the first privacy confirmation; either button closes it.
 */
public class PrivateAgreementDialog extends BaseDialog {

    public PrivateAgreementDialog(Context context) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_privacy_first_confirm);
        // Both buttons only dismiss and report nothing, so these clicks don't tell a caller
        // whether the user accepted or cancelled.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }
}
