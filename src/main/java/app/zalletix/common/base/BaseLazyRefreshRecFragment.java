/*
 * Base fragment for a paged list inside a SmartRefreshLayout, with a lazy first load,
 * pull-to-refresh, load-more, an empty view and a placeholder for network and other errors.
 * initView finds the views, connects refresh and load-more to this fragment and adds a footer. The
 * first visible resume calls getData(true), which resets or advances pageIndex and passes control
 * to the subclass through onDataPrepare. The subclass reports back through
 * executeOnLoadDataSuccess or executeOnLoadFinish, which end the refresh animation, clear
 * isGettingData and choose between the list, the empty view and the end-of-list footer. A page
 * shorter than pageSize is treated as the last one.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * 对接的 refresh layout 是 smart refresh layout
 */
public abstract class BaseLazyRefreshRecFragment extends BaseFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    protected RecyclerView recyclerView;
    protected BaseMultiItemQuickAdapter adapter;

    /**
     * Used both as the request size and as the end test. A page of exactly 30 items allows another
     * load-more.
     */
    protected int pageSize = 30;
    /**
     * Counts from 1. A refresh resets it to 1, and each load-more increments it before
     * onDataPrepare.
     */
    protected int pageIndex = 1;

    protected boolean isDrawDown;//是否下拉或者加载更多
    private long startTime;

    /**
     * The last page received. onLoadMore reads its size, so a load has to complete before
     * load-more can run.
     */
    protected List<?> currentList;

    private View customEmptyView;//空异常

    /**
     * Set in getData once a request goes out and cleared in executeOnLoadFinish. While it is set,
     * onLoadMore ignores further calls.
     */
    private boolean isGettingData = false; //是否正在获取数据
    private LinearLayout footerLl;

    private TextView nodata_tv;
    private String endStr = null;

    private boolean isPrepared;
    protected boolean isVisible;
    private boolean isFirst = true;
    public SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with isVisible and isFirst, this gates lazyLoad. The first load then happens on
        // the next visible hint or onResume.
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the visible hint again after the view exists, so a page that was visible from the
        // start still reaches lazyLoad.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected void lazyLoad() {
        if (isPrepared && isVisible && isFirst) {
            lazyInitData();
            isFirst = false;
            return;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // view comes from the parent class. The layout must contain smartRefreshLayout because it
        // is used without null checks, while the empty view and the placeholder are optional.
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        customEmptyView = view.findViewById(app.zalletix.R.id.customEmptyView);
        placeholderView = view.findViewById(R.id.placeholderView);
        smartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        smartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        initFooter();
        initListener();
    }

    private void initListener() {
        // The retry and network buttons are wired only when the layout has a placeholder, and both
        // lead to subclass hooks.
        if(placeholderView != null) {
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

    public void lazyInitData() {
        getData(true);
    }

    protected abstract void setOnRetryClick();

    protected abstract void setOnNetWorkClick();

    protected abstract void onInvisible();

    protected abstract void onDataPrepare(boolean isDrawDown);

    protected final void getData(boolean isDraw) {
        this.isDrawDown = isDraw;
        startTime = new Date().getTime();
        // Both directions are enabled again on every request because viewHandler may have turned
        // load-more off after a short page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if(placeholderView != null && smartRefreshLayout != null){
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }

        // When offline, it ends any pull animation, shows the network-error placeholder and
        // returns without changing pageIndex or isGettingData.
        if (! NetworkUtils.isConnected()) {
            refreshComplete();
            stopLoading();
            if (placeholderView != null) {
                smartRefreshLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.showNetworkError(getContext());
            }
            return;
        }

        if (isDraw)
            startLoading();
        isGettingData = true;
        // Example: after pages 1 and 2 have loaded, a pull resets the index to 1, while a
        // load-more asks for page 3.
        if (isDraw)
            pageIndex = 1;
        else
            pageIndex++;

        // The subclass starts the request here. It has to call executeOnLoadDataSuccess or
        // executeOnLoadFinish afterwards, or isGettingData stays true and load-more stays blocked.
        onDataPrepare(isDraw);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isGettingData)  //上一次都加载完成就加载
            return;

        // Only a full previous page suggests more data. For example, 30 items request page 2,
        // while 12 items do nothing.
        if (currentList.size() == pageSize)
            getData(false);
    }

    /**
     * recyclerView is set in initView, so this needs to run after it. The adapter is kept for the
     * clear and add steps later.
     */
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    protected void executeOnLoadDataSuccess(List<?> currentList, int currentIndex, boolean isDraw) {
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        this.currentList = currentList;
        // A refresh empties the adapter before adding, so page 1 replaces the list while later
        // pages are appended.
        if (isDraw) {
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                Log.d(TAG, "clear adapter and index is 1");
            }
        }

        Log.d(TAG, "adapter is not null:" + (adapter != null) + " -- has data:" + (currentList != null && currentList.size() > 0));
        // A null or empty page adds nothing but still goes through the finish steps.
        if (adapter != null && currentList != null && currentList.size() > 0) {
            adapter.addData(currentList);
        }

        executeOnLoadFinish();
    }

    /**
     * Can also be called with no new data to end the refresh state and update the views. In that
     * case currentList keeps the previous page.
     */
    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null)
            refreshComplete();
        isGettingData = false;
        viewHandler();
    }

    private void viewHandler() {
        if (customEmptyView != null) {
            // The empty view replaces the list whenever the adapter holds no items, including
            // after a refresh that returned nothing.
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        //根据本页数据量决定是否显示底部无更多数据提示
        if (currentList != null && currentList.size() == pageSize) {
            if (footerLl != null)
                footerLl.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodata_tv.setText(endStr);
            }
        }
    }

    /**
     * With the default null, the footer stays hidden even at the end of the list.
     */
    public void setFooterTxt(String endStr) {
        this.endStr = endStr;
    }

    private void initFooter() {
        // Inflated without a parent, given a light grey background on its first child, added
        // directly to the refresh layout and kept hidden until viewHandler reaches the end of the
        // list.
        footerLl = (LinearLayout) LayoutInflater.from(getContext()).inflate(app.zalletix.R.layout.footer_adapterview_none_data, null).findViewById(app.zalletix.R.id.fl_inner);
        nodata_tv = footerLl.findViewById(app.zalletix.R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }


    private void startLoading() {

    }

    private void stopLoading() {

    }

    /**
     * Lets subclasses swap the list for the generic error placeholder. It does nothing when there
     * is no placeholder or no attached activity.
     */
    protected void setErrorView() {
        if(placeholderView != null && getActivity() != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(getActivity());
        }
    }
}
