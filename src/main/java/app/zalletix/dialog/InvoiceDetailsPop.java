/*
 * Popup window showing invoice details with a pop-in entrance, and both of its buttons just close
 * it. Showing it dims the activity's background before the window appears and then animates the
 * root layout, while dismissing clears that animation. The constructor registers
 * restoreAlphaOnDismiss alongside the dimming done in showAtLocation.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InvoiceDetailsPop extends BasePopupWindow {
    private Animation animation;
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;

    private Activity activity;

    public InvoiceDetailsPop(Activity activity) {
        super(activity, R.layout.dialog_invoice_detail, 0);
        this.activity = activity;
        restoreAlphaOnDismiss(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }


    @Override
    public void initViews() {
        // Views are bound to the popup's content view here, so dialogParent stays null until this
        // runs; showAtLocation and dismiss check for that.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming comes before super.showAtLocation so the background is already darkened when the
        // popup appears.
        dimBackground(activity);
        super.showAtLocation(parent, gravity, x, y);
        // Skips the entrance animation when either the animation or the bound root is missing, but
        // the popup is still shown.
        if (animation == null || dialogParent == null) {
            return;
        }
        dialogParent.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            dialogParent.clearAnimation();
        }
    }

    @OnClick({app.eldatix.wanjiahui.R.id.disBt, app.eldatix.wanjiahui.R.id.confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case app.eldatix.wanjiahui.R.id.disBt:
            case app.eldatix.wanjiahui.R.id.confirm:
                dismiss();
                break;
        }

    }
}
