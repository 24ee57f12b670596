/*
 * Shows the gift card mall: a pull-to-refresh list of card templates, each drawn as a header
 * adapter followed by a horizontal adapter of its groups, combined by a vlayout DelegateAdapter. A
 * load runs from initData to the presenter's loadTemplates. Results arrive through showTemplates
 * or showNoTemplates, and a lost connection through onNetBreakUp; each of these ends the refresh
 * animation and hides the skeleton. Pull to refresh, the placeholder's retry and network buttons,
 * and reconnection all rerun initData. The presenter, layout manager and adapter list are created
 * lazily on first use and shared across loads, and views are looked up once and cached.
 */
package app.zalletix.zpage.giftscard.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.GiftCardTemplate;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.giftscard.adapter.GiftCardHorizontalAdapter;
import app.zalletix.zpage.giftscard.adapter.GiftCardTemplateAdapter;
import app.zalletix.zpage.giftscard.contract.GiftCardTemplateContract;
import app.zalletix.zpage.giftscard.presenter.GiftCardMallPresenter;
import app.zalletix.zpage.giftscard.view.GiftCardEmptyView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼品卡商城
 */
public final class GiftsCardMallActivity extends BaseActivity implements GiftCardTemplateContract.GiftCardTemplateView, OnLoadMoreListener, OnRefreshListener {
    /**
     * Built on the first getPresenter() call, with this activity passed as both constructor
     * arguments.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new PresenterInitializer());

    final class PresenterInitializer extends Lambda<GiftCardMallPresenter> implements Function0<GiftCardMallPresenter> {
        @Override
        public final GiftCardMallPresenter invoke() {
            return new GiftCardMallPresenter(GiftsCardMallActivity.this, GiftsCardMallActivity.this);
        }

        PresenterInitializer() {
            super(0);
        }
    }

    /**
     * One layout manager instance is used by both the RecyclerView and the DelegateAdapter, as
     * vlayout needs the adapter built on the manager the list uses.
     */
    private final Lazy layoutManagerLazy = LazyKt.lazy(new LayoutManagerInitializer());

    final class LayoutManagerInitializer extends Lambda<VirtualLayoutManager> implements Function0<VirtualLayoutManager> {
        @Override
        public final VirtualLayoutManager invoke() {
            return new VirtualLayoutManager(GiftsCardMallActivity.this);
        }

        LayoutManagerInitializer() {
            super(0);
        }
    }

    /**
     * The same list object is kept for the activity's life and refilled by each showTemplates.
     */
    private final Lazy adaptersLazy = LazyKt.lazy(AdapterListFactory.INSTANCE);
    private HashMap viewCache;

