/*
 * Dialog on BaseDialog that is its own click listener. The public constructor passes only the
 * context to BaseDialog, and the protected one passes null.
 */
package app.zalletix.zpage.me.view.dialog;

import android.view.View;

import app.draleria.bussinessutils.base.BaseDialog;

public class PayDialog extends BaseDialog implements View.OnClickListener {


    public PayDialog(android.content.Context context, String payParam) {
        super(context);
    }

    protected PayDialog() {
        super(null);
    }

    @Override
    public void onClick(View v) {

    }
}
