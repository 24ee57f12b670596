/*
 * Shows the pickup-code layout as a full-width dialog whose close icon dismisses it.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class PickupCodeDialog extends BaseDialog {

    private Activity activity;
    private ImageView iv_bar_code_pickup;
    private ImageView iv_qr_code_pickup;
    private ImageView iv_close;

    public PickupCodeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView(R.layout.dialog_pickup_code);
        // The dialog spans the full width and is
        // as tall as its content.
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // init runs last so its view lookups happen after the layout has been handed to
        // contentView.
        init();
    }

    public void init() {
        iv_bar_code_pickup = findViewById(R.id.iv_bar_code_pickup);
        iv_qr_code_pickup = findViewById(R.id.iv_qr_code_pickup);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
