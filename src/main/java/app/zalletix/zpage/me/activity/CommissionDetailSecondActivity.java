/*
 * Shows a commission-detail list: a vertical RecyclerView with an inflated header above rows built
 * from six default-constructed beans. initData first builds the beans and the adapter, then
 * attaches the adapter to the list, then adds the header. The adapter must therefore exist before
 * either later step.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailsSecondBean;
import app.zalletix.zpage.me.adapter.CommissonDetailsSecondAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailSecondActivity extends BaseActivity implements View.OnClickListener {



    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_commission_details)
    RecyclerView rc_commission_details;

    /**
     * Holds exactly six entries created with no arguments, and the adapter is given this same
     * list.
     */
    private List<CommissionDetailsSecondBean> beans;
    private CommissonDetailsSecondAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onCreate(savedInstanceState, R.layout.activity_commission_detail_second, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("佣金详情");

    }

    @Override
    public void initData() {
        super.initData();

        initBeansAndAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical is also LinearLayoutManager's default orientation.
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rc_commission_details.setLayoutManager(linearLayoutManager);
        rc_commission_details.setAdapter(adapter);

        addHeader();

    }

    private void initBeansAndAdapter() {
        beans = new ArrayList<>();
        beans.add(new CommissionDetailsSecondBean());
        beans.add(new CommissionDetailsSecondBean());
        beans.add(new CommissionDetailsSecondBean());
        beans.add(new CommissionDetailsSecondBean());
        beans.add(new CommissionDetailsSecondBean());
        beans.add(new CommissionDetailsSecondBean());
        adapter = new CommissonDetailsSecondAdapter(beans);
    }

    private void addHeader() {
        // The header is inflated with a null parent, so the layout_ width and height attributes on
        // its XML root are not applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_commission_detail, null);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View view) {

    }
}
