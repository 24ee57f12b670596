/*
 * Base fragment for a paged product list inside a SmartRefreshLayout, using itself as both the
 * pull-to-refresh and the load-more listener. initView finds the views and adds the footer, then
 * initData starts the first load. getData resets or advances pageIndex and calls the subclass's
 * onDataPrepare. The subclass then reports back through executeOnLoadDataSuccess, which fills the
 * adapter, ends the animations, clears isGettingData and updates the empty view and footer.
 * Loading more is allowed only while the last page came back exactly full.
 */
package app.zalletix.zpage.cartnew;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseCartRefreshRecFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    public SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * A page of exactly pageSize items (30) is taken to mean another page may exist. Any shorter
     * page ends paging.
     */
    protected int pageSize = 30;
    /**
     * One-based. getData sets it to 1 on a refresh and increments it on load-more.
     */
    protected int pageIndex = 1;
    private View customEmptyView;
    private PlaceholderView placeholderView;
    protected CartForYouAdapter adapter;
    private TextView nodata_tv;
    private LinearLayout footerLl;
    protected boolean isDrawDown;
    private long startTime;
    /**
     * Set by getData and cleared by executeOnLoadFinish, so a load-more gesture during a request
     * does not start a second one.
     */
    private boolean isGettingData = false;
    private String endStr = null;
    /**
     * The most recent page, not the whole list. onLoadMore reads its size, so a page must have
     * been delivered before load-more fires.
     */
    protected List<?> currentList;

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        customEmptyView = (View) view.findViewById(R.id.customEmptyView);
        placeholderView = (PlaceholderView) view.findViewById(R.id.placeholderView);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        smartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Must run after smartRefreshLayout is found, because the footer is added to it.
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

    protected abstract void setOnNetWorkClick();

    protected abstract void setOnRetryClick();

    @Override
    public void initData() {
        super.initData();
        getData(true);
    }

    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Both are re-enabled on each load, because viewHandler turns load-more off after a short
        // page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        // When offline with a placeholder present, the animations end and the network-error view
        // replaces the list. It returns before pageIndex or isGettingData change.
        if (!NetworkUtils.isConnected() && placeholderView != null) {
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkError(getContext());
            return;
        }
        if (isDrawDown)
            startLoading();
        isGettingData = true;
        // For example, after pages 1 and 2 a load-more asks for page 3, while a pull asks for page
        // 1 again.
        if (isDrawDown) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        onDataPrepare(isDrawDown);
    }

    protected abstract void onDataPrepare(boolean isDrawDown);

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(true);
        // Runs the no-argument hook after the request has been started. It is empty here, so
        // subclasses may override it.
        onRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!isGettingData) {
            // For example, a last page of 30 items requests the next page, while a page of 12
            // starts nothing.
            if (currentList.size() == pageSize) {
                getData(false);
            }
        } else {
            // A request is already running, so the load-more animation is closed after a 300 ms
            // delay instead.
            refreshLayout.finishLoadMore(300);
        }
    }

    @Override
    public void onRefresh() {

    }

    public void initAdapter(CartForYouAdapter adapter, int rowResId) {
        this.adapter = adapter;
    }

    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * is1 true clears the adapter before adding, so a refresh replaces the list, and false
     * appends. currentList is stored before the size checks in viewHandler.
     */
    protected void executeOnLoadDataSuccess(List<CategoryCommoditiesResult.ListBean> currentList, int allDataCount, boolean is1) {
        // Elapsed milliseconds since getData recorded startTime.
        Log.d(TAG, "getData used time:" + ((new Date().getTime()) - startTime) + "ms");
        this.currentList = currentList;
        if (is1) {
            if (adapter != null) {
                adapter.getItems().clear();
                Log.d(TAG, "clear adapter and index is 1");
            }
        }
        Log.d(TAG, "adapter is not null:" + (null != adapter) + " -- has data:" + (null != currentList && currentList.size() > 0));
        // A null or empty page adds nothing, but the load still finishes and views update.
        if (null != adapter && null != currentList && currentList.size() > 0) {
            adapter.addItems(currentList);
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
     * The empty view shows when the adapter holds no items. The footer hides after a full page (30
     * items). Otherwise, for example with 12 items, load-more is turned off and the footer shows
     * endStr.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (null != adapter && adapter.getItemCount() > 0) {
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
     * Must be set before a short page arrives. While it is null, the end footer stays hidden.
     */
    public void setFooterTxt(String txt) {
        this.endStr = txt;
    }

    private void initFooter() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_adapterview_none_data, null);
        footerLl = (LinearLayout) footer.findViewById(R.id.fl_inner);
        nodata_tv = (TextView) footerLl.findViewById(R.id.none_data_tv);
        // Tints the footer's first child with a light grey before it is hidden until the last
        // page.
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    private void startLoading() {
    }

    private void stopLoading() {
    }
}
