package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.store.view.SmoothScrollLayoutManager;
import app.zalletix.util.ToastUtils2;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.zpage.groupbuy.adapter.AutoRollMeAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rolling strip of the user's group-buy orders; the shown list and the click-handling list are
 * always replaced together, so a tapped position maps to the same bean the adapter showed.
 */
public class GroupBuyMeLayout extends FrameLayout {

    private OnGroupBuyListener listener;
    private List<GroupBuyMeBean> beans;
    private AutoRollMeAdapter adapter;
    private AutoRollMeRecyclerView rollRecyclerView;

    public GroupBuyMeLayout(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public GroupBuyMeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public GroupBuyMeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_me, this, true);
        setupRollView();
    }


    /**
     * The adapter must be created here, during construction, because setData and setFinalPayData
     * call it without a null check.
     */
    private void setupRollView() {
        rollRecyclerView = findViewById(R.id.rv_recycleView);
        adapter = new AutoRollMeAdapter(getContext());
        rollRecyclerView.setAdapter(adapter);
        rollRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));

        adapter.setOnItemClickListener(position -> {
            openOrderDetail(position);
        });
    }

    /**
     * The position is taken modulo the list size, so the adapter may report positions past the end
     * while rolling; with 5 beans, position 12 opens bean 2. An empty or never-set list would fail
     * here.
     */
    private void openOrderDetail(int position) {
        GroupBuyMeBean bean = beans.get(position % beans.size());
        if (bean == null || bean.getGroupOrderNo() == null) {
            ToastUtils2.getInstance().showToastDelayed("网络开小差啦，稍后再试吧~");
            return;
        }
        Intent intent = null;
        // Delivery type 1 opens express, 2 store delivery, 3 reach details; any other value opens
        // nothing and shows no message.
        switch (bean.getDeliveryType()){
            case 1:
                intent = new Intent(getContext(), OrderDetailsExpressActivity.class);
                break;
            case 2:
                intent = new Intent(getContext(), OrderDetailsStoreDeliveryActivity.class);
                break;
            case 3:
                intent = new Intent(getContext(), OrderDetailsReachActivity.class);
                break;
        }

        if(intent != null){
            intent.putExtra("orderNo", bean.getGroupOrderNo());
            getContext().startActivity(intent);
        }
    }

    /**
     * The adapter is given the list before rolling restarts. Rolling is always stopped first and
     * only restarted for two or more items, so a single item stays still.
     */
    public void setData(List<GroupBuyMeBean> groups) {
        adapter.setGroups(groups);
        this.beans = groups;

        if (rollRecyclerView != null) {
            rollRecyclerView.stopRolling();
        }
        if (groups != null && groups.size() > 1) {
            if (rollRecyclerView != null) {
                rollRecyclerView.startRolling();
            }
        }
    }

    /**
     * Each pay record is flattened into a bean using the first detail line only; a record with no
     * details, or a null list, throws here.
     */
    public void setFinalPayData(List<FinalPayVo> finalPayVos) {
        GroupBuyMeBean groupBuyMeBean;
        List<GroupBuyMeBean> finalList = new ArrayList<>();
        for (FinalPayVo finalPayVo : finalPayVos) {
            groupBuyMeBean = new GroupBuyMeBean();
            groupBuyMeBean.setCommodityUrl(finalPayVo.getDetails().get(0).getCommodityPic());
            groupBuyMeBean.setEndTime(finalPayVo.getFinalPayEndTime());
            groupBuyMeBean.setGroupOrderNo(finalPayVo.getOrderNo());
            groupBuyMeBean.setTitle(finalPayVo.getDetails().get(0).getCommodityName());
            groupBuyMeBean.setDeliveryType(finalPayVo.getDeliveryType());
            finalList.add(groupBuyMeBean);
        }


        adapter.setGroups(finalList);
        this.beans = finalList;

        if (rollRecyclerView != null) {
            rollRecyclerView.stopRolling();
        }
        // Mirrors setData: with zero or one record the strip is left stopped.
        if (finalPayVos != null && finalPayVos.size() > 1) {
            if (rollRecyclerView != null) {
                rollRecyclerView.startRolling();
            }
        }
    }

    /**
     * Stops scrolling and cancels the adapter's countdown timers; call it when the view goes away
     * so no timer keeps running.
     */
    public void resetRoll() {
        if (rollRecyclerView != null) {
            rollRecyclerView.stopRolling();
        }


        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    public void setOnGroupBuyListener(OnGroupBuyListener listener) {
        this.listener = listener;
    }

    public interface OnGroupBuyListener {
    }


}
