/*
 * Popup window listing payment group entries in a vertical RecyclerView, entering with a pop-in
 * animation over a dimmed activity background. initViews binds the views and creates the adapter,
 * and setList passes ConfirmBean entries to it, doing nothing until the adapter exists.
 * showAtLocation dims the background, shows the window and then animates the root. dismiss closes
 * the window and clears the animation. Only the close button is handled.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.PayGroupAdapter;
import app.zalletix.entity.resulte.ConfirmBean;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class PayGroupPop extends BasePopupWindow {

    private Activity activity;
    private Animation animation;
    private PayGroupAdapter adapter;

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;

    @BindView(R.id.disBt)
    ImageView disBt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PayGroupPop(Activity activity) {
        super(activity, R.layout.dialog_ay_group, 0);
        this.activity = activity;
        // Registered here to pair with the dimBackground call made each time the popup is shown.
        restoreAlphaOnDismiss(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }


    @Override
    public void initViews() {
        ButterKnife.bind(this, getContentView());
        // context is the field inherited from BasePopupWindow, not the activity field of this
        // class.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PayGroupAdapter();
        recyclerView.setAdapter(adapter);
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
        if (animation == null || dialogParent == null) {
            return;
        }
        dialogParent.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        // The animation is cleared after the window is dismissed, and only if the root was bound.
        super.dismiss();
        if (dialogParent != null) {
            dialogParent.clearAnimation();
        }
    }

    public void setList(List<ConfirmBean> confirmBeans) {
        // Entries passed before initViews has created the adapter are dropped, not queued.
        if (adapter == null) {
            return;
        }
        adapter.setConfirmBeans(confirmBeans);
    }

    @OnClick(app.eldatix.wanjiahui.R.id.disBt)
    void onClick(View view) {
        if (view.getId() == app.eldatix.wanjiahui.R.id.disBt) {
            dismiss();
        }

    }

}
