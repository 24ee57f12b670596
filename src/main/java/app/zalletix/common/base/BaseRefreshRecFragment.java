/*
 * Fragment base for a paged pull-to-refresh list: views are looked up in the fragment's view, the
 * fragment listens for refresh and load-more, and initData starts with a pull-down load. getData
 * checks the network, sets pageIndex and calls onDataPrepare. The subclass reports results through
 * executeOnLoadDataSuccess or ends a failed load with executeOnLoadFinish. viewHandler then
 * switches between recyclerView and customEmptyView and decides from the last page's size whether
 * load-more stays on.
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

import app.zalletix.view.customeview.PlaceholderView;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    public SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    private View customEmptyView;

    /**
     * Optional; initListener and setErrorView do nothing without it.
     */
    private PlaceholderView placeholderView;

    protected BaseMultiItemQuickAdapter adapter;
    private LinearLayout footerLl;
    private TextView nodata_tv;

    /**
     * A page equal in size to this keeps load-more on; any other size ends it.
     */
    protected int pageSize = 30;
    /**
     * 1 after a pull-down and raised by 1 for each load-more; it is not lowered when a load fails.
     */
    protected int pageIndex = 1;
    private boolean isGettingData = false;

    protected boolean isDrawDown;

    protected List<?> currentList;

    /**
     * Footer text set through setFooterTxt; while null the footer stays hidden.
     */
    private String endStr = null;

    private long startTime;

    @Override
    public void initView() {
        super.initView();
        // Lookups go through the inherited view field, so it must be set before initView runs.
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        placeholderView = (PlaceholderView) view.findViewById(R.id.placeholderView);
        smartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        smartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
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

    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Load-more is switched back on here because viewHandler turns it off after a short page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        // Offline: stops the refresh animation, hides the list and shows the network error,
        // returning before pageIndex or the busy flag change.
        if (!NetworkUtils.isConnected()) {
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkError(getContext());
            return;
        }
        if (isDrawDown) {
            startLoading();
        }
        isGettingData = true;
        // Example: after page 1, a load-more asks for page 2; a pull-down resets to 1.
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
        // Only a full page of pageSize items (30 by default) may have a next page.
        if (currentList.size() == pageSize) {
            getData(false);
        }

    }

    /**
     * Empty body for the no-argument onRefresh declared in a supertype; pulls are handled by
     * onRefresh(RefreshLayout) above.
     */
    @Override
    public void onRefresh() {
    }

    //################################## Adapter ##################################
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        // Attaches the adapter to recyclerView with a linear layout manager in the given
        // orientation; recyclerView must already be found by initView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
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
     * A pull-down clears the adapter's data and notifies before adding the new page, so the old
     * rows go away even when the new page is empty; a load-more only appends a non-empty page.
     */
    protected void executeOnLoadDataSuccess(List<?> result, int pageSize, boolean isDrawDown) {
        long userTime = new Date().getTime() - startTime;
        Log.d(TAG, "getData used time:" + userTime + "ms");
        currentList = result;
        if (isDrawDown) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                Log.d(TAG, "clear adapter and index is 1");
            }
        }
        Log.d(TAG, "adapter is not null:" + (adapter != null) + " -- has data:" + (result != null && result.size() > 0));
        if (adapter != null) {
            if (result != null && result.size() > 0) {
                adapter.addData(result);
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
     * Swaps recyclerView, not the refresh layout, with customEmptyView when the adapter is empty,
     * then hides the footer after a full page or disables load-more and shows endStr.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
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
                nodata_tv.setText(endStr);
            }
        }
    }

    /**
     * Must be set for the footer to appear; the text shows after the next page shorter than
     * pageSize.
     */
    public void setFooterTxt(String endStr) {
        this.endStr = endStr;
    }

    /**
     * Builds the hidden footer from its layout with the fragment's context, tints its first child
     * and adds it to smartRefreshLayout.
     */
    private void initFooter() {
        footerLl = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.footer_adapterview_none_data, null).findViewById(R.id.fl_inner);
        nodata_tv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    /**
     * Needs both placeholderView and an attached activity, whose context the error view uses;
     * otherwise nothing changes.
     */
    protected void setErrorView() {
        if (placeholderView != null && getActivity() != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(getActivity());
        }
    }

}
