/*
 * Shows a paged, searchable list of commission records. The presenter fetches one page at a time,
 * and showCommissionDetail receives each page. mPageIndex is shared by the search listener, the
 * load-more listener and that callback, and it decides whether a response replaces the list or is
 * appended to it. A search goes back to page 1, and load-more moves to the next page before it
 * sends its request.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.zpage.commission.adapter.CommissionDetailRvAdapter;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;
import app.zalletix.zpage.commission.presenter.CommissionDetailPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommissionDetailNewActivity extends BaseActivity implements CommissionDetailContact.View {
    @BindView(R.id.et_search)
    SeachEditView etSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CommissionDetailRvAdapter mAdapter;
    private CommissionDetailPresenter presenter;

    /**
     * Starts the screen with no extras, so every open begins from page 1 with no keyword.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommissionDetailNewActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_detail_new, R.layout.title_default);
    }

    /**
     * Holds the 1-based page of the latest request. showCommissionDetail reads it when the
     * response arrives, so it must be updated before the request is made.
     */
    private int mPageIndex = 1;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("佣金明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommissionDetailRvAdapter();
        mRecyclerView.setAdapter(mAdapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Resetting to page 1 before the request makes the response replace the list
                // instead of being appended. Returning false leaves the action unconsumed, so the
                // editor's default handling still runs.
                mPageIndex = 1;
                presenter.getCommissionDetail(mPageIndex,etSearch.getText().toString());
                return false;
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before the request, so after pages 1 and 2 the next
                // scroll to the end asks for page 3.
                mPageIndex++;
                presenter.getCommissionDetail(mPageIndex,etSearch.getText().toString());
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {
        presenter = new CommissionDetailPresenter(this);
        // The first load asks for page 1 with a null keyword, where a search passes the field's
        // text.
        presenter.getCommissionDetail(mPageIndex,null);
    }

    @Override
    public void showCommissionDetail(List<CommissionDetailBean> commissionDetails) {
        // Page 1 goes through setFirstData. A later non-empty page is appended and load-more is
        // marked complete so it can fire again. An empty later page calls loadMoreEnd, which stops
        // further load-more requests.
        if(mPageIndex == 1){
            setFirstData(commissionDetails);
        }else {
            if (commissionDetails.size() > 0) {
                mAdapter.addData(commissionDetails);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * A null or empty first page clears the list and shows the shared empty layout. Any other page
     * replaces the list.
     */
    private void setFirstData(List<CommissionDetailBean> commissionDetails){
        if(commissionDetails == null || commissionDetails.size() ==0){
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.empty_common_nothing,mRecyclerView);
        }else {
            mAdapter.setNewData(commissionDetails);
        }
    }

    /**
     * Left empty because this screen only requests commission details, but the view contract
     * requires the method.
     */
    @Override
    public void showSaleDetail(List<SaleDetailBean> saleDetails) {

    }
}
