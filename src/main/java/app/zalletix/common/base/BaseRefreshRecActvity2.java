/*
 * Runs the same paged pull-to-refresh flow as a base activity, typed to CartForYouAdapter and
 * pages of CategoryCommoditiesResult.ListBean. initView wires the views and listeners, and getData
 * sets pageIndex and calls onDataPrepare. The subclass reports back through
 * executeOnLoadDataSuccess or executeOnLoadFinish, after which viewHandler chooses between the
 * list and the empty view and decides whether load-more stays on. Here pageIndex is not lowered
 * when a load-more ends without success.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.App;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecActvity2 extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    private View customEmptyView;

    protected PlaceholderView placeholderView;

    /**
     * Set only through bindAdapter; while null, results are not shown and the list counts as
     * empty.
     */
    protected CartForYouAdapter adapter;
    private LinearLayout footerLl;
    private TextView nodataTv;

    /**
     * A page counts as full only when its size equals this exactly, which keeps load-more enabled.
     */
    protected int pageSize = 30;
    protected int pageIndex = 1;
    /**
     * Set while a fetch is running and cleared in executeOnLoadFinish; onLoadMore returns early
     * while it is true.
     */
    private boolean isGettingData = false;

    protected boolean isDrawDown;

    protected List<?> currentList;

    private String endStr = null;

    private long startTime;

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        customEmptyView = findViewById(R.id.customEmptyView);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        smartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        smartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        // initFooter needs smartRefreshLayout found first, as it adds the footer to it.
        initFooter();
        initListener();
    }

    private void initListener() {
        if (placeholderView != null) {
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.NetworkClickListener() {
                @Override
                public void netWorkClick(View view) {
                    setOnNetWorkClick();
                }
            });
            placeholderView.setOnRetryClickListener(new PlaceholderView.RetryClickListener() {
                @Override
                public void retryClick(View view) {
                    setOnRetryClick();
                }
            });
        }
    }

    /**
     * 网络重新连接按钮有效点击
     */
    protected abstract void setOnNetWorkClick();

    /**
     * 重试点击
     */
    protected abstract void setOnRetryClick();

    @Override
    public void initData() {
        super.initData();
        getData(true);
    }

    protected abstract void onDataPrepare(boolean isFullDrawDown);

    /**
     * Re-enables refresh and load-more each time, since a short page disables load-more in
     * viewHandler.
     */
    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        // Offline: ends the refresh animation and shows the network error instead of the list,
        // returning before pageIndex changes or the busy flag is set.
        if (!NetworkUtils.isConnected()) {
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkError(App.getInstance());
            return;
        }
        if (isDrawDown) {
            startLoading();
        }
        isGettingData = true;
        // Example: pageIndex 2 becomes 3 on load-more; a pull-down always restarts at 1.
        if (isDrawDown) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        onDataPrepare(isDrawDown);
    }

    /**
     * 开始加载
     */
    private void startLoading() {

    }

    /**
     * 停止加载
     */
    private void stopLoading() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (isGettingData) {
            return;
        }
        // Load-more continues only after a page of exactly pageSize items, 30 by default.
        if (currentList.size() == pageSize) {
            getData(false);
        }

    }

    //################################## Adapter ##################################
    public void bindAdapter(CartForYouAdapter adapter, int orientation) {
        // Only stores the adapter; it does not attach it to recyclerView or set a layout manager.
        this.adapter = adapter;
    }

    /**
     * 刷新加载完成操作
     */
    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * On pull-down the adapter's items are cleared first, so the new page replaces the old list;
     * on load-more the page is appended. A null or empty page adds nothing but still runs the
     * finish step.
     */
    protected void executeOnLoadDataSuccess(List<CategoryCommoditiesResult.ListBean> result, int pageSize, boolean isDrawDown) {
        long userTime = new Date().getTime() - startTime;
        Log.d(TAG, "getData used time:" + userTime + "ms");
        currentList = result;
        if (isDrawDown) {
            if (adapter != null) {
                adapter.getItems().clear();
            }
        }

        if (adapter != null) {
            if (result != null && result.size() > 0) {
                adapter.addItems(result);
            }
        }
        executeOnLoadFinish();
    }

    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null) {
            refreshComplete();
        }
        isGettingData = false;
        viewHandler();
    }

    /**
     * Hides the whole refresh layout and shows customEmptyView when the adapter has no items;
     * after a page shorter than pageSize it turns load-more off and shows endStr in the footer if
     * that text is set.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
        if (currentList != null && currentList.size() == pageSize) {
            if (footerLl != null) {
                footerLl.setVisibility(View.GONE);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodataTv.setText(endStr);
            }
        }
    }

    /**
     * Builds the hidden end-of-list footer from its layout, tints its first child and adds it to
     * smartRefreshLayout.
     */
    private void initFooter() {
        footerLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footer_adapterview_none_data, null).findViewById(R.id.fl_inner);
        nodataTv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

}
