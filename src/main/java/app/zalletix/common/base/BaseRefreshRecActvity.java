/*
 * Base activity for a pull-to-refresh RecyclerView list loaded page by page. initView finds the
 * views and registers the activity as refresh and load-more listener, and initData starts with a
 * pull-down load. getData checks the network, sets pageIndex and calls the subclass's
 * onDataPrepare. The subclass reports back through executeOnLoadDataSuccess or
 * executeOnLoadFinish, which end the refresh animation, clear the busy flag and let viewHandler
 * choose the empty view and footer. A page whose size equals pageSize means more may follow; any
 * other size ends load-more.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.App;
import app.zalletix.view.customeview.PlaceholderView;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

/**
 * desc   : 基础下拉刷新，本地分页，recycleview Activity
 */
public abstract class BaseRefreshRecActvity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    private View customEmptyView;

    protected PlaceholderView placeholderView;

    /**
     * Set by initAdapter or initStaggeredAdapter; while null, loaded data is not shown and
     * viewHandler treats the list as empty.
     */
    protected BaseMultiItemQuickAdapter adapter;
    private LinearLayout footerLl;
    private TextView nodataTv;

    /**
     * A page counts as full only when its size equals this exactly; both load-more and the hidden
     * footer depend on that match.
     */
    protected int pageSize = 30;
    /**
     * 1-based page number for the subclass: getData resets it to 1 on pull-down and adds 1 for
     * load-more, and executeOnLoadFinish takes the 1 back when a load-more ends without success.
     */
    protected int pageIndex = 1;
    protected int totalCount;
    /** The count that some subclasses hand to executeOnLoadDataSuccess, which does not use it. */
    protected int pageOffset;
    /**
     * True from the start of a fetch until a success or finish call; onLoadMore ignores requests
     * while it is set, so one page is not asked for twice.
     */
    private boolean isGettingData = false;

    protected boolean isDrawDown;

    protected List<?> currentList;

    /**
     * Text for the end-of-list footer; the footer only shows while this is non-null.
     */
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
        // The footer needs smartRefreshLayout found first, since initFooter adds the footer to it.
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
     * Refresh and load-more are switched back on with each call because viewHandler turns
     * load-more off after a short page.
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
        // Offline: ends any refresh animation, hides the list and shows the network error,
        // returning before pageIndex or the busy flag change, so a failed load-more leaves the
        // page number as it was.
        if (!NetworkUtils.isConnected()) {
            refreshComplete();
            startLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkError(App.getInstance());
            return;
        }
        if (isDrawDown) {
            stopLoading();
        }
        isGettingData = true;
        // Example: after the first page pageIndex is 1; a load-more makes it 2 before
        // onDataPrepare runs, and a pull-down sets it back to 1.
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
        // Only a full page (30 items with the default pageSize) can have a successor; a shorter
        // last page stops load-more here as well as in viewHandler.
        if (currentList.size() == pageSize) {
            getData(false);
        }
    }

    //################################## Adapter ##################################
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(App.getInstance());
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Uses a staggered grid of spanCount spans in the given orientation and lets the adapter
     * attach itself through bindToRecyclerView.
     */
    public void initStaggeredAdapter(BaseMultiItemQuickAdapter adapter, int spanCount, int orientation) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = adapter;
        adapter.bindToRecyclerView(recyclerView);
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
     * Pull-down replaces the adapter data with result; load-more appends it, skipping a null or
     * empty page. Clearing the busy flag before executeOnLoadFinish keeps that method from
     * lowering pageIndex after a success.
     */
    protected void executeOnLoadDataSuccess(List<?> result, int pageSize, boolean isDrawDown) {
        long userTime = new Date().getTime() - startTime;
        Log.d(TAG, "getData used time:" + userTime + "ms");
        currentList = result;
        if (adapter != null) {
            if (isDrawDown) {
                adapter.setNewData(result);
            } else if (!ListUtils.isEmpty(result)) {
                adapter.addData(result);
            }
        }
        isGettingData = false;
        executeOnLoadFinish();
    }

    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null) {
            refreshComplete();
        }
        // The flag is still set here only when a subclass calls this directly after a failed
        // load-more; example: pageIndex 3 drops back to 2, so the next load-more asks for page 3
        // again.
        if (isGettingData && !isDrawDown) {
            pageIndex -= 1;
        }
        isGettingData = false;
        viewHandler();
    }

    /**
     * Shows customEmptyView in place of the list when the adapter holds no items, then either
     * hides the footer after a full page or disables load-more and shows endStr in the footer.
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
        // A null currentList, for instance when a subclass calls executeOnLoadFinish before any
        // success, is treated as a short page.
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
     * Builds the end-of-list footer from its layout, tints its first child, hides it and adds it
     * to smartRefreshLayout; viewHandler later toggles it.
     */
    private void initFooter() {
        footerLl = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footer_adapterview_none_data, null).findViewById(R.id.fl_inner);
        nodataTv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    /**
     * Swaps the list for the placeholder's error view; does nothing when the layout has no
     * placeholderView.
     */
    protected void setErrorView() {
        if (placeholderView != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(App.getInstance());
        }
    }

}
