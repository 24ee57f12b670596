/*
 * Dialog holding the payment tip layout, stretched to full width and wrapped to its content
 * height. The close text dismisses it.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class PayTipDialog extends BaseDialog {
    /**
     * Returns a new dialog, which the caller still has to show. The Bundle is never used.
     */
    public static PayTipDialog create(Context mContext) {
        Bundle bundle = new Bundle();
        PayTipDialog dialog = new PayTipDialog(mContext);
        return dialog;
    }

    public PayTipDialog(Context context) {
        super(context);
        // Sets the content before initListeners runs, because findViewById needs the layout
        // already inflated.
        setContentLayout(R.layout.dialog_paytip);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initListeners();
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    public void initListeners() {
        findViewById(app.eldatix.wanjiahui.R.id.tv_close).setOnClickListener(this::onCloseClick);
    }
}
