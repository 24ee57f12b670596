/*
 * Shows one store's goods search results in a two-column staggered grid, starting from the keyword
 * and store id passed in the launching Intent. The search bar and the suggestion list set
 * commodityName and call getData(true), and onDataPrepare builds each goods request from the
 * current keyword, sort, category code, store and page fields. GoodsSearchPresenter answers
 * through getGoodsList and onFilterSuccess. A category picked in the filter popup is kept in mCode
 * and triggers a reload. Cart results come back through addShopCartSuccess, which either refreshes
 * the cart badge or confirms an order whose check result opens SettlementActivity.
 */
package app.zalletix.zpage.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.ConfirmPresenter;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.confirmorder.ConfirmView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.GoodsSearchPresenter;
import app.zalletix.presenter.search.GoodsSearchView;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The four implemented interfaces are the callbacks the search, cart and confirm presenters and
 * the suggestion list use to hand results back to this activity.
 */
public class StoreSearchGoodsActivity extends BaseRefreshRecActvity implements GoodsSearchView, SearchLenovoLayout.OnSearchItemClickListener, AddShopCartView, ConfirmView {
    /**
     * Intent extra keys read in onCreate; a caller must put the keyword and store id under these
     * names.
     */
    public static final String COMMODITYNAME = "commodityName";
    public static final String STOREID = "storeId";
    private static final String PRICE = "price";
    private static final String SALESNUM = "salesNum";
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.sc_goods)
    ScreeningControls sc_goods;
    @BindView(R.id.search_new_layout)
    SearchNewLayout search_layout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    /**
     * Created lazily by showPopupWindow and set back to null by onFilterSuccess when the keyword
     * changes, so the next open rebuilds it.
     */
    private FilterPop popupWindow;
    /** The keyword whose filters the popup was last given. */
    private String filtersKeyword;
    /**
     * The same list instance is handed to MoreProductAdapter, so the base class's loaded items
     * reach the grid through it.
     */
    private List<CategoryCommoditiesResult.ListBean> data =new ArrayList<>();
    /**
     * Only the first element is used to build the popup; null or empty means no popup can be
     * shown.
     */
    private List<FilterBean> filterBeanList;
    private GoodsSearchPresenter goodsSearchPresenter;
    /**
     * Current search keyword; getGoodsList sets it to "" after an empty result. It is null if the
     * Intent had no commodityName extra.
     */
    private String commodityName = "";
    private int orderMode;
    private String orderField;
    private String storeId;
    /**
     * Category code chosen in the filter popup, sent as the associate category code; a new keyword
     * does not reset it.
     */
    private String mCode;
    /**
     * Holds the confirm request so orderCheck can send the same delivery and address data to
     * checkout.
     */
    private ConfirmOrderBatch shopSubmitMoudle;
    private ConfirmPresenter mConfirmPresenter;
    private String commodityUrl;
    private String commodityId;
    private AddShopCartPresenter  addShopCartPresenter;
    /**
     * Selects the branch in addShopCartSuccess; it is cleared only after an order is actually
     * confirmed.
     */
    private boolean isBuyNowGoods = false;
    /**
     * Mirrors whether the popup is open so one ScreeningControls callback can both open and close
     * it; the dismiss listener clears it when the popup closes another way.
     */
    private boolean isOpenPop = false;
    /**
     * Set while the code itself writes into the search bar, so that text change does not reopen
     * the suggestion list.
     */
    private boolean isSetEidt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing extra, so both values can be null here and
        // commodityName then replaces its "" default.
        commodityName = getIntent().getStringExtra(COMMODITYNAME);
        storeId = getIntent().getStringExtra(STOREID);
        onCreate(savedInstanceState, R.layout.activity_goods_list, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration is what lets onEvent receive ShoppingCartEvent.RefreshCartNum posts.
        RxBus.getDefault().register(this);
        // Uses the shared CommodityRequest page size so each request asks for the same number of
        // items.
        pageSize = CommodityRequest.pageSize;
        tv_empty.setText("抱歉，没有符合条件的商品~");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        tv_empty_click.setVisibility(View.GONE);
        search_layout.setHintText("搜索商品");
        search_layout.setText(commodityName);
        layout_search_lenovo.setOnSearchItemClickListener(this);
        goodsSearchPresenter = new GoodsSearchPresenter(this, this);
        addShopCartPresenter = new AddShopCartPresenter(this, this);
        mConfirmPresenter = new ConfirmPresenter(this, this);
        presenters.add(goodsSearchPresenter);
        presenters.add(addShopCartPresenter);
        getShoppingCartNum();
        // Two spans; the adapter reads the same data list that the base class fills.
        initStaggeredAdapter(new MoreProductAdapter(data), 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left column (span 0) gets 15 outside and 5 inside; right column (span 1) gets 5
                // inside and 15 outside. Two adjacent cards are therefore 5 + 5 = 10 apart,
                // matching the 15 at the screen edges less little, and every card has 10 below it.
                int toDp5 = Decoration.getDp5();
                int toDp10 = Decoration.getDp10();
                int toDp15 = Decoration.getDp15();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // The span index, not the adapter position, decides the column, because in a
                // staggered grid item order does not alternate columns.
                int position = layoutParams.getSpanIndex();
                if (position % 2 == 0) {
                    outRect.left = toDp15;
                    outRect.right = toDp5;
                } else {
                    outRect.left = toDp5;
                    outRect.right = toDp15;
                }
                outRect.bottom = toDp10;
            }
        });
        initListener();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartNum event) {
        // Waits 500 ms, then on the main thread refreshes the badge only if the event asks for it.
        Observable timeTask = Observable.timer(500, TimeUnit.MILLISECONDS);
        timeTask.observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
            if (event.isRefreshCartNum) {
                getShoppingCartNum();
            }
        });

    }

    public void getShoppingCartNum() {
        // Skips the badge update when logged out or before the views are bound.
        if (Constants.getLoginStatus() && search_layout != null) {
            if (search_layout.getCartNumText() != null) {
                BusinessCommon bCommon = new BusinessCommon();
                bCommon.setShopCarNum(this, search_layout.getCartNumText());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTrack in onPause, which attaches the current keyword to the same
        // "search_result" event.
        ZhugeSDK.getInstance().startTrack("search_result");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("搜索关键字", commodityName);
            ZhugeSDK.getInstance().endTrack("search_result",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        sc_goods.setListener(() -> {
            // One control both opens and closes the popup, using isOpenPop as the current state.
            if (!isOpenPop) {
                showPopupWindow();
                isOpenPop = true;
            } else {
                dismissPop();
                isOpenPop = false;
            }
        });

        search_layout.setOnSearchListener(new SearchNewLayout.OnSearchListener() {
            @Override
            public void onSearch(String search) {
                // A submitted search hides suggestions, drops the empty-result header, shows the
                // filter bar again, reloads from page one and fetches filters for the new keyword.
                layout_search_lenovo.setVisibility(View.GONE);
                commodityName = search;
                adapter.removeAllHeaderView();
                sc_goods.setVisibility(View.VISIBLE);
                getData(true);
                goodsSearchPresenter.getFilter(search);
            }

            @Override
            public void onSearchTextChanged(String text) {
                // Typing shows live suggestions, but not while onSearchItemClick is writing the
                // text.
                if (!isSetEidt) {
                    layout_search_lenovo.setVisibility(View.VISIBLE);
                    layout_search_lenovo.search(text);
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onCartClick() {
                ZhugeSDK.getInstance().track(StoreSearchGoodsActivity.this,"searchResult_cart_click");
                // Cart list and badge refresh events are posted before opening the cart screen so
                // it shows current data.
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                UIHelper.startShop(StoreSearchGoodsActivity.this);
            }
        });
    }

    @Override
    protected void setOnNetWorkClick() {
        // A network retry restarts loading from the first page with the current keyword and
        // filters.
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Rebuilt for every page load from the activity's current fields, so a change to
        // commodityName or mCode takes effect on the next getData call.
        GoodsSearchModule searchModule = new GoodsSearchModule();
        searchModule.setCommodityName(commodityName);
        searchModule.setOrderField(orderField);
        searchModule.setOrderMode(orderMode);
        searchModule.setStoreId(storeId);
        searchModule.setAssociateCategoryCode(mCode);
        searchModule.setPageSize(pageSize);
        searchModule.setPageIndex(pageIndex);
        goodsSearchPresenter.getGoodsList(searchModule);
        //筛选
        goodsSearchPresenter.getFilter(commodityName);
    }

    private void showPopupWindow() {
        // Without filters a toast is shown instead of the popup.
        if (filterBeanList != null && filterBeanList.size() > 0) {
            // The popup is built from the first FilterBean, and built again after the filters of
            // another keyword arrive.
            if (popupWindow == null) {
                popupWindow = PopUtils.getInstance().getFiltratePopWindow(this, filterBeanList.get(0));
            }
            // The listeners are set again on every show, so a rebuilt popup gets them too.
            popupWindow.showAsDropDown(tv_filter, 0, 0);
            popupWindow.setOnDismissListener(() -> isOpenPop = false);
            // The chosen code is stored, the list reloads from page one with it, and the popup
            // closes.
            popupWindow.setOnPopFilterListener((code) -> {
                mCode = code;
                getData(true);
                dismissPop();
            });
        } else {
            ToastCenter.init().showCenter("暂无符合筛选条件的商品");
        }

    }


    private void dismissPop() {
        // The popup may not exist yet or may already be closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void getGoodsList(CategoryCommoditiesResult commoditiesResult) {
        // The total is recorded even when the list is empty.
        totalCount = commoditiesResult.getTotal();
        // An empty result adds the empty-search header, clears the keyword and hides the filter
        // bar. It then reloads with an empty commodityName, so the page shows the header above an
        // unfiltered store listing. If the keyword was already empty, the load ends instead.
        if (commoditiesResult.getList() == null || commoditiesResult.getList().size() == 0) {
            adapter.removeAllHeaderView();
            View headerView = getLayoutInflater().inflate(R.layout.empty_search, null);
            adapter.addHeaderView(headerView);
            // This flag stops the chain: "abc" finds nothing, so the keyword becomes "" and a
            // reload runs. If that reload is also empty, hadKeyword is false and the load just
            // finishes, so at most one extra request is made.
            boolean hadKeyword = !StringUtils.isEmpty(commodityName);
            commodityName = "";
            sc_goods.setVisibility(View.GONE);
            if (hadKeyword) {
                getData(true);
            } else {
                executeOnLoadFinish();
            }
        } else {
            // On a pull-down refresh the grid jumps back to the top so the first page is visible.
            executeOnLoadDataSuccess(commoditiesResult.getList(), totalCount, isDrawDown);
            if (isDrawDown) {
                recyclerView.scrollToPosition(0);

            }
        }
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBean) {
        // Stored before the keyword check so showPopupWindow always builds from the latest
        // filters.
        filterBeanList = filterBean;
        // Filters of the same keyword keep the popup and the category chosen in it.
        if (!StringUtils.isEquals(filtersKeyword, commodityName)) {
            dismissPop();
            popupWindow = null;
        }
        // Recording the keyword here is what lets the next call tell whether the keyword changed.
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
    public void onError(String msg) {
        // Ends both the loading dialog and the list's loading state; the message is not shown.
        hintLoading();
        executeOnLoadFinish();
    }


    @Override
    public void onSuggestionClicked(String keyword) {
        // A suggestion tap runs the same search as a clicked search item.
        onSearchItemClick(keyword);
    }

    @Override
    public void onSearchItemClick(String searchText) {
        commodityName = searchText;
        // The flag is held only around setText, so a text-change callback raised by that write
        // skips the suggestion lookup.
        isSetEidt = true;
        search_layout.setText(commodityName);
        isSetEidt = false;
        // Like onSearch, this clears the empty header and shows the filter bar before reloading
        // from page one.
        adapter.removeAllHeaderView();
        sc_goods.setVisibility(View.VISIBLE);
        getData(true);
    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // The badge refresh is posted after every successful add, whichever branch runs.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        if(isBuyNowGoods){
            List<String> ids = new ArrayList<>();
            // Buy-now confirms only the single item just added, identified by the id the add
            // returned.
            ids.add(addShopBeanRequest.getId());
            ConfirmOrderBatch submitModule = new ConfirmOrderBatch();
            submitModule.setItemIds(ids);
            // Without a saved address the order is not confirmed and isBuyNowGoods stays set.
            if(StringUtils.isEmpty(App.getContext().addressId)){
                FToastUtils.init().show("您还没有当前位置的收货地址哦");
            }else {
                submitModule.setAddressId(App.getContext().addressId);
                submitModule.setDeliveryType(3);
                submitModule.setLat(App.getContext().customerLat+"");
                submitModule.setLng(App.getContext().customerLng+"");
                submitModule.setStoreId(App.getContext().storeId);
                // The module is kept so orderCheck can pass it on to the checkout (SettlementActivity).
                shopSubmitMoudle = submitModule;
                    mConfirmPresenter.confirmOrder(submitModule);
                    isBuyNowGoods = false;
            }
        }else {
            // An add counts as done only when the result carries an id; the cart list, badge and
            // toast follow only then.
            if (!StringUtils.isEmpty(addShopBeanRequest.getId())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                FToastUtils.init().show("添加成功！");
            }
            getShoppingCartNum();
        }

    }

    @Override
    public void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean specialDeal) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        Intent intent = new Intent(this, SettlementActivity.class);
        // Only the first ConfirmShopBean is forwarded, so the list must not be empty.
        intent.putExtra("confirmBean", confirmBean.get(0));
        // The module saved in addShopCartSuccess travels with the bean, marked with confirmType
        // "addCart".
        intent.putExtra("module", shopSubmitMoudle);
        intent.putExtra("confirmType", "addCart");
        startActivity(intent);
    }

    public void submitOrderSuccess(ConfirmSuccessBean confirmSuccessBean) {

    }

    public void dealSpecialError(String errorMsg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
