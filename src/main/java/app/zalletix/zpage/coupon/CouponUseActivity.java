/*
 * Shows the commodities a coupon can be used on, in a two-column grid with pull-to-refresh,
 * load-more, a category filter popup and a price sort toggle. initView wires the views, asks a
 * lazily built presenter for the coupon's categories and starts an automatic refresh. onRefresh
 * and onLoadMore then call loadCommodities with the shared pageIndex, category code, coupon number
 * and sort order. The presenter answers through showCategories, showCommodities and showError.
 * Each category pick and each price tap ends in autoRefresh, so the list restarts from page one. A
 * cart count listener is registered in initView and removed in onDestroy.
 */
package app.zalletix.zpage.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.CouponUsePopup;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.listener.TwoStringCallback;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.util.GoodsUtils;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationErrorAdapter;
import app.zalletix.zpage.decoration.adapter.NoMoreAdapter;
import app.zalletix.zpage.decoration.module.ShopNumManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @class 优惠券使用范围
 */
@Metadata
public final class CouponUseActivity extends BaseActivity implements View.OnClickListener, TwoStringCallback, CouponUseContract.CouponUseView, OnRefreshLoadMoreListener {

    /**
     * Page last requested. onLoadMore raises it before the request, and showError lowers it again
     * when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Price sort cycle: 0 unsorted, 1 ascending, 2 descending. onClick keeps it in step with
     * sortOrder.
     */
    private int priceSortState;
    /**
     * Category popup, built the first time getClassificationDialog is called and reused after
     * that.
     */
    private final Lazy classificationDialog = LazyKt.lazy((Function0) new Function0<CouponUsePopup>() {
        /**
         * Creates the classification popup on first access.
         */
        @Override
        public CouponUsePopup invoke() {
            return new CouponUsePopup(CouponUseActivity.this);
        }
    });

