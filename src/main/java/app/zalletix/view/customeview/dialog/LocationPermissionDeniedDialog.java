/*
 * Builds the denied-permission dialog from its layout and wires two text views: cancel always
 * dismisses, and retry goes through onRetry.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * Tells that the location permission was denied; "retry" calls the listener, "cancel" closes it.
 */
public class LocationPermissionDeniedDialog extends BaseDialog {

    private OnRetryClickListener onClickListener;

    public LocationPermissionDeniedDialog(Context context) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_location_permission_denied);
        // These lookups rely on the layout given just above.
        findViewById(R.id.tv_location_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_location_retry).setOnClickListener(this::onRetry);
    }

    private void onRetry(View v) {
        // With a listener set, the dialog does not close itself, so the listener decides whether
        // to dismiss; with none, retry just closes the dialog.
        if (onClickListener != null) {
            onClickListener.onRetry();
        } else {
            dismiss();
        }
    }

    public void setOnClickListener(OnRetryClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnRetryClickListener {
        void onRetry();
    }
}
