/*
 * Shows a vertical list of commission detail entries built in place. initData sets a linear layout
 * manager and calls getData, which fills eight beans and creates the adapter with its click
 * handler. Only then is the adapter attached to the RecyclerView. Tapping any row opens
 * CommissionDetailSecondActivity without passing which row was tapped, and onRefresh leaves the
 * list as it is.
 */
package app.zalletix.zpage.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CommissionDetailsBean;
import app.zalletix.zpage.me.activity.CommissionDetailSecondActivity;
import app.zalletix.zpage.me.adapter.CommissonDetailsAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailsFragment extends BaseFragment {


    @BindView(R.id.rc_commission_details)
    RecyclerView rc_commission_details;

    private CommissonDetailsAdapter adapter;
    /**
     * Created with the fragment and only ever appended to, so each call to getData adds eight more
     * entries.
     */
    private List<CommissionDetailsBean> data=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_commission_details, false, true);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_commission_details.setLayoutManager(layoutManager);
        // getData must run before setAdapter, because getData is what creates the adapter. In the
        // other order, null would be attached.
        getData();
        rc_commission_details.setAdapter(adapter);
    }

    /**
     * 模拟数据
     */
    private void getData() {
        CommissionDetailsBean bean1=new CommissionDetailsBean();
        // Entries 1 and 5 get item type 1, and the other six keep whatever type the bean has by
        // default.
        bean1.setItemType(1);
        data.add(bean1);

        CommissionDetailsBean bean2=new CommissionDetailsBean();
        data.add(bean2);

        CommissionDetailsBean bean3=new CommissionDetailsBean();
        data.add(bean3);

        CommissionDetailsBean bean4=new CommissionDetailsBean();
        data.add(bean4);

        CommissionDetailsBean bean5=new CommissionDetailsBean();
        bean5.setItemType(1);
        data.add(bean5);

        CommissionDetailsBean bean6=new CommissionDetailsBean();
        data.add(bean6);

        CommissionDetailsBean bean7=new CommissionDetailsBean();
        data.add(bean7);

        CommissionDetailsBean bean8=new CommissionDetailsBean();
        data.add(bean8);

        adapter = new CommissonDetailsAdapter(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(), CommissionDetailSecondActivity.class);
                // This startActivity takes a boolean second argument, so it is the base fragment's
                // overload, not the platform's Intent-and-Bundle form.
                startActivity(intent,false);
            }
        });
    }

    @Override
    public void onRefresh() {

    }
}
