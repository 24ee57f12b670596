/*
 * Shows a paged list of commodities for one promotion inside a pull-to-refresh layout. The
 * promotion arrives as a Parcelable argument written by Companion.newInstance. loadData reads it,
 * resets to page 1 and asks a lazily built presenter for that page's commodities by the
 * promotion's store commodity ids. The presenter answers through showCommodities or onError, which
 * close the refresh and load-more indicators, replace or append adapter rows, and keep the page
 * counter matched to what actually loaded. Pulling down reruns loadData, and pulling up advances
 * the page while it stays within totalPages.
 */
package app.zalletix.zpage.active.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.active.adapter.SubtractAdapter;
import app.zalletix.zpage.active.presenter.HotCommodityContract;
import app.zalletix.zpage.active.presenter.HotCommodityPresenter;
import app.zalletix.zpage.decoration.DecorationFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 爆品
 */
public final class HotCommodityFragment extends BaseLazyFragment implements HotCommodityContract.HotCommodityView
        , OnLoadMoreListener, OnRefreshListener {
    public static final Companion companion = new Companion();
    /**
     * One-based number of the page last requested; onLoadMore and onError take back an increment
     * that produced no data.
     */
    private int page;
    private int pageSize;
    /**
     * Copied from the result's total in showCommodities and checked in onLoadMore; starting at 1
     * keeps load-more from going past page 1 before any response.
     */
    private int totalPages;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PromotionBean promotion;
    private SubtractAdapter adapter;
    private HotCommodityPresenter presenter;
    private HashMap viewCache;

    public HotCommodityFragment() {
        page = 1;
        // Used only to spot the last page in showCommodities; the request itself carries just the
        // ids and the page.
        pageSize = 30;
        totalPages = 1;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_hot_commodity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        refreshLayout = (SmartRefreshLayout) view.findViewById(app.eldatix.wanjiahui.R.id.smartRefresh);
        recyclerView = (RecyclerView) view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        placeholderView = (PlaceholderView) view.findViewById(app.eldatix.wanjiahui.R.id.placeholderView);
        // The adapter starts without rows; they arrive through setNewData or addData once the
        // presenter answers.
        adapter = new SubtractAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        DecorationFooter footer = new DecorationFooter(this.getActivity());
        footer.setBackground(this.getResources().getColor(R.color.white));
        refreshLayout.setRefreshFooter((RefreshFooter) footer);
    }

    @Override
    protected void loadData() {
        // Resetting to page 1 makes showCommodities replace the adapter's rows instead of
        // appending to them.
        this.page = 1;
        this.showContent();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.promotion = (PromotionBean) bundle.getParcelable("promotionBean");
        }

        this.requestCommodities();
    }

    private final void requestCommodities() {
        // Re-enables the load-more footer in case an earlier response marked the list as having no
        // more data.
        refreshLayout.resetNoMoreData();
        // The presenter is built once and tied to the hosting activity; while the fragment has no
        // activity it stays null, no request is sent, and the next call tries again.
        if (presenter == null) {
            FragmentActivity activity = getActivity();
            HotCommodityPresenter newPresenter;
            if (activity != null) {
                newPresenter = new HotCommodityPresenter(this, activity);
            } else {
                newPresenter = null;
            }

            presenter = newPresenter;
        }

        // Without a promotion from the arguments there are no ids to ask for, so nothing is
        // requested.
        if (promotion != null) {
            if (presenter != null) {
                presenter.loadCommodities(promotion.getStoreCommodityIds(), page);
            }
        }

    }

    /** The description of this page's promotion, read from the arguments newInstance wrote. */
    public String getPromDescription() {
        Bundle bundle = getArguments();
        PromotionBean bean = bundle == null ? null : (PromotionBean) bundle.getParcelable("promotionBean");
        return bean == null ? null : bean.getDescription();
    }

    private final void showContent() {
        if (placeholderView != null) {
            // Both views exist only after onViewCreated, so an earlier call changes nothing.
            if (refreshLayout != null) {
                refreshLayout.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
            }
        }

    }

    public final void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showCommodities(CategoryCommoditiesResult result) {
        finishRefresh();
        if (result != null) {
            // For example a total of 3 lets onLoadMore request pages 2 and 3.
            totalPages = result.getTotal();
            List<CategoryCommoditiesResult.ListBean> list = result.getList();
            // a non-empty page smaller than the page size is the last one
            if (!list.isEmpty() && result.getList().size() < pageSize) {
                setNoMoreData();
            } else {
                finishLoadMore();
            }

            // Page 1 replaces whatever the list showed; later pages are added after the existing
            // rows.
            if (page > 1) {
                if (adapter != null) {
                    adapter.addData(result.getList());
                }
            } else {
                if (adapter != null) {
                    adapter.setNewData(result.getList());
                }
            }
        } else {
            // A null result only closes the footer; the refresh indicator was already closed
            // above.
            finishLoadMore();
        }

    }

    @Override
    public void showPromotions(List<PromotionBean> promotionList) {
    }

    @Override
    public void hintLoadingDialog() {
        hideLoading();
    }

    @Override
    public void showLoadingDialog() {
        showLoading2();
    }

    @Override
    public void onError(String message) {
        finishRefresh();
        finishLoadMore();
        // Taking back the increment from onLoadMore means the next pull retries the same page;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        hideLoading();
        // The error view stays visible until showContent runs on the next loadData.
        showErrorPlaceholder();
    }

    private final void showErrorPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(App.getInstance());
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example at page 2 with a total of 2, the pull moves to 3, which fails the check and
        // returns to 2.
        page++;
        if (page <= totalPages) {
            requestCommodities();
        } else {
            // no further page: roll the counter back and stop the footer
            page--;
            if (this.refreshLayout != null) {
                // The footer closes after a 500 ms delay rather than at once.
                this.refreshLayout.finishLoadMore(500);
            }
        }

    }

    private final void setNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private final void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    protected void onInvisible() {

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The promotion is stored under the "promotionBean" key that loadData and
         * getPromDescription read back.
         */
        public final HotCommodityFragment newInstance(int index, PromotionBean promotion) {
            HotCommodityFragment fragment = new HotCommodityFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("promotionBean", (Parcelable) promotion);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected void onViewReady(View view) {

    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cached views are cleared once the fragment's view is gone.
        super.onDestroyView();
        clearViewCache();
    }
}
