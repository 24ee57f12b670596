/*
 * A popup listing refund reasons. The constructor sets up alpha restoring on dismiss and loads an
 * entry animation. initViews binds the views and a vertical list whose adapter forwards item taps
 * to the caller's OnItemClickListener. showAtLocation dims the activity and then plays the entry
 * animation on the root layout. The close and confirm buttons both only dismiss. updateReasons
 * hands the reason list and a TextView to the adapter.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.zalletix.zpage.me.adapter.RefundReasonAdapter;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class RefundReasonPopWindow extends BasePopupWindow {
    private Activity activity;
    private RefundReasonAdapter adapter;
    private OnItemClickListener itemClickListener;

    @BindView(app.eldatix.wanjiahui.R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private Animation inAnimation;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The context must be an Activity because of the cast below. The base class gets animation 0,
     * and the entry effect is instead played on ll_root in showAtLocation.
     */
    public RefundReasonPopWindow(Context context, int pRI) {
        super(context, R.layout.pop_refund_reason, 0);
        activity = (Activity) context;
        //通过设置handler在window dismiss时重设透明
        restoreAlphaOnDismiss(activity);
        inAnimation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        //设置引用activity透明
        dimBackground(activity);
        // Dimming happens before the window appears, and the dismiss handler set in the
        // constructor undoes it.
        super.showAtLocation(parent, gravity, x, y);
        // The animation starts only after the window is shown, and only when both the animation
        // and the bound root exist.
        if (inAnimation != null && ll_root != null)
            ll_root.startAnimation(inAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the root's animation on every dismiss lets the next showAtLocation start the
        // entry animation afresh.
        if (ll_root != null)
            ll_root.clearAnimation();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

        ButterKnife.bind(this, getContentView());

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getInstance());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(layoutManager);

        adapter = new RefundReasonAdapter();

        recycler_view.setAdapter(adapter);

        // The outer listener is read when a tap happens, so setOnItemClickListener may be called
        // after the views are built.
        adapter.setItemClickListener((view, position) -> {
            onItemClicked(view, position);
        });
    }

    private void onItemClicked(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @OnClick({app.eldatix.wanjiahui.R.id.iv_close, R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case app.eldatix.wanjiahui.R.id.iv_close:
            // Confirm does the same as close; the chosen reason reaches the caller only through
            // item taps.
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    public void updateReasons(List<RefundReasonBean> reasons, TextView tv_reason) {
        // If initViews has not created the adapter yet, the reasons are dropped without error.
        if (adapter != null)
            adapter.setData(reasons, tv_reason);
    }
}
