/*
 * Runs a keyword commodity search and shows the results in a two-column staggered list, with
 * paging handled by the base refresh activity. Each load builds a request from the keyword, store
 * id, page, chosen category and sort type, and the presenter answers through showResult and
 * showFilters. Sort buttons, the filter pop, submitted text and suggestion clicks each change
 * those fields and then reload with a refresh. The first empty result clears the keyword and
 * reloads the list under an empty-search header, and any later empty result shows the empty view
 * instead. Adding to the cart refreshes the badge, and in buy-now mode it goes on to order
 * confirmation and the settlement page.
 */
package app.zalletix.zpage.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.commodity.ConfirmShopHolder;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.BackToTopController;
import app.zalletix.common.UnreadBadge;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.util.PopupMenuHelper;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmOrderView;
import app.zalletix.presenter.confirmorder.ConfirmPresenter;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.search.SearchView;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopView;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果
 */

public class SearchResultActivity extends BaseRefreshRecActvity implements ConfirmOrderView, SearchView.SearchCallback, AddShopView, SearchLenovoLayout.OnSearchItemClickListener {

    private SearchPresenter searchPresenter;
    private ConfirmPresenter confirmPresenter;
    /**
     * Read once in onCreate and sent with every search request.
     */
    private String storeId;

    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;

    @BindView(R.id.sc_goods)
    ScreeningControls sc_goods;
    @BindView(app.eldatix.wanjiahui.R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.search_new_layout)
    SearchNewLayout search_layout;

