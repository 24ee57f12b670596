/*
 * Shows a vertical list of withdrawal records. initData builds the list and its adapter, then
 * loadRecords asks the API for the records and hands the returned list to the adapter when the
 * request succeeds. The adapter is created before the request is made, so the success callback has
 * an adapter to fill. Tapping a row does nothing on this screen.
 */
package app.zalletix.zpage.commission;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.entity.resulte.WithDrawDetailVo;
import app.zalletix.zpage.me.adapter.WithDrawRecordAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 提现记录
 *
 */

public class WithDrawDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_withdraw_details)
    RecyclerView rc_withdraw_details;


    private WithDrawRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_withdraw_record, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现记录");
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_withdraw_details.setLayoutManager(manager);
        adapter = new WithDrawRecordAdapter();
        rc_withdraw_details.setAdapter(adapter);
        loadRecords();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    private void loadRecords() {
        // Sends a single request with the fixed arguments 1 and 1000, and nothing here asks for
        // more, so only what this one response returns is shown.
        ApiServices.instance.getWithdrawApplyList(1, 1000)
                .subscribe(new ActivityCallback<WithDrawDetailVo>(this) {
                    @Override
                    public void onSuccess(WithDrawDetailVo withDrawDetailVo) {
                        // Replaces whatever the adapter held with the returned list. Unlike
                        // WithDrawRecordActivity, an empty list shows no placeholder layout.
                        adapter.setNewData(withDrawDetailVo.getList());

                    }
                });
    }

}
