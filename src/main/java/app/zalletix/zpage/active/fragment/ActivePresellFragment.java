/*
 * Shows a vertical list of six empty ActivePresellBean rows under a header inflated from
 * header_presell. The rows are built locally in getData, nothing is requested, and refresh does
 * nothing.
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
import app.zalletix.entity.resulte.ActivePresellBean;
import app.zalletix.zpage.active.adapter.ActivePresellAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售
 */

public class ActivePresellFragment extends BaseFragment {

    @BindView(R.id.rc_presell)
    RecyclerView rc_presell;

    private ActivePresellAdapter adapter;
    private List<ActivePresellBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_active_presell, false, true);
    }

    public static ActivePresellFragment newInstance(int promtionId) {
        Bundle bundle = new Bundle();
        // The id is stored in the arguments bundle under "promotionId".
        bundle.putInt("promotionId", promtionId);

        ActivePresellFragment fragment = new ActivePresellFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_presell.setLayoutManager(linearLayoutManager);
        // getData creates the adapter, so it must run before initHeadView adds the header and
        // before the adapter is attached.
        getData();
        initHeadView();
        rc_presell.setAdapter(adapter);
    }

    /**
     * Empty, because the list is fixed and there is nothing to reload.
     */
    @Override
    public void onRefresh() {

    }

    private void getData() {
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        // The adapter is built on the same list after all six rows are added.
        adapter = new ActivePresellAdapter(data);
    }

    private void initHeadView() {
        // Inflated without a parent and added as the adapter's header, so it scrolls with the
        // rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_presell, null);
        adapter.addHeaderView(view);
    }
}