    /**
     * skeleton screen
     */
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Created in initView and used by showSkeleton and showTemplates; showTemplates skips it while
     * it is null.
     */
    private DelegateAdapter delegateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.layout_gifts_mall, R.layout.title_default);
        setupPlaceholder();
        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).autoRefresh();
        // Registering the presenter as a lifecycle observer forces the lazy presenter to be
        // created here.
        getLifecycle().addObserver(getPresenter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.Companion.getInstance().trackPage("gift-card-mall_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.Companion.getInstance().trackPage("gift-card-mall_view");
    }

    @Override
    public void initView() {
        super.initView();
        TextView tv_title = (TextView) findCachedView(R.id.tv_title);
        tv_title.setText("礼品卡商城");
        TextView tv_rightBtn = (TextView) findCachedView(R.id.tv_rightBtn);
        tv_rightBtn.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
        // Built on the same lazily created manager that the RecyclerView just received.
        delegateAdapter = new DelegateAdapter(getLayoutManager());

        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).setOnRefreshListener((OnRefreshListener) this);
        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).setOnLoadMoreListener((OnLoadMoreListener) this);
        DecorationFooter footer = new DecorationFooter(this);
        footer.setBackground(getResources().getColor(R.color.white));
        // The footer always shows the no-more-data state, because onLoadMore fetches nothing and
        // only closes the footer.
        footer.setNoMoreData(true);
        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).setRefreshFooter((RefreshFooter) footer);
        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).setEnableLoadMore(true);
        ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).setEnableRefresh(true);
    }

    @Override
    public void initData() {
        super.initData();
        hideStatusViews();
        // The skeleton is shown before the request, so the list area holds placeholder rows while
        // loading.
        showSkeleton();
        getPresenter().loadTemplates();
    }

    private void showSkeleton() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        // The skeleton is built only once; later loads call show() on the existing one and hide the
        // placeholder instead of binding a new one.
        if (skeletonScreen != null) {
            if (skeletonScreen != null) {
                skeletonScreen.show();
            }
            PlaceholderView placeholderView = (PlaceholderView) findCachedView(R.id.placeholderView);
            if (placeholderView.getVisibility() == View.VISIBLE) {
                PlaceholderView placeholderView1 = (PlaceholderView) findCachedView(R.id.placeholderView);
                placeholderView1.setVisibility(View.GONE);
            }
            return;
        }

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // First load only: the skeleton takes over the RecyclerView with 10 rows of the skeleton
        // item, shimmering at a 30 degree angle over 500 ms, and keeps delegateAdapter to hand
        // back when hidden.
        RecyclerViewSkeletonScreen screen = Skeleton.bind(recyclerView).adapter((RecyclerView.Adapter) delegateAdapter).shimmer(true)
                .angle(30).color(R.color.white).frozen(true).duration(500)
                .count(10)
                .load(R.layout.item_gift_mall_skeleton).show();
        skeletonScreen = screen;
    }

    private void hideSkeleton() {
        // Null until showSkeleton has run once, so an error before then hides nothing.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    private void setupPlaceholder() {
        PlaceholderView placeholderView = (PlaceholderView) findCachedView(R.id.placeholderView);
        if (placeholderView != null) {
            ((PlaceholderView) findCachedView(R.id.placeholderView)).setOnNetWorkClickListener(new PlaceholderView.NetworkClickListener() {
                @Override
                public final void netWorkClick(View v) {
                    GiftsCardMallActivity.this.reload();
                }
            });
            ((PlaceholderView) findCachedView(R.id.placeholderView)).setOnRetryClickListener(new PlaceholderView.RetryClickListener() {
                @Override
                public final void retryClick(View v) {
                    GiftsCardMallActivity.this.retry();
                }
            });
        }
    }

    @Override
    public void showTemplates(List<GiftCardTemplate> cardTemplateBeans) {
        // Ends the pull animation first, so it stops whether the result is empty or not.
        finishRefresh();
        if (cardTemplateBeans == null || cardTemplateBeans.isEmpty()) {
            hideSkeleton();
            showEmpty();
            return;
        }
        // Both the kept list and the DelegateAdapter are emptied, so adapters from the previous
        // load are not shown twice.
        getAdapters().clear();
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }

        // Two adapters per template, in order; for example, 3 templates give 6 adapters: header,
        // row, header, row, header, row.
        for (GiftCardTemplate bean: cardTemplateBeans) {
            getAdapters().add(new GiftCardTemplateAdapter(this, bean));
            getAdapters().add(new GiftCardHorizontalAdapter(this, bean.getGroupList()));
        }
        if (delegateAdapter != null) {
            delegateAdapter.setAdapters((List) getAdapters());
        }

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // Setting the adapter and then hiding the skeleton leaves delegateAdapter on the list.
        recyclerView.setAdapter(delegateAdapter);
        hideSkeleton();
    }

    @Override
    public void showNoTemplates() {
        finishRefresh();
        hideSkeleton();
        showEmpty();
    }

    /**
     * show empty
     */
    private void showEmpty() {
        // Sets the image on every call; the list and any adapters from an earlier load are left as
        // they were.
        GiftCardEmptyView empty_list_view = (GiftCardEmptyView) findCachedView(R.id.empty_list_view);
        empty_list_view.setVisibility(View.VISIBLE);
        ((GiftCardEmptyView) findCachedView(R.id.empty_list_view)).setEmptyImage(R.drawable.img_default_renovation);
    }

    /**
     * reload
     */
    public final void reload() {
        // Reruns the full load: hides status views, shows the skeleton and asks the presenter
        // again.
        initData();
    }

    /**
     * retry
     */
    public final void retry() {
        // Same path as reload; each one serves one of the placeholder's two click listeners.
        initData();
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        // Hides the skeleton, stops the refresh, then swaps the list for the network error
        // placeholder.
        hideSkeleton();
        finishRefresh();
        showNetworkError();
    }

    /**
     * finish refresh
     */
    public final void finishRefresh() {
        // The null check covers calls made when findViewById finds no refresh layout.
        if ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout) != null) {
            ((SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout)).finishRefresh();
        }
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        // Brings the list back and removes the error placeholder before loading again.
        hideStatusViews();
        initData();
    }

    /**
     * hide status views
     */
    private void hideStatusViews() {
        // The list and placeholder are switched only when both are found; the empty view is hidden
        // regardless.
        if ((PlaceholderView) findCachedView(R.id.placeholderView) != null && (SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout) != null) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            PlaceholderView placeholderView = (PlaceholderView) findCachedView(R.id.placeholderView);
            placeholderView.setVisibility(View.GONE);
        }
        GiftCardEmptyView empty_list_view = (GiftCardEmptyView) findCachedView(R.id.empty_list_view);
        empty_list_view.setVisibility(View.GONE);
    }

    /**
     * show network error
     */
    private void showNetworkError() {
        // Calls the base class's hintLoading before hiding the list and showing the placeholder's
        // network error state.
        GiftsCardMallActivity.this.hintLoading();
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout);
        smartRefreshLayout.setVisibility(View.GONE);
        PlaceholderView placeholderView = (PlaceholderView) findCachedView(R.id.placeholderView);
        placeholderView.setVisibility(View.VISIBLE);
        ((PlaceholderView) findCachedView(R.id.placeholderView)).showNetworkError(GiftsCardMallActivity.this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedView(R.id.smartRefreshLayout);
        if (smartRefreshLayout != null) {
            // Nothing more is loaded; finishLoadMore(500) closes the footer after a 500 ms delay.
            smartRefreshLayout.finishLoadMore(500);
        }
    }

    private GiftCardMallPresenter getPresenter() {
        return (GiftCardMallPresenter) presenterLazy.getValue();
    }

    private VirtualLayoutManager getLayoutManager() {
        return (VirtualLayoutManager) layoutManagerLazy.getValue();
    }

    private ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> getAdapters() {
        return (ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>) adaptersLazy.getValue();
    }

    /**
     * Same caching as the payment page: a found view is reused, and a null result is searched for
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