    @BindView(R.id.customEmptyView)
    RelativeLayout customEmptyView;
    @BindView(app.eldatix.wanjiahui.R.id.tv_empty)
    TextView tv_empty;
    @BindView(app.eldatix.wanjiahui.R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    @BindView(R.id.iv_go_top)
    ImageView iv_go_top;


    /**
     * 存储商品数据
     */
    private List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();

    /**
     * Keyword of the current search. It is set from the intent, from submitted text or from a
     * clicked suggestion, and the empty-result fallback in showResult clears it.
     */
    private String commodityName = "";

    private MoreProductAdapter productAdapter;
    /**
     * When true, onShopAdded confirms an order for the added item instead of only refreshing the
     * cart; it is cleared after that confirmation is sent.
     */
    private boolean buyNow = false;

    private FilterPop filterPop;
    /**
     * Tracks whether the filter pop is meant to be open; the filter button toggles it and
     * dismissing the pop resets it.
     */
    private boolean filterShowing = false;
    /**
     * Stays true until the first empty result, which runs the one-time fallback in showResult.
     */
    private boolean showEmptyHeader = true;
    private BackToTopController goTopHelper;

    private List<FilterBean> filterBeans;
    /** The keyword whose filters the pop was last given. */
    private String filtersKeyword;
    private String associateCategoryCode;
    /**
     * Holds one of "", "sales", "priceUp" or "priceDown"; onDataPrepare turns it into the
     * request's sort lists.
     */
    private String sortType = "";
    /**
     * Set from the intent; when true, initView hides the sort controls and shows the similar
     * title.
     */
    private boolean similar = false;
    /**
     * Raised only while onSuggestionClicked writes the search text, so onSearchChanged ignores
     * that change.
     */
    private boolean settingSearchText = false;

    /**
     * Last batch sent for confirmation; showShops passes it to the settlement page.
     */
    private ConfirmOrderBatch confirmRequest;

    public static void start(Context context, String search) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("commodityName", search);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument start but also sets the similar extra; the other overload leaves
     * similar false through the extra's default.
     */
    public static void start(Context context, String search, boolean similar) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("commodityName", search);
        intent.putExtra("similar", similar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commodityName stays null when the extra is missing.
        commodityName = getIntent().getStringExtra("commodityName");
        storeId = AppConfig2.getStoreId();
        similar = getIntent().getBooleanExtra("similar",false);
        onCreate(savedInstanceState, R.layout.activity_search_result, 0);
    }

    @Override
    public void initView() {
        super.initView();
        RxBus.getDefault().register(this);

        tv_empty.setText("抱歉，没有符合条件的商品~");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        // Default empty-state text and image; the second-empty branch of showResult replaces them
        // with its own.
        tv_empty_click.setVisibility(View.GONE);

        //初始化ui
        search_layout.setHintText("搜索商品");
        //搜索
        search_layout.setText(commodityName);

        layout_search_lenovo.setOnSearchItemClickListener(this);
        searchPresenter = new SearchPresenter(this);

        AddShopCartPresenter presenter = new AddShopCartPresenter(this, this);


        confirmPresenter = new ConfirmPresenter(this, this);


        presenters.add(presenter);


        // Binds the cart badge now; the method returns early for a logged-out user.
        updateCartNum();

        productAdapter = new MoreProductAdapter(commodities);
        initStaggeredAdapter(productAdapter, 2, 1);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space10 = DecorationPageHelper.getSpaceDp10();
                int space15 = DecorationPageHelper.getSpaceDp15();
                final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // Even span indexes get 15 on the left and 5 on the right, and odd ones the
                // reverse. With two spans the outer edges therefore get 15 and the gap between the
                // columns is 5 + 5 = 10, and every item gets 10 below.
                if (spanIndex % 2 == 0) {
                    outRect.left = space15;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = space15;
                }
                outRect.bottom = space10;

                // Posted so invalidation runs after the current offset pass, not inside
                // getItemOffsets; only when this row's span changed, as a pass on every layout laid
                // the list out again on every frame.
                int position = parent.getChildAdapterPosition(view);
                if (spans.get(position, -1) != spanIndex) {
                    spans.put(position, spanIndex);
                    view.post(() -> {
                        refreshDecorations();
                    });
                }
            }

            // Last span index seen for each adapter position; an unseen position reads as -1,
            // which always differs from a real span index and so counts as a change.
            private final android.util.SparseIntArray spans = new android.util.SparseIntArray();

            private void refreshDecorations() {
                recyclerView.invalidateItemDecorations();
            }
        });

        initFooter();
        if(similar){
            sc_goods.setVisibility(View.GONE);
            search_layout.showSimilarTitle();
        }
        viewHandler();
    }

    private void viewHandler() {
        // Links the list to the back-to-top image; onDestroy cancels this helper's timer.
        goTopHelper = new BackToTopController(recyclerView, iv_go_top, false);
    }

    public View getShopCartView() {
        return search_layout.getShopCart();
    }

    public void updateCartNum() {
        // Nothing is bound for a logged-out user, and the badge is bound only when the layout and
        // its cart text view both exist.
        if (!AppConfig2.isLoggedIn())
            return;
        if (search_layout != null && search_layout.getCartNumText() != null)
            new UnreadBadge().bindBadge(search_layout.getCartNumText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("search_result");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyword is sent with the page-end event; a JSONException from put skips the event
        // and only prints the trace.
        JSONObject object = new JSONObject();
        try {
            object.put("搜索关键字", commodityName);
            BuriedPointManager.getInstance().onPageEnd("search_result", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initFooter() {

        sc_goods.setListener(new ScreeningControls.ScreeningListener() {
            @Override
            public void onFilterClicked() {
                // The first click shows the filter pop through stopLoading, or a toast when no
                // filters are loaded, and marks the pop open. A second click dismisses it.
                if (!filterShowing) {
                    stopLoading();
                    filterShowing = true;
                } else {
                    dismissFilterPop();
                    filterShowing = false;
                }
            }

            @Override
            public void onSalesSortSelected() {
                // Each sort choice stores its key and reloads with a refresh; onDataPrepare turns
                // the key into the request's sort field.
                sortType = "sales";
                getData(true);
            }

            @Override
            public void onPriceSortChanged(boolean isDesc) {
                sortType = isDesc ? "priceDown" : "priceUp";
                getData(true);
            }
        });


        search_layout.setOnSearchListener(new SearchNewLayout.SearchNewListener() {
            @Override
            public void onSearchSubmitted(String text) {
                // A submitted search hides the suggestions, drops any header such as the
                // empty-search view, shows the sort controls again, and reloads and fetches
                // filters for the new keyword.
                layout_search_lenovo.setVisibility(View.GONE);
                commodityName = text;
                adapter.removeAllHeaderView();
                sc_goods.setVisibility(View.VISIBLE);
                getData(true);
                searchPresenter.loadFilters(text);
            }

            @Override
            public void onSearchChanged(String text) {
                // Skipped while onSuggestionClicked writes the text, so picking a suggestion does
                // not show or request suggestions again.
                if (!settingSearchText) {
                    layout_search_lenovo.setVisibility(View.VISIBLE);
                    layout_search_lenovo.requestSuggestions(text);
                }
            }

            @Override
            public void onBackClicked() {
                finish();
            }

            @Override
            public void onCartClicked() {
                BuriedPointManager.getInstance().onEvent(SearchResultActivity.this, "searchResult_cart_click");
                // Cart list and cart count refresh events are posted before the cart opens.
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                Navigator.startCart(SearchResultActivity.this);
            }
        });
    }

    @Override
    protected void setOnRetryClick() {
    }

    @Override
    protected void setOnNetWorkClick() {
        // Retrying after a network error reloads with a refresh.
        getData(true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // A new request is built on every load, so it carries the keyword, category and sort in
        // effect at that moment; pageSize and pageIndex come from the base class.
        CommoditySearchRequest request = new CommoditySearchRequest();
        request.setCommodityName(commodityName);
        request.setStoreId(storeId);
        request.setPageSize(pageSize);
        request.setPageIndex(pageIndex);
        request.setAssociateCategoryCode(associateCategoryCode);
        List<String> result = new ArrayList<>();
        // For example, "priceUp" sends commodityPrice as ascending, "priceDown" sends the same
        // field as descending, and "sales" sends salesNum as descending. An empty sortType sets
        // neither list.
        switch (sortType) {
            case "sales":
                result.add("salesNum");
                request.setDescs(result);
                break;
            case "priceUp":
                result.add("commodityPrice");
                request.setAscs(result);
                break;
            case "priceDown":
                result.add("commodityPrice");
                request.setDescs(result);
                break;
        }
        searchPresenter.searchCommodities(request, this);
        // Filters are requested again on every load, and showFilters keeps the existing pop when
        // the keyword has not changed.
        searchPresenter.loadFilters(commodityName);
    }


    private void startLoading() {
        // Resets the back-to-top helper only when isDrawDown is set, not when a later page is
        // appended.
        if (goTopHelper != null && isDrawDown)
            goTopHelper.reset();
    }

    private void stopLoading() {
        // The pop is built from the first filter bean and built again after the filters of
        // another keyword arrive. Its listeners are set again on each show.
        if (filterBeans != null && filterBeans.size() > 0) {
            if (filterPop == null) {
                filterPop = PopupMenuHelper.getInstance().createFilterPop(SearchResultActivity.this, filterBeans.get(0));
            }
            filterPop.showAsDropDown(tv_filter, 0, 0);
            // Any dismissal of the pop clears filterShowing, so the next filter click opens it
            // again.
            filterPop.setOnDismissListener(() -> resetFilterFlag());
            filterPop.setOnPopFilterListener(SearchResultActivity.this::filterByCategory);
        } else {
            ToastUtils2.getInstance().showToastDelayed("暂无符合筛选条件的商品");
        }
    }

    private void resetFilterFlag() {
        filterShowing = false;

    }

    private void filterByCategory(String categoryCode) {
        // Choosing a category clears the sort, keeps the category code for every later load,
        // refreshes, and then closes the pop.
        sortType = "";
        this.associateCategoryCode = categoryCode;
        getData(true);
        dismissFilterPop();
    }

    private void dismissFilterPop() {
        if (filterPop != null && filterPop.isShowing()) {
            filterPop.dismiss();
        }
    }

    @Override
    public void showResult(CategoryCommoditiesResult listBean) {

        // The server total is stored as totalCount before the list is checked.
        totalCount = listBean.getTotal();

        // A non-empty page goes to the base class together with the server total. On a refresh the
        // list also scrolls to the top and the back-to-top helper resets.
        if (listBean.getList() != null && listBean.getList().size() != 0) {

            customEmptyView.setVisibility(View.GONE);
            executeOnLoadDataSuccess(listBean.getList(), totalCount, isDrawDown);

            if (isDrawDown) {
                recyclerView.scrollToPosition(0);
                startLoading();
            }

        } else {
            // On the first empty result, the empty-search header replaces any other header, the
            // keyword is cleared, the sort controls are hidden and the list reloads with the empty
            // keyword, so items appear under that header. The flag then stays false, so a second
            // empty result shows the empty view with its own text and image instead of reloading
            // again.
            if (showEmptyHeader) {
                adapter.removeAllHeaderView();
                View emptyView = getLayoutInflater().inflate(R.layout.empty_search, null);
                adapter.addHeaderView(emptyView);
                commodityName = "";
                sc_goods.setVisibility(View.GONE);
                getData(true);
                showEmptyHeader = false;
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无数据");
                iv_empty.setImageResource(R.drawable.img_default_network);
                startLoading();
            }
        }
    }

    @Override
    public void showFilters(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
        // Filters of the same keyword keep the pop and the category chosen in it.
        if (!StringUtils.isEquals(filtersKeyword, commodityName)) {
            dismissFilterPop();
            filterPop = null;
        }
        // The keyword is recorded after the comparison. For example, filters for "a" arriving
        // again for "a" keep the pop, while filters after a switch to "b" drop it, and the next
        // show builds a new pop from the new first bean.
        filtersKeyword = commodityName;
    }


    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String text) {
        // A failed load hides the loading indicator and ends the refresh or paging state; the text
        // argument is not shown to the user.
        hintLoading();
        executeOnLoadFinish();
    }

    @Override
    public void onSuggestionClicked(String suggestion) {
        // Filters for the chosen suggestion arrive through the loadFilters call in onDataPrepare
        // during this reload.
        commodityName = suggestion;
        settingSearchText = true;
        search_layout.setText(commodityName);
        settingSearchText = false;
        adapter.removeAllHeaderView();
        sc_goods.setVisibility(View.VISIBLE);
        getData(true);
    }

    @Override
    public void onShopAdded(AddShopBeanRequest addShopBeanResult) {
        // The cart count refresh is posted in both branches.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        if (buyNow) {
            // Buy-now path: a batch holding only the added item's id is confirmed. When App's
            // store id is empty, a toast is shown and the method returns before buyNow is cleared.
            List<String> itemIds = new ArrayList<>();
            itemIds.add(addShopBeanResult.getId());
            ConfirmOrderBatch batch = new ConfirmOrderBatch();
            batch.setItemIds(itemIds);
            if (StringUtils.isEmpty(App.getInstance().storeId)) {
                ToastUtils.init().show("您还没有当前位置的收货地址哦");
                return;
            } else {
                batch.setAddressId(App.getInstance().storeId);
            }
            batch.setDeliveryType(3);
            batch.setLat(App.getInstance().altitude + "");
            batch.setLng(App.getInstance().radius + "");
            batch.setStoreId(App.getInstance().orderId);
            // Kept so showShops can pass the same batch to the checkout (SettlementActivity).
            confirmRequest = batch;
            confirmPresenter.confirmOrder(batch);
            buyNow = false;
        } else {
            // The success toast and the cart list refresh need a non-empty id; the badge is bound
            // again in either case.
            if (!StringUtils.isEmpty(addShopBeanResult.getId())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                ToastUtils.init().show("添加成功！");
            }
            updateCartNum();
        }
    }


    @Override
    public void showShops(List<ConfirmShopBean> list, String arrive_time, boolean isQuickBuy) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        Intent intent = new Intent(this, SettlementActivity.class);
        // The first returned shop goes to ConfirmShopHolder for the settlement page, and the saved
        // batch and the addCart confirm type are sent with the intent.
        ConfirmShopHolder.getInstance().setConfirmShop(list.get(0));
        intent.putExtra("module", confirmRequest);
        intent.putExtra("confirmType", "addCart");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's listener and the back-to-top timer; both are checked for null in
        // case initView never ran.
        if (productAdapter != null) productAdapter.unregisterListener();
        if (goTopHelper != null) {
            goTopHelper.cancelTimer();
        }
    }

}
