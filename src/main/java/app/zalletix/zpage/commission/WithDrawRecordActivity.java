/*
 * Lists withdrawal applications and opens the detail screen for the one tapped. initData sets up a
 * vertical RecyclerView with the adapter, fetches the records once through loadRecords, and
 * registers openDetail as the row click handler. When the response holds no records, the adapter
 * is cleared and an empty-state layout is shown instead. openDetail reads the applyId of the
 * tapped row and passes it to WithDrawRecordDetailActivity.start.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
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

public class WithDrawRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rc_withdraw_details)
    RecyclerView rc_withdraw_details;


    private WithDrawRecordAdapter adapter;

    /**
     * Launches the screen with no extras, so the list is fetched fresh each time the screen opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithDrawRecordActivity.class);
        context.startActivity(intent);
    }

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
        adapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter,view,position));

    }

    /**
     * Casts the tapped row back to WithDrawDetailVo.ListBean, the element type of the list that
     * loadRecords puts into the adapter, and uses position as an index into the adapter's current
     * data. For example, tapping the third row passes the applyId of the element at index 2.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        WithDrawRecordDetailActivity.start(this, ((WithDrawDetailVo.ListBean) adapter.getData().get(position)).getApplyId());
    }

    private void loadRecords() {
        ApiServices.instance.getWithdrawApplyList(1, 1000)
                .subscribe(new ActivityCallback<WithDrawDetailVo>(this) {
                    @Override
                    public void onSuccess(WithDrawDetailVo withDrawDetailVo) {
                        // An empty list clears the data and then attaches the empty layout to the
                        // RecyclerView, so the placeholder is what the user sees. A non-empty list
                        // simply replaces the data.
                        if (withDrawDetailVo.getList().size() == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.layout_empty_recycler, rc_withdraw_details);
                        } else {
                            adapter.setNewData(withDrawDetailVo.getList());
                        }
                    }
                });
    }

}
