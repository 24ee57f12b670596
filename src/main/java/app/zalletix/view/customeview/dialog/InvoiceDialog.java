/*
 * Centered prompt that ignores outside touches. tvGo passes an empty string to an optional
 * ResultCallback and dismisses; tvWant dismisses and records an analytics event through
 * BuriedPointManager.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;
import com.belrotia.point.BuriedPointManager;

public class InvoiceDialog extends BaseDialog {

    private ResultCallback callback;

    public InvoiceDialog(Context context) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_invoice).setOutsideCancelable(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDialogGravity(DialogGravity.CENTER);
        findViewById(R.id.tvGo).setOnClickListener(this::onGoClick);
        // The lambda captures the constructor's context because the tracker needs one and the
        // dialog keeps no field for it.
        findViewById(R.id.tvWant).setOnClickListener(v -> onWantClick(context, v));
    }

    private void onGoClick(View v) {
        // Without setCallback this button only dismisses.
        if (callback != null) {
            callback.onNext("");
        }
        dismiss();
    }

    private void onWantClick(Context context, View v) {
        dismiss();
        BuriedPointManager.getInstance().trackEvent(context,"flill in_return_pop up_cancle_click");
    }

    /**
     * The field is read at click time, so a callback set any time before the tap still applies.
     */
    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }
}
