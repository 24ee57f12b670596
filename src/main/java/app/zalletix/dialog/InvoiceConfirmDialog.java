/*
 * Asks the user to confirm spending points on an item, showing the item name and points price set
 * by setData. The dialog is non-cancelable and plays the pop_in animation on its root when built.
 * Confirm calls the stored callback with an empty string and the close button does not; both then
 * dismiss the dialog.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InvoiceConfirmDialog extends BaseDialog {
    /**
     * Set by setData and may stay null, in which case confirming just dismisses.
     */
    private ResultCallback confirmListener;
    private Animation animation;

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    public InvoiceConfirmDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_incoice_confirm, null);
        ButterKnife.bind(this, view);
        withContentView(view).withCancelable(false);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
        dialogParent.startAnimation(animation);
    }

    @OnClick({app.eldatix.wanjiahui.R.id.disBt, app.eldatix.wanjiahui.R.id.confirm})
    void onClick(View view) {
        // Both known buttons fall through to the dismiss below the switch, while any other id
        // returns early and leaves the dialog open.
        switch (view.getId()) {
            case app.eldatix.wanjiahui.R.id.disBt:
                break;
            case app.eldatix.wanjiahui.R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onNext("");
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    public void setData(String name, String money, ResultCallback confirmListener) {
        this.confirmListener = confirmListener;

        // Adds the 兑换： prefix to the name, and wraps the money in 支付： and 积分. Name "Pen" and money
        // "300" give "兑换：Pen" and "支付：300积分".
        tvName.setText("兑换：" + name);
        tvIntegral.setText("支付：" + money + "积分");
    }
}
