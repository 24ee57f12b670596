/*
 * Builds a loading dialog from the common dialog style and the loading layout, with back-key and
 * outside-touch cancelling both off, so only code can close it.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * A spinner shown while a payment request runs; it can't be cancelled by the user.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
