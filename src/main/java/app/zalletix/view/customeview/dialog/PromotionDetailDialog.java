/*
 * Shows a promotion title and message over a dimmed background; tapping fl_close dismisses it.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public final class PromotionDetailDialog extends BaseDialog {
    public PromotionDetailDialog(Context context, String titleStr, String message) {
        super(context);
        setContentView(R.layout.dialog_promotion_message);
        // Dims the background to 0.6 and allows dismissal, in addition to the fl_close button.
        setDismissible(true).setBackgroundDim(0.6f);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleStr);
        TextView messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setText(message);
        ((FrameLayout) findViewById(R.id.fl_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }
}
