/*
 * Shows a cancelable dialog built from the real_name_dialog layout over a 0.6 dim, which its
 * confirm button closes.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class RealNameDialog extends BaseDialog {
    public RealNameDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.real_name_dialog, null);
        ButterKnife.bind(this, view);

        // Chained BaseDialog settings: the inflated view becomes the content, and the dialog is
        // cancelable with a 0.6 dim.
        contentView(view).cancelable(true).dimAmount(.6f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                dismiss();
                break;

            default:
                break;
        }
    }
}