    private DecorationCommodityAdapter decorationCommodityAdapter;
    private NoMoreAdapter noMoreAdapter;
    private DecorationErrorAdapter errorAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Category picked in the popup. While it is null, the request carries no category filter.
     */
    private String categoryCode;
    /**
     * Coupon number from the launching intent, used for both the category request and the
     * commodity requests.
     */
    private String couponNo;
    /**
     * Kept so that onDestroy can unregister the same listener instance that initView registered.
     */
    private ShopNumManager.ShopNumListener shopNumListener;
    private GoodsUtils.CommoditySort sortOrder = GoodsUtils.CommoditySort.NO;
    private String commodityName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base-class overload is given the content layout and the default title layout.
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_coupon_use, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShopNumManager.getInstance().unregistShopNumChangeListener(shopNumListener);
    }

    @Override
    public void initView() {
        super.initView();
        // findCachedView caches by id, so each view is looked up with findViewById only once; the
        // null checks throw if a view is missing from the layout.
        View shopTitle = findCachedView(R.id.shopTitle);
        Intrinsics.checkExpressionValueIsNotNull(shopTitle, "shopTitle");
        shopTitle.setVisibility(View.VISIBLE);
        TextView shoppingCartNum = (TextView) findCachedView(R.id.shopping_cart_num);
        Intrinsics.checkExpressionValueIsNotNull(shoppingCartNum, "shopping_cart_num");
        ShopNumManager numHelper = ShopNumManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(numHelper, "NumHelper.getInstance()");
        shoppingCartNum.setText(numHelper.getDisplayNum());
        // Falls back to a fixed title when the intent carries no "title" extra.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "券可用商品";
        }
        TextView tvTitle = (TextView) findCachedView(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tv_title");
        tvTitle.setText(title);
        // Keeps the cart badge current while this screen is open; the badge was first filled from
        // getDisplayNum above.
        ShopNumManager.getInstance().registShopNumChangeListener(shopNumListener = new ShopNumManager.ShopNumListener() {
            @Override
            public final void onResult(String displayNum, String totalPrice) {
                TextView shoppingCartNum = (TextView) findCachedView(R.id.shopping_cart_num);
                Intrinsics.checkExpressionValueIsNotNull(shoppingCartNum, "shopping_cart_num");
                shoppingCartNum.setText(displayNum);
            }
        });

        Context context = this;
        DecorationAnimHeader couponUseLayoutHeader = new DecorationAnimHeader(context);
        couponUseLayoutHeader.setBg(this.getResources().getColor(R.color.background_color));
        ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).setRefreshHeader((RefreshHeader) couponUseLayoutHeader);
        ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).setRefreshFooter((RefreshFooter) new DecorationFooter(context));
        ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) this);

        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        virtualLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.couponUseRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "couponUseRecyclerView");
        recyclerView.setLayoutManager(virtualLayoutManager);


        // Two staggered lanes, with space15 padding on the left and right, space10 padding below
        // and space10 between the lanes.
        StaggeredGridLayoutHelper chunkHeadHelper = new StaggeredGridLayoutHelper();
        chunkHeadHelper.setBgColor(Color.parseColor("#f5f5f5"));//设置背景颜色
        int space10 = DecorationPageHelper.getSpaceDp10();
        int space15 = DecorationPageHelper.getSpaceDp15();
        chunkHeadHelper.setPadding(space15, 0, space15, space10);
        chunkHeadHelper.setHGap(space10);
        chunkHeadHelper.setLane(2);
        decorationCommodityAdapter = new DecorationCommodityAdapter(1, chunkHeadHelper, true);
        noMoreAdapter = new NoMoreAdapter(true);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // Default adapter order is the commodity grid followed by the end-of-list footer.
        // showCommodities swaps in an error adapter when page one is empty and restores this pair
        // on the next page one that has data.
        delegateAdapter.setAdapters(CollectionsKt.listOf(decorationCommodityAdapter, noMoreAdapter));

        RecyclerView recyclerView1 = (RecyclerView) findCachedView(R.id.couponUseRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "couponUseRecyclerView");
        recyclerView1.setAdapter(delegateAdapter);


        ((RelativeLayout) findCachedView(R.id.allClassificationLayout)).setOnClickListener(this);
        ((RelativeLayout) findCachedView(R.id.priceLayout)).setOnClickListener(this);
        // Categories picked in the popup come back through onResult2.
        getClassificationDialog().setCategorySelectListener(this);
        couponNo = getIntent().getStringExtra("couponNo");
        // Categories load separately from the commodity list. The autoRefresh below triggers
        // onRefresh, which fetches page one.
        getPresenter().loadCouponCategories(couponNo);
        ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).autoRefresh();
    }

    /**
     * Builds one search request. The name, category and coupon number are set only when they are
     * non-null, the page size is the repository default, and sortOrder is applied last, so it
     * reflects the latest price tap.
     */
    private void loadCommodities(String name, String storeId, int pageIndex, String categoryCode, String couponNo) {
        CommoditySearchRequest request = new CommoditySearchRequest();
        if (name != null) {
            request.setCommodityName(name);
        }
        request.setStoreId(storeId);
        request.setPageSize(DecorationDataRepository.defaultPageSize);
        request.setPageIndex(pageIndex);
        if (categoryCode != null) {
            request.setAssociateCategoryCode(categoryCode);
        }
        if (couponNo != null) {
            request.setCouponNo(couponNo);
        }

        GoodsUtils.INSTANCE.applySort(request, sortOrder);
        getPresenter().loadCommodities(request);
    }


    /**
     * With no categories, the whole filter bar is hidden and the popup keeps whatever list it had;
     * otherwise the popup receives the new list.
     */
    @Override
    public void showCategories(List<NewStoreClassificationEntity> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        LinearLayout llCondition = (LinearLayout) findCachedView(R.id.condition);
        Intrinsics.checkExpressionValueIsNotNull(llCondition, "condition");
        int visibility;
        if (list.isEmpty()) {
            visibility = View.GONE;
        } else {
            getClassificationDialog().setCategories(list);
            visibility = View.VISIBLE;
        }
        llCondition.setVisibility(visibility);
    }

    /**
     * pageIndex here is the page the presenter reports, and it shadows the field. Both animations
     * are stopped first, whatever the result.
     */
    @Override
    public void showCommodities(List<CategoryCommoditiesResult.ListBean> list, int pageIndex) {
        RefreshUtils.finishRefreshAndLoadMore((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout));
        // An empty first page replaces the grid with an error adapter sized to the screen width
        // and the list's current height. It also clears the commodity adapter, so old items do not
        // come back with the grid.
        if (pageIndex == 1) {
            boolean noResult = list == null || list.isEmpty();
            if (noResult) {
                int width = DecorationPageHelper.getScreenWidth();
                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.couponUseRecyclerView);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "couponUseRecyclerView");
                int height = recyclerView.getHeight();
                errorAdapter = new DecorationErrorAdapter("暂无该分类数据", width, height);
                delegateAdapter.setAdapters(CollectionsKt.listOf(errorAdapter));
                RecyclerView recyclerView1 = (RecyclerView) findCachedView(R.id.couponUseRecyclerView);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "couponUseRecyclerView");
                recyclerView1.setAdapter(delegateAdapter);
                decorationCommodityAdapter.setCommodities(new ArrayList<>());
                return;
            }
        }

        // A non-empty first page puts the grid and footer back, since an earlier empty result may
        // have replaced them, and replaces the items. Later pages append, and an empty later page
        // shows the end-of-list footer.
        if (pageIndex == 1) {
            delegateAdapter.setAdapters(CollectionsKt.listOf(decorationCommodityAdapter, noMoreAdapter));
            RecyclerView recyclerView1 = (RecyclerView) findCachedView(R.id.couponUseRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView1, "couponUseRecyclerView");
            recyclerView1.setAdapter(delegateAdapter);
            decorationCommodityAdapter.setCommodities(list);
        } else {
            decorationCommodityAdapter.addCommodities(list);
            boolean noMoreData = list == null || list.isEmpty();
            if (noMoreData) {
                noMoreAdapter.setMoreVisible(true);
            }
        }
    }

    @Override
    public void showError(String errorMessage, String commodityId) {
        // The refresh and load-more animations stop on error, and pageIndex is rolled back so a
        // failed load-more fetches the same page next time.
        RefreshUtils.finishRefreshAndLoadMore((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout));
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        // Any refresh restarts at page one, whether the user pulled or a filter change called
        // autoRefresh.
        pageIndex = 1;
        String name = commodityName;
        String storeId = Constants.getStoreId();
        Intrinsics.checkExpressionValueIsNotNull(storeId, "Constants.getStoreId()");
        loadCommodities(name, storeId, pageIndex, categoryCode, couponNo);
    }


    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        // The page is raised before loading; showError rolls it back if the request fails.
        pageIndex++;
        String name = commodityName;
        String storeId = Constants.getStoreId();
        Intrinsics.checkExpressionValueIsNotNull(storeId, "Constants.getStoreId()");
        loadCommodities(name, storeId, pageIndex, categoryCode, couponNo);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so neither branch runs.
        Integer clickedId = v != null ? v.getId() : null;
        // Tapping the category tab clears price sorting, highlights this tab and opens the popup
        // below middleLine. The list reloads only after a category is picked, in onResult2.
        if (clickedId != null && clickedId == app.eldatix.wanjiahui.R.id.allClassificationLayout) {
            setPriceIcon(R.drawable.iv_screening_check_no);
            setClassificationIcon(R.drawable.order_focus_btn_collapse_sale);
            priceSortState = 0;
            sortOrder = GoodsUtils.CommoditySort.NO;

            View priceLine = findCachedView(R.id.priceLine);
            Intrinsics.checkExpressionValueIsNotNull(priceLine, "priceLine");
            priceLine.setVisibility(View.GONE);
            View classificationLine = findCachedView(R.id.allClassificationLine);
            Intrinsics.checkExpressionValueIsNotNull(classificationLine, "allClassificationLine");
            classificationLine.setVisibility(View.VISIBLE);
            TextView classificationText = (TextView) findCachedView(R.id.allClassification);
            classificationText.setTextColor(getResources().getColor(R.color.tv_color_222_two));
            TextView priceText = (TextView) findCachedView(R.id.price);
            priceText.setTextColor(getResources().getColor(R.color.gray_999999));
            getClassificationDialog().showAsDropDown(findCachedView(R.id.middleLine));

        } else if (clickedId != null && clickedId == app.eldatix.wanjiahui.R.id.priceLayout) {
            setClassificationIcon(R.drawable.order_details_btn_collapse_sale);
            View priceLine = findCachedView(R.id.priceLine);
            Intrinsics.checkExpressionValueIsNotNull(priceLine, "priceLine");
            priceLine.setVisibility(View.VISIBLE);
            View classificationLine = findCachedView(R.id.allClassificationLine);
            Intrinsics.checkExpressionValueIsNotNull(classificationLine, "allClassificationLine");
            classificationLine.setVisibility(View.GONE);
            TextView classificationText = (TextView) findCachedView(R.id.allClassification);
            classificationText.setTextColor(getResources().getColor(R.color.gray_999999));
            TextView priceText = (TextView) findCachedView(R.id.price);
            priceText.setTextColor(getResources().getColor(R.color.tv_color_222_two));

            // Each price tap cycles the order: from unsorted or descending it goes to ascending,
            // and from ascending to descending. For example, three taps give ascending,
            // descending, ascending, and a category tab tap in between resets the cycle to
            // unsorted. After each tap the list reloads from page one with the new sortOrder.
            if (priceSortState == 0 || priceSortState == 2) {
                setPriceIcon(R.drawable.iv_screening_check_top);
                priceSortState = 1;
                sortOrder = GoodsUtils.CommoditySort.PRICE_UP;
            } else {
                if (priceSortState == 1) {
                    setPriceIcon(R.drawable.iv_screening_check_bottom);
                    priceSortState = 2;
                    sortOrder = GoodsUtils.CommoditySort.PRICE_DOWN;
                }
            }
            ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).autoRefresh();
        }
    }

    /**
     * Puts the sort arrow icon on the right of the price label.
     */
    private void setPriceIcon(int img) {
        Drawable drawable = GoodsUtils.INSTANCE.loadDrawable(this, img);
        TextView textView = (TextView) findCachedView(R.id.price);
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Puts the expand or collapse icon on the right of the category label.
     */
    private void setClassificationIcon(int img) {
        Drawable drawable = GoodsUtils.INSTANCE.loadDrawable(this, img);
        TextView textView = (TextView) findCachedView(R.id.allClassification);
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * Called by the popup with the chosen category. name must be non-null, but categoryCode may be
     * null, and a null code drops the category filter on the next request.
     */
    @Override
    public void onResult2(String name, String categoryCode) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(R.id.allClassification);
        Intrinsics.checkExpressionValueIsNotNull(textView, "allClassification");
        textView.setText(name);
        this.categoryCode = categoryCode;
        getClassificationDialog().dismiss();
        ((SmartRefreshLayout) findCachedView(R.id.couponUseSmartRefreshLayout)).autoRefresh();
    }

    /**
     * Creates the popup on first use through the lazy delegate.
     */
    private CouponUsePopup getClassificationDialog() {
        return (CouponUsePopup) this.classificationDialog.getValue();
    }

    private CouponUsePresenter getPresenter() {
        return (CouponUsePresenter) presenter.getValue();
    }

    /**
     * Field initializers run when the activity object is constructed, so this delegate already
     * exists when initView first calls getPresenter, even though it is declared below that getter.
     */
    private final Lazy presenter = LazyKt.lazy((Function0) new Function0<CouponUsePresenter>() {
        /**
         * Creates the presenter on first access.
         */
        @Override
        public CouponUsePresenter invoke() {
            return new CouponUsePresenter(CouponUseActivity.this, CouponUseActivity.this);
        }
    });

    /**
     * Maps view id to view for findCachedView; the map is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the view for an id, calling findViewById once for each id that resolves to a view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        // A null result is stored, but get also returns null for it, so an id missing from the
        // layout is searched again on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
