/*
 * Confirmation dialog for unbinding one card. The card number is shown in the title, the cancel
 * button dismisses the dialog, and the unbind button only forwards to the registered
 * ConfirmListener. Any closing after confirm is left to the listener.
 */
package app.zalletix.zpage.petcard.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class UnbindCardDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button unbindButton;

    private Context context;
    private String cardNo;
    private ConfirmListener listener;

    public UnbindCardDialog(Context context, String cardNo) {
        super(context);
        this.context = context;
        this.cardNo = cardNo;
        setContentLayout(R.layout.dialog_unbindcard);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after the content layout and size are set, so the view lookups can find the views
        // in dialog_unbindcard.
        initViews();
    }

    public void initViews() {
        titleView = findViewById(io.rong.imkit.R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.btn_cancel);
        unbindButton = findViewById(R.id.btn_unbind);
        titleView.setText("卡号:" + cardNo);
        cancelButton.setOnClickListener(this::onCancel);
        unbindButton.setOnClickListener(this::onUnbind);
    }

    private void onCancel(View view) {
        dismiss();
    }

    /**
     * With no listener registered, tapping unbind does nothing and the dialog stays open.
     */
    private void onUnbind(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Can be called after show, because the listener is read only at click time.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        public void onConfirm();
    }
}
