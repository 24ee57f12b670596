/*
 * Shows a paged, pull-to-refresh list of discount packages for one commodity, using the commodity
 * id and group commodity ids from the launching intent. Setting up the view triggers an automatic
 * refresh, which resets the page to 1 and asks GroupCommodityLoader for data. The callback hands
 * the result to applyEntity, which builds one SingleDiscountPackageAdapter per group with
 * sub-commodities inside a DelegateAdapter, or else shows an error placeholder. The fields page,
 * itemIndex and the adapter list carry state between refresh and load-more rounds, and the screen
 * also mirrors the cart count and offers a share popup.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.ActivityStarter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.GroupCommodity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.SubCommodity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.commodity.SharePresenter2;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.prodetails.adapter.SingleDiscountPackageAdapter;
import app.zalletix.zpage.prodetails.groupcommodity.GroupCommodityLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class CombinationActivity extends BaseActivity implements ShopNumManager.ShopNumListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Single instance, built in the static initializer, that holds the launch helper.
     */
    public static final Companion Companion;
    private SharePresenter2 sharePopHelper;
    /**
     * Lazily created list of package adapters; it is cleared on a first-page result, appended to
     * on later pages, and then handed whole to the DelegateAdapter.
     */
    private final Lazy adapterList$delegate = LazyKt.lazy(AdapterListFactory.INSTANCE);
    /**
     * Running index given to each new package adapter; it is reset to 0 on every non-empty
     * response and raised once per group that has sub-commodities.
     */
    private int itemIndex;
    /**
     * Created on first access in initView; the same instance goes to both the recycler view and
     * the DelegateAdapter, which vlayout needs in order to lay out the sub-adapters.
     */
    private final Lazy layoutManager$delegate = LazyKt.lazy(new VirtualLayoutManagerFactory());
    /**
     * Assigned in initView; applyEntity and addPackageAdapters throw if it is still unset when
     * they run.
     */
    private DelegateAdapter delegateAdapter;
    private final Lazy service$delegate = LazyKt.lazy(CombinationServiceFactory.INSTANCE);
    /**
     * 1-based page sent with each request; onRefresh resets it to 1 and onLoadMore raises it.
     */
    private int page = 1;
    /**
     * A response with fewer groups than this, for example 12 of 30, is treated as the last page.
     */
    private final int pageSize = 30;
    /**
     * Upper bound that onLoadMore checks before it requests another page.
     */
    private int maxPage = 1;
    /**
     * Per-id view cache used by getCachedView; created on first use.
     */
    private HashMap _$_findViewCache;

    /**
     * Overwritten in onCreate by the intent extra; it is sent with every request and placed in the
     * share payload.
     */
    private String commodityId = "";

    private String groupCommodityIds = "";

    /** Opens the screen for a commodity's packages; the callers written in Kotlin call it by this name. */
    public static void start(Context context, String commodityId, String groupCommodityIds) {
        Companion.startActivity(context, commodityId, groupCommodityIds);
    }

    /**
     * Route used by the share button listener to reach the private share method.
     */
    public static final void shareCommodity(CombinationActivity activity) {
        activity.share();
    }

    /**
     * Route used by the load callback to pass a successful result to applyEntity.
     */
    public static final void showEntity(CombinationActivity activity, GroupCommodityEntity entity) {
        activity.applyEntity(entity);
    }

    /**
     * Route used by the load callback to show the error state after a failure.
     */
    public static final void showError(CombinationActivity activity) {
        activity.showErrorState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids come from the extras that Companion.startActivity puts under these same keys.
        commodityId = getIntent().getStringExtra("commodityId");
        groupCommodityIds = getIntent().getStringExtra("groupCommodityIds");
        // Base-class setup with this screen's layout; bindListeners comes after it because it
        // looks up views in that layout.
        onCreate(savedInstanceState, R.layout.activity_discount_package, 0);
        bindListeners();
    }

    public final void bindListeners() {
        ((ImageView) getCachedView(R.id.iv_share)).setOnClickListener((View.OnClickListener) (new Callback()));
        // Registered here and unregistered in onDestroy.
        ShopNumManager.getInstance().registShopNumChangeListener((ShopNumManager.ShopNumListener) this);
        // Placeholder listeners are attached only when that view is found.
        if (getCachedView(R.id.placeholderView) != null) {
            ((PlaceholderView) this.getCachedView(R.id.placeholderView)).setOnNetWorkClickListener((PlaceholderView.NetworkClickListener) (new NetWorkClick()));
            ((PlaceholderView) this.getCachedView(R.id.placeholderView)).setOnRetryClickListener((PlaceholderView.RetryClickListener) (new RetryClick()));
        }

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setTranslucent((Activity) this, null);
    }

    @Override
    protected void setStatusBarMode() {
        super.setStatusBarMode();
        StatusBarHelper.setLightMode((Activity) this, true);
    }

    /**
     * Both placeholder buttons reload the current page without resetting it to 1.
     */
    public final void onNetWorkClick() {
        loadData();
    }

    public final void onRetryClick() {
        loadData();
    }

    @Override
    public void initView() {
        super.initView();
        TextView titleView = (TextView) this.getCachedView(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
        titleView.setText((CharSequence) "钜惠套餐");
        ParentRecyclerView recyclerView = (ParentRecyclerView) this.getCachedView(R.id.parentRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "parentRecyclerView");
        // Same VirtualLayoutManager instance as the DelegateAdapter below, since both come from
        // the lazy delegate.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) this.getLayoutManager());
        this.delegateAdapter = new DelegateAdapter(this.getLayoutManager());
        TextView cartNumView = (TextView) this.getCachedView(R.id.shopping_cart_num);
        Intrinsics.checkExpressionValueIsNotNull(cartNumView, "shopping_cart_num");
        ShopNumManager numManager = ShopNumManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(numManager, "NumHelper.getInstance()");
        // Shows the initial cart count; later changes arrive through onResult.
        cartNumView.setText((CharSequence) numManager.getDisplayNum());
        SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
        DecorationFooter decorationFooter = new DecorationFooter((Context) this);
        decorationFooter.setBackground(smartRefresh.getResources().getColor(R.color.background_color));
        decorationFooter.setNoMoreData(true);
        smartRefresh.setRefreshFooter((RefreshFooter) decorationFooter);
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        // Starts the first load: the refresh fires onRefresh, which sets page 1 and calls
        // loadData.
        smartRefresh.autoRefresh();
    }

    /**
     * Shows the loading state, then requests the current page for both ids, passing this activity
     * as the RxAppCompatActivity the loader takes; results come back through the callback below.
     */
    private final void loadData() {
        showLoading();
        this.getService().loadGroupCommodities(this.commodityId, this.groupCommodityIds, this.page, (RxAppCompatActivity) this, (ResultCallback) (new ResultCallback() {
            @Override
            public void onNext(Object value) {
                // Casts the raw result to GroupCommodityEntity; a value of another type would
                // throw ClassCastException here.
                this.onEntityLoaded((GroupCommodityEntity) value);
            }

            public void onEntityLoaded(GroupCommodityEntity entity) {
                // Runs the base callback handling before updating the screen.
                super.onNext(entity);
                CombinationActivity.showEntity(CombinationActivity.this, entity);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                super.onError(e);
                CombinationActivity.showError(CombinationActivity.this);
            }
        }));
    }

    /**
     * Runs after every successful response, so it clears the loading, refresh and load-more
     * indicators before it looks at the data.
     */
    private final void applyEntity(GroupCommodityEntity entity) {
        this.resetLoadingState();
        if (entity != null) {
            Collection<GroupCommodity> list = (Collection) entity.getList();
            boolean isEmpty;
            // A null entity, a null list or an empty list all fall through to showErrorState
            // below, on later pages as well as the first.
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                // Brings the list back if an earlier network error hid it.
                this.hidePlaceholder();
                this.itemIndex = 0;
                // The first page replaces all adapters; for example, 12 groups is fewer than 30,
                // so the footer is set to no-more-data right away.
                if (this.page == 1) {
                    this.getAdapterList().clear();
                    if (entity.getList().size() < this.pageSize) {
                        this.finishLoadMoreNoMoreData();
                    }

                    this.addPackageAdapters(entity);
                    ParentRecyclerView recyclerView = (ParentRecyclerView) this.getCachedView(R.id.parentRecyclerView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "parentRecyclerView");
                    DelegateAdapter adapter = this.delegateAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("delegateAdapter");
                    }

                    // The DelegateAdapter is attached again on each first-page result, and
                    // notifyDataSetChanged then redraws the replaced list.
                    recyclerView.setAdapter((RecyclerView.Adapter) adapter);
                    DelegateAdapter currentAdapter = this.delegateAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("delegateAdapter");
                    }

                    currentAdapter.notifyDataSetChanged();
                } else {
                    // Later pages append to the list: a short page ends paging with no-more-data,
                    // while a full page of 30 closes the load-more indicator so another page can
                    // be requested.
                    if (entity.getList().size() < this.pageSize) {
                        this.finishLoadMoreNoMoreData();
                    } else {
                        this.finishLoadMore();
                    }

                    this.addPackageAdapters(entity);
                }

                return;
            }
        }

        this.showErrorState();
    }

    /**
     * Adds one SingleDiscountPackageAdapter for each group whose sub-commodity list is non-empty.
     * Each adapter gets the whole entity plus the running itemIndex, which counts only such
     * groups: groups with 2, 0 and 3 sub-items yield two adapters, with indexes 0 and 1. The full
     * list is then set on the DelegateAdapter, replacing its earlier set.
     */
    private final void addPackageAdapters(GroupCommodityEntity entity) {
        for (GroupCommodity groupCommodity : entity.getList()) {
            Collection<SubCommodity> list = (Collection) groupCommodity.getSubCommodityList();
            if (list != null && !list.isEmpty()) {
                SingleDiscountPackageAdapter adapter = new SingleDiscountPackageAdapter((RxAppCompatActivity) this, entity, this.itemIndex);
                this.getAdapterList().add(adapter);
                adapter.notifyDataSetChanged();
                this.itemIndex += 1;
            }
        }

        DelegateAdapter adapter = this.delegateAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("delegateAdapter");
        }

        adapter.setAdapters((List) this.getAdapterList());
    }

    /**
     * Releases any previous popup before building a new one, so only one share helper is held at a
     * time.
     */
    private final void share() {
        if (sharePopHelper != null) {
            sharePopHelper.release();
        }

        ShareConfig shareConfig = new ShareConfig();
        shareConfig.setShareContent("优惠套餐，省钱多多，快来抢购");
        // The store id, the launch ids and the current customer id make up the ShareEntity2; the
        // Intrinsics checks throw if the store id, the session or the customer info is null.
        String storeId = Constants.getStoreId();
        Intrinsics.checkExpressionValueIsNotNull(storeId, "Constants.getStoreId()");
        String commodityId = this.commodityId;
        String groupCommodityIds = this.groupCommodityIds;
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "LoginManager.getInstance()");
        LoginResult.CustomerInfoBean customerInfo = sessionManager.getCustomerInfo();
        Intrinsics.checkExpressionValueIsNotNull(customerInfo, "LoginManager.getInstance().userInfo");
        String customerId = String.valueOf(customerInfo.getCustomerId());
        ShareEntity2 shareEntity = new ShareEntity2(storeId, commodityId, groupCommodityIds, customerId);
        // Gson writes the field names as JSON keys, for example
        // {"storeId":"s1","commodityId":"c9",...}, and leaves out null fields by default; the JSON
        // is wrapped in single quotes as the juhuiPackage query value.
        shareConfig.setMiniPath("/pages/stores-list/stores-list?juhuiPackage='" + (new Gson()).toJson(shareEntity) + "'");
        sharePopHelper = new SharePresenter2();
        if (sharePopHelper != null) {
            sharePopHelper.setBackgroundBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.group_commodity_bg));
        }

        if (sharePopHelper != null) {
            // The popup is shown over the root layout, and its item clicks go to a listener that
            // ignores them.
            sharePopHelper.show((RelativeLayout) this.getCachedView(R.id.rl_root), shareConfig, false, (SharePopDialog.ItemClickListener) NoOpItemClickListener.instance);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the share popup.
        if (this.sharePopHelper != null) {
            this.sharePopHelper.release();
        }

    }

    public final void finishRefresh() {
        if (this.getCachedView(R.id.smartRefresh) != null) {
            ((SmartRefreshLayout) this.getCachedView(R.id.smartRefresh)).finishRefresh();
        }

    }

    /**
     * Pull-to-refresh and the initial autoRefresh both restart from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        this.page = 1;
        this.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        // Moves to the next page first and rolls back if that passes maxPage. With maxPage at 1, a
        // load-more from page 1 makes page 2, which is over the bound, so page returns to 1 and
        // the footer closes after 500 ms without sending a request.
        ++this.page;
        if (this.page <= this.maxPage) {
            this.loadData();
        } else {
            --this.page;
            SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
            if (smartRefresh != null) {
                smartRefresh.finishLoadMore(500);
            }
        }

    }

    /**
     * ShopNumManager callback for cart changes; only the count is shown, and the token is not
     * used.
     */
    @Override
    public void onResult(String shoppingCartNum, String token) {
        TextView cartNumView = (TextView) this.getCachedView(R.id.shopping_cart_num);
        Intrinsics.checkExpressionValueIsNotNull(cartNumView, "shopping_cart_num");
        cartNumView.setText((CharSequence) shoppingCartNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
    }

    /**
     * Clears every loading indicator, then shows the error view; unlike showNetworkError, it
     * leaves the refresh layout visible.
     */
    private final void showErrorState() {
        this.resetLoadingState();
        this.showPlaceholder();
    }

    private final void resetLoadingState() {
        this.hintLoading();
        this.finishRefresh();
        this.finishLoadMore();
    }

    /**
     * On network loss it stops the refresh, hides the refresh layout and shows the network error
     * view.
     */
    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
        this.finishRefresh();
        this.showNetworkError();
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
        // On reconnect the list is shown again before the current page is reloaded.
        this.hidePlaceholder();
        this.loadData();
    }

    /**
     * Acts only when the placeholder view exists; the error view is built with the application
     * context.
     */
    private final void showPlaceholder() {
        if (this.getCachedView(R.id.placeholderView) != null) {
            PlaceholderView placeholderView = (PlaceholderView) this.getCachedView(R.id.placeholderView);
            Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholderView");
            placeholderView.setVisibility(View.VISIBLE);
            ((PlaceholderView) this.getCachedView(R.id.placeholderView)).showErrorView((Context) App.getInstance());
        }

    }

    private final void showNetworkError() {
        this.hintLoading();
        SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
        Intrinsics.checkExpressionValueIsNotNull(smartRefresh, "smartRefresh");
        smartRefresh.setVisibility(View.GONE);
        PlaceholderView placeholderView = (PlaceholderView) this.getCachedView(R.id.placeholderView);
        Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholderView");
        placeholderView.setVisibility(View.VISIBLE);
        ((PlaceholderView) this.getCachedView(R.id.placeholderView)).showNetworkError((Context) App.getInstance());
    }

    private final void finishLoadMoreNoMoreData() {
        SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
        if (smartRefresh != null) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }

    }

    private final void finishLoadMore() {
        SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }

    }

    /**
     * Needs both views to be found; otherwise nothing changes.
     */
    private final void hidePlaceholder() {
        if (this.getCachedView(R.id.placeholderView) != null && this.getCachedView(R.id.smartRefresh) != null) {
            SmartRefreshLayout smartRefresh = (SmartRefreshLayout) this.getCachedView(R.id.smartRefresh);
            Intrinsics.checkExpressionValueIsNotNull(smartRefresh, "smartRefresh");
            smartRefresh.setVisibility(View.VISIBLE);
            PlaceholderView placeholderView = (PlaceholderView) this.getCachedView(R.id.placeholderView);
            Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholderView");
            placeholderView.setVisibility(View.GONE);
        }

    }

    private final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> getAdapterList() {
        return (ArrayList) this.adapterList$delegate.getValue();
    }

    private final VirtualLayoutManager getLayoutManager() {
        return (VirtualLayoutManager) this.layoutManager$delegate.getValue();
    }

    private final GroupCommodityLoader getService() {
        return (GroupCommodityLoader) this.service$delegate.getValue();
    }

    /**
     * Caches findViewById results by id. A missing view is stored as null, which reads back as a
     * miss, so it is looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    static {
        CombinationActivity.Companion companion = new CombinationActivity.Companion((DefaultConstructorMarker) null);
        Companion = companion;
    }

    /**
     * Payload serialized into the share path; equals, hashCode and toString compare and print all
     * four fields by value.
     */
    @Metadata
    private static final class ShareEntity2 {
        private final String storeId;
        private final String commodityId;
        private final String groupCommodityIds;
        private final String shareCustomerId;

        public ShareEntity2(String storeId, String commodityId, String groupCommodityIds, String shareCustomerId) {
            // Only storeId is checked for null; the other three fields accept null.
            Intrinsics.checkParameterIsNotNull(storeId, "storeId");
            this.storeId = storeId;
            this.commodityId = commodityId;
            this.groupCommodityIds = groupCommodityIds;
            this.shareCustomerId = shareCustomerId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ShareEntity2) {
                    ShareEntity2 entity = (ShareEntity2) other;
                    if (Intrinsics.areEqual(this.storeId, entity.storeId) && Intrinsics.areEqual(this.commodityId, entity.commodityId) && Intrinsics.areEqual(this.groupCommodityIds, entity.groupCommodityIds) && Intrinsics.areEqual(this.shareCustomerId, entity.shareCustomerId)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String storeId = this.storeId;
            int customerIdHash = 0;
            // Combines the field hashes with the multiplier 31, counting a null field as 0; if
            // every field is null, the result is 0.
            int result = ((storeId != null ? storeId.hashCode() : 0) * 31 + (this.commodityId != null ? this.commodityId.hashCode() : 0)) * 31 + (this.groupCommodityIds != null ? this.groupCommodityIds.hashCode() : 0);
            if (this.shareCustomerId != null) {
                customerIdHash = this.shareCustomerId.hashCode();
            }

            return result * 31 + customerIdHash;
        }

        @Override
        public String toString() {
            // Prints the label ShareEntity rather than this class's name.
            return "ShareEntity(storeId=" + this.storeId + ", commodityId=" + this.commodityId + ", groupCommodityIds=" + this.groupCommodityIds + ", shareCustomerId=" + this.shareCustomerId + ")";
        }
    }

    @Metadata
    private final class VirtualLayoutManagerFactory extends Lambda<VirtualLayoutManager> implements Function0<VirtualLayoutManager> {

        @Override
        public final VirtualLayoutManager invoke() {
            return new VirtualLayoutManager((Context) CombinationActivity.this);
        }

        VirtualLayoutManagerFactory() {
            super(0);
        }
    }

    /**
     * Share button: records the tracking event before opening the popup.
     */
    private final class Callback implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            BuriedPointManager tracker = BuriedPointManager.Companion.getInstance();
            Context context = (Context) CombinationActivity.this;
            tracker.track(context, "discount-package_share_click");
            CombinationActivity.shareCommodity(CombinationActivity.this);
        }
    }

    private final class NetWorkClick implements PlaceholderView.NetworkClickListener {
        @Override
        public final void netWorkClick(View view) {
            CombinationActivity.this.onNetWorkClick();
        }

    }

    private final class RetryClick implements PlaceholderView.RetryClickListener {
        @Override
        public final void retryClick(View view) {
            CombinationActivity.this.onRetryClick();
        }
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        /**
         * Puts both ids as extras under the keys onCreate reads; the context is checked for null,
         * but the ids are not.
         */
        public final void startActivity(Context $this$startDiscountPackageActivity, String commodityId, String groupCommodityIds) {
            Intrinsics.checkParameterIsNotNull($this$startDiscountPackageActivity, "$this$startDiscountPackageActivity");
            Context context = $this$startDiscountPackageActivity;
            Class activityClass = CombinationActivity.class;
            Pair commodityIdExtra = new Pair<>("commodityId", commodityId);
            Pair groupCommodityIdsExtra = new Pair<>("groupCommodityIds", groupCommodityIds);
            Pair[] extras = new Pair[]{commodityIdExtra, groupCommodityIdsExtra};
            ActivityStarter.start(context, activityClass, extras);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
