/*
 * Shows a group-buy order's group number and its member list in a centred dialog. Data can arrive
 * through bindGroupInfo before or after the view exists. Every call stores the info, but only
 * writes to the views once tvGroupNo is set. onViewCreated finds the views, gives the list a
 * vertical layout manager and replays the stored info through GroupOrderInfoAdapter.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.zpage.groupbuy.adapter.GroupOrderInfoAdapter;

/**
 * @描述 团购订单的团信息：团编号与团员列表
 */
public class GroupOrderInfoDialog extends DialogFragment {
    /**
     * The last value passed to bindGroupInfo, replayed by onViewCreated; null until the first
     * call.
     */
    private OrderDetailsBeanRequest.GroupInfoBean groupInfo;
    /**
     * Null until onViewCreated; bindGroupInfo treats a null value here as "view not ready yet".
     */
    private TextView tvGroupNo;
    private RecyclerView rvMembers;

    public static GroupOrderInfoDialog newInstance() {
        Bundle args = new Bundle();
        GroupOrderInfoDialog fragment = new GroupOrderInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_grouporderinfo, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvGroupNo = view.findViewById(R.id.tv_groupNo);
        rvMembers = view.findViewById(R.id.recycler_view);
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(v -> dismiss());
        // The layout manager is set before bindGroupInfo can attach an adapter.
        rvMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        bindGroupInfo(groupInfo);
    }

    /** May be called before the view exists; the info is shown once it does. */
    public void bindGroupInfo(OrderDetailsBeanRequest.GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
        // Both exits keep the stored info. A null info leaves the views showing what they last
        // showed, and a missing view defers display to onViewCreated.
        if (groupInfo == null || tvGroupNo == null) {
            return;
        }
        tvGroupNo.setText("团编号: " + groupInfo.getGroupOrderNo());
        // Each call builds a new adapter, which replaces any list shown before.
        rvMembers.setAdapter(new GroupOrderInfoAdapter(groupInfo.getProcessGroupDetailVoList()));
    }
}
