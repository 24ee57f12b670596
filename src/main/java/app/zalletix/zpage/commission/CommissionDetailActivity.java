/*
 * Shows a paged, searchable list of commission detail records. initData creates the presenter and
 * loads page 1 with no keyword. The search box's editor action resets to page 1 and reloads with
 * the box text, and the adapter's load-more callback advances pageNo before requesting. The
 * presenter answers through onCommissionDetails, which reads the same pageNo to choose between
 * replacing the list and appending to it. When a later page comes back empty, it ends load-more
 * and adds a footer once.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.CommissionDetailRvAdapter;
import app.zalletix.zpage.commission.callback.CommissionDetailContract;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommissionDetailActivity extends BaseActivity implements CommissionDetailContract.DetailCallback {

    private CommissionDetailPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    SeachEditView etSearch;

    /**
     * Holds the page most recently requested. onCommissionDetails reads it to decide replace
     * versus append, so it must be updated before each loadDetails call.
     */
    private int pageNo = 1;
    private CommissionDetailRvAdapter adapter;
    /**
     * Keeps the end-of-list footer from being added twice. It is never reset in this class, not
     * even by a new search.
     */
    private boolean footerAdded  =false;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommissionDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_detail_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("佣金明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionDetailRvAdapter();
        adapter.setActivity(this);
        mRecyclerView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Resetting to page 1 makes the response replace the list instead of being
                // appended to it. Returning false leaves the action unconsumed for further
                // handling.
                pageNo =1;
                presenter.loadDetails(pageNo,etSearch.getText().toString());
                return false;
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request. For example, with pageNo at 2 the
                // request is for page 3, and its result is appended.
                pageNo ++;
                presenter.loadDetails(pageNo,etSearch.getText().toString());

            }
        },mRecyclerView);
    }

    @Override
    public void initData() {
        presenter = new CommissionDetailPresenter(this);
        // The first load passes a null keyword, while later loads pass the search box text, which
        // may be an empty string.
        presenter.loadDetails(pageNo,null);
    }

    @Override
    public void onCommissionDetails(List<CommissionDetailBean> commissionDetailBeans) {
        // Page 1 goes through setListData, which also turns a null or empty result into the
        // empty-state view.
        if (pageNo ==1){
            setListData(commissionDetailBeans);
        }else{
            // Any non-empty later page is appended and load-more is re-armed. An empty page is
            // taken as the end of the data.
            if (commissionDetailBeans.size()>0){
                adapter.addData(commissionDetailBeans);
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
                if (!footerAdded){
                    footerAdded = true;
                    View footerView = LayoutInflater.from(CommissionDetailActivity.this).inflate(R.layout.view_normal_footer, null);
                    // The footer index is computed from the current data size. For example, with
                    // 20 rows loaded it is 21.
                    adapter.setFooterView(footerView,adapter.getData().size()+1);
                }
            }
        }
    }

    private void setListData(List<CommissionDetailBean> commissionDetailBeans) {
        // Both null and size 0 are treated as no data: the adapter is cleared and the common empty
        // layout is attached to the RecyclerView.
        if (commissionDetailBeans == null || commissionDetailBeans.size()==0){
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.empty_common_nothing,mRecyclerView);
        }else{
            adapter.setNewData(commissionDetailBeans);
        }
    }

    /**
     * Sale details are not shown on this screen, so the callback does nothing.
     */
    @Override
    public void onSaleDetails(List<SaleDetailBean> saleDetailBeans) {

    }
}
