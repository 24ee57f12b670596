/*
 * Shows a vertical list of seven empty ActiveGroupBean rows under a header that holds its own
 * horizontal list of five empty ActiveGroupHotBean items. Both lists are filled locally by
 * getData; nothing is requested, and refresh does nothing.
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.ActiveGroupBean;
import app.zalletix.entity.resulte.ActiveGroupHotBean;
import app.zalletix.zpage.active.adapter.ActiveGroupAdapter;
import app.zalletix.zpage.active.adapter.ActiveGroupHotAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团兑
 */

public class ActiveGroupFragment extends BaseFragment {

    @BindView(R.id.rc_group)
    RecyclerView rc_group;

    private ActiveGroupAdapter adapter;
    private List<ActiveGroupBean> data = new ArrayList<>();
    private List<ActiveGroupHotBean> dataHot = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_active_group, false, true);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_group.setLayoutManager(linearLayoutManager);
        // getData creates the adapter, so it must run before initHeadView adds the header to it
        // and before the adapter is attached.
        getData();
        initHeadView();
        rc_group.setAdapter(adapter);
    }

    private void getData() {
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        // The adapter is built on the data list after all seven rows are added.
        adapter = new ActiveGroupAdapter(data);

        // Hot items for the header's horizontal list; initHeadView hands them to
        // ActiveGroupHotAdapter.
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
    }

    @Override
    public void onRefresh() {

    }

    private void initHeadView() {
        // Inflated without a parent and added as a header of the main adapter, so it scrolls with
        // the rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_group, null);
        // The nested RecyclerView scrolls sideways and has its own adapter, separate from the main
        // list's.
        RecyclerView rc = view.findViewById(R.id.rc_group_hot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc.setLayoutManager(linearLayoutManager);
        rc.setAdapter(new ActiveGroupHotAdapter(dataHot));
        adapter.addHeaderView(view);
    }

}
