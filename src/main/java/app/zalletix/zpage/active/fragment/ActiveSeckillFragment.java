/*
 * Shows a vertical list of nine empty ActiveSeckillBean rows under a header from header_seckill;
 * the rows are built locally and refresh does nothing.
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
import app.zalletix.entity.resulte.ActiveSeckillBean;
import app.zalletix.zpage.active.adapter.ActiveSeckillAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ActiveSeckillFragment extends BaseFragment {

    @BindView(R.id.rc_seckill)
    RecyclerView rc_seckill;

    private ActiveSeckillAdapter adapter;
    private List<ActiveSeckillBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_active_seckill, false, true);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_seckill.setLayoutManager(linearLayoutManager);
        // getData creates the adapter, so it must come before initHeadView and before the adapter
        // is attached.
        getData();
        initHeadView();
        rc_seckill.setAdapter(adapter);
    }

    private void getData() {
        // Adds nine rows, for i from 0 to 8.
        for (int i = 0; i < 9; i++) {
            data.add(new ActiveSeckillBean());
        }
        adapter = new ActiveSeckillAdapter(data);
    }

    private void initHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_seckill, null);
        // The header is added before initData sets the adapter on the RecyclerView.
        adapter.addHeaderView(view);
    }

    /**
     * Empty, because there is no data source to reload from.
     */
    @Override
    public void onRefresh() {

    }

}
