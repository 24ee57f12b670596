/*
 * Shows a centred prepay prompt with two choices. tvThink just dismisses, while tvConsent notifies
 * the optional ResultCallback through onComplete and then dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;

public class PrepayDialog extends BaseDialog {

    private ResultCallback callback;

    public PrepayDialog(Context context) {
        super(context, R.style.dialog_common);

        // The layout is set before the findViewById calls below, which look inside it.
        setLayoutRes(R.layout.dialog_prepay).setDismissible(false);

        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setPosition(BaseDialog.Position.CENTER);

        findViewById(R.id.tvThink).setOnClickListener(this::onThinkClick);
        findViewById(R.id.tvConsent).setOnClickListener(this::onConsentClick);
    }

    private void onThinkClick(View view) {
        dismiss();
    }

    private void onConsentClick(View view) {
        // The callback runs before dismiss; with no callback set, consenting only closes the
        // dialog.
        if (null != callback) callback.onComplete();
        dismiss();
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
