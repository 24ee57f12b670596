/*
 * Dialog on BaseDialog whose click handler dismisses it for the tv_dialog_platinum_pay view. The
 * protected constructor passes a null context to BaseDialog.
 */
package app.zalletix.zpage.me.view.dialog;

import android.view.View;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class PlatinumPayDialog extends BaseDialog implements View.OnClickListener {

    public PlatinumPayDialog(android.content.Context context) {
        super(context);
    }

    protected PlatinumPayDialog() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view id leaves the dialog open.
        switch (v.getId()) {
            case R.id.tv_dialog_platinum_pay:
                this.dismiss();
                break;
        }
    }
}
