/*
 * Non-cancelable popup that shows the points awarded, such as "+5积分", and closes from its close
 * button.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class IntegralSignDialog extends BaseDialog {
    @BindView(R.id.disBt)
    ImageView disBt;

    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.tip)
    TextView tip;

    public IntegralSignDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral_sign, null);

        ButterKnife.bind(this, view);

        // Cancelling is turned off, so the disBt click handler below is the way this dialog
        // closes.
        withContentView(view).withCancelable(false);
    }

    @SuppressLint("SetTextI18n")
    public void showIntegral(String text) {
        // Leaves the existing text unchanged if the view was not bound or the text is null or
        // empty.
        if (value == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The text is wrapped as "+" text "积分", so "5" shows as "+5积分".
        value.setText("+" + text + "积分");
    }

    @OnClick(app.eldatix.wanjiahui.R.id.disBt)
    public void onClick(View view) {
        if (view.getId() == app.eldatix.wanjiahui.R.id.disBt) {
            dismiss();
        }
    }

}
