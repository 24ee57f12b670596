/*
 * Shows a popup that lists saved real-name entries so the user can pick one, or open
 * RealNameActivity from the bottom area. The Activity passed in is used to show the window, start
 * RealNameActivity and read resources. setRealNames fills the RealNameAdapter and then caps the
 * list at five visible rows. The adapter reports picks through onItemChecked and requests through
 * onRealNameRequested, both implemented here. A pick closes the popup and passes the entry's name,
 * ID number and both ID image URLs to the OnRealNameSelectedListener.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.RealNameAdapter;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * 真实姓名
 */
public class RealNamePop extends BasePopupWindow implements RealNameAdapter.RealNameRequestListener, RealNameAdapter.NameCheckListener {
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context2;
    private RealNameAdapter adapter;
    private Animation animation;
    private Activity activity;
    /**
     * onItemChecked calls this without a null check, so it must be set before the adapter can
     * report a pick.
     */
    private OnRealNameSelectedListener listener;

    public RealNamePop(Activity mContext) {
        super(mContext, R.layout.real_dialog, 0);
        activity = mContext;
        initActivity(mContext);

        animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow(activity);
        super.showAtLocation(parent, gravity, x, y);

        if (animation != null && dialogParent != null) dialogParent.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) dialogParent.clearAnimation();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getContentView());
        // An existing adapter is reused if initView runs again, so data already set is kept; the
        // two setters always point its callbacks back at this popup.
        if (adapter == null) adapter = new RealNameAdapter();
        adapter.setItemCheckListener(this);
        adapter.setActionListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
    }

    public void setRealNames(List<RealNameResult> realNames) {
        if (adapter != null) {
            adapter.setData(realNames, activity);
            // The dp_15 dimension is passed as the divider height used when capping the list to
            // five rows.
            adjustListHeight(adapter.getItemCount(), (int) activity.getResources().getDimension(R.dimen.dp_15));
        }
    }

    @OnClick({R.id.bottomLayout, R.id.disBt})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomLayout:
                dismiss();
                // The popup is dismissed first, so it is gone when RealNameActivity opens.
                activity.startActivity(new Intent(activity, RealNameActivity.class));
                break;
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChecked(int position, String idCardNo) {
        // Compares the incoming string with the name of every adapter result. Each match dismisses
        // the popup and notifies the listener, so duplicate names give one notification per
        // duplicate.
        for (int i = 0; i < adapter.getResults().size(); i++) {
            RealNameResult realNameResult = adapter.getResults().get(i);
            if (idCardNo.equals(realNameResult.getName())) {
                dismiss();

                //选中
                listener.onRealNameSelected(realNameResult.getName(), realNameResult.getIdCardNo(),realNameResult.getIdCardBackUrl(), realNameResult.getIdCardFrontUrl());
            }
        }
    }

    @Override
    public void onRealNameRequested() {
        // Only closes the popup in response to the adapter's request callback.
        dismiss();
    }

    /**
     * 设置选中项
     *
     * @param idCardNo 选中项
     */
    public void filterByName(String idCardNo) {
        // Does nothing before initView has created the adapter.
        if (adapter != null) {
            adapter.setSelectedIdCardNo(idCardNo);
        }
    }

    public interface OnRealNameSelectedListener {
        void onRealNameSelected(String name, String idCardNo,String idCardBackUrl,String idCardFronUrl);
    }

    public void setOnRealNameSelectedListener(OnRealNameSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 调整recyclerview的高度
     *
     * @param size item数量
     * @param dividerHeight item分隔条高度
     */
    private void adjustListHeight(int size, final int dividerHeight) {
        //如果不超过5个item，就不需要滚动，否则需要滚动
        if (size <= 5) {
            // With five or fewer rows, the list keeps the height it gets from layout.
            recyclerView.setHasFixedSize(true);
        } else {
            recyclerView.setHasFixedSize(false);
            // Item height is known only after layout, so the cap is computed in a one-shot
            // global-layout listener.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so later layouts, including the one triggered
                    // by setLayoutParams below, do not run it again.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (adapter.getItemCount() > 0) {
                        View itemView = recyclerView.getChildAt(0);//获取一个itemview，通过这个view可以获得一个item的高度
                        if (itemView != null) {
                            itemView.measure(0, 0);
                            //设置高度,列表的高度等于5个item的高度+item分隔条的总高度+ recyclerview的内边距，也就是5个item的总高度
                            int totalHeight = 5 * itemView.getHeight() + 4 * dividerHeight + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                            lp.height = totalHeight;
                            recyclerView.setLayoutParams(lp);
                        }
                    }
                }
            });
        }
    }
}
