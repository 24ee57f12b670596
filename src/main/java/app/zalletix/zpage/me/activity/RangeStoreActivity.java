/*
 * Shows, page by page, the stores where one coupon can be used. start() puts the coupon id in the
 * intent, and initView reads it, wires the SmartRefreshLayout to this activity and triggers an
 * automatic refresh. onRefresh resets to page 1 and onLoadMore moves to the next page; both go
 * through loadStores, whose callback replaces or appends adapter data and closes the header or
 * footer. A page shorter than pageSize switches the footer to its no-more-data state.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.me.adapter.RangeStoreAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 门店可用范围界面
 */
public class RangeStoreActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_store_list)
    RecyclerView recyclerView;
    @BindView(R.id.srl_store_list)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number_of_stores)
    TextView tvTotal;

    /**
     * Read from the intent in initView; -1 when the extra is absent, and it stays 0 if getIntent()
     * returned null.
     */
    private int couponId;
    /**
     * Holds only the page most recently returned by the server, not the whole list; onLoadMore
     * checks its size to decide whether another page may exist.
     */
    private List<RangeBean.ListBean> storeList;
    /**
     * 1-based page index sent with each request; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    private int pageNo = 1;
    /**
     * 每页显示的条数
     */
    private int pageSize = 10;
    private RangeStoreAdapter adapter;


    /**
     * The extra key "couponId" must match the key read in initView.
     */
    public static void start(Context context, int couponId) {
        Intent intent = new Intent(context, RangeStoreActivity.class);
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_range, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看适用门店");
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RangeStoreAdapter();
        recyclerView.setAdapter(adapter);
        // Must be read before autoRefresh below, because the refresh it triggers sends couponId
        // with the request.
        if (getIntent() != null) {
            couponId = getIntent().getIntExtra("couponId", -1);
        }

        // Shows the header and fires onRefresh, which loads page 1.
        smartRefresh.autoRefresh();
    }

    private void loadStores() {
        // Requests page pageNo with pageSize stores for this coupon; the result is handled in
        // onSuccess.
        ApiServices.AccountApi.getCouponUseStores(couponId, pageNo, pageSize).subscribe(new ActivityCallback<RangeBean>(this) {
            @Override
            public void onSuccess(RangeBean result) {
                // Safe after a load-more as well, because finishRefreshing acts only while a
                // pull-to-refresh is running.
                finishRefreshing();
                storeList = result.getList();
                if (storeList != null) {
                    // Example with pageSize 10: a page of 7 stores means the end was reached, so
                    // the footer shows no more data; a full page of 10 only closes the footer and
                    // leaves loading enabled.
                    if (storeList.size() < pageSize) {
                        if (smartRefresh != null) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        finishLoadMore(0);
                    }
                    if (adapter != null) {
                        // Page 1 replaces the adapter contents, so a refresh drops earlier pages;
                        // later pages are appended.
                        if (pageNo > 1) {
                            adapter.addData(storeList);
                        } else {
                            adapter.setData(storeList);
                        }
                    }

                }

                // Hidden when the returned page is null or empty; the count shown is the size of
                // the page just returned.
                tvTotal.setVisibility(ListUtils.isEmpty(storeList) ? View.GONE : View.VISIBLE);
                tvTotal.setText("共" + (storeList == null ? 0 : storeList.size()) + "个门店可用");
            }

        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised first and rolled back when the last page was short. Example: the last
        // page held 4 of 10, so pageNo goes from 1 to 2 and back to 1, and the footer closes after
        // 200 ms without a request.
        ++pageNo;
        if (storeList != null && pageSize <= storeList.size()) {
            loadStores();
        } else {
            pageNo--;
            finishLoadMore(200);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadStores();
    }

    /**
     * Closes the footer only while it is in the loading state. A positive delayMillis delays the close by
     * that many milliseconds, and 0 closes it at once.
     */
    private void finishLoadMore(int delayMillis) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayMillis > 0) {
                smartRefresh.finishLoadMore(delayMillis);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * Counterpart of finishLoadMore for the header: it closes only while the layout is in the
     * refreshing state.
     */
    private void finishRefreshing() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
