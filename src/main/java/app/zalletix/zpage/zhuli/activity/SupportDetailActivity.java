/*
 * Shows one commodity's boost promotion, with a recommended list underneath. Callers open it
 * through start or startNewTask, passing commodityId and promotionBoostNo as extras. initData
 * wires the views, the cart-count listener, the refresh header and the vlayout adapters, creates
 * the presenter, then makes the first getData call. Each onResume asks the presenter for the
 * commodity detail, and onListLoaded rebuilds the adapter list from the result. Recommended pages
 * come in through onDataPrepare and onResultLoaded. The header buttons start buy-now, add-to-cart,
 * share or boost requests. Their results return through onConfirmShops and onBoostSelected.
 */
package app.zalletix.zpage.zhuli.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.commodity.ConfirmShopHolder;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseRefreshRecActvity2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.listener.AddShopListener;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.cartnew.adapter.CartForUTitleAdapter;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.zhuli.ShareHelper;
import app.zalletix.zpage.zhuli.adapter.DetailHeaderAdapter;
import app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter;
import app.zalletix.zpage.zhuli.adapter.SupportEmptyAdapter;
import app.zalletix.zpage.zhuli.presenter.PromotionCallbacks;
import app.zalletix.zpage.zhuli.presenter.SupportDetailPresenter;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class SupportDetailActivity extends BaseRefreshRecActvity2 implements PromotionCallbacks.Callback, OnRefreshLoadMoreListener {

    /**
     * These five view fields are assigned by SupportDetailActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.constraint_cart)
    ConstraintLayout constraint_cart;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    /**
     * This id and the refresh layout's id come from other modules' R classes, not app.zalletix.R.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(app.eldatix.wanjiahui.R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefresh;

    public static void start(Context context, String commodityId, String promotionBoostNo) {
        Intent intent = new Intent(context, SupportDetailActivity.class);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("promotionBoostNo", promotionBoostNo);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context that is not an activity.
     */
    public static void startNewTask(Context context, String commodityId, String promotionBoostNo) {
        Intent intent = new Intent(context, SupportDetailActivity.class);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("promotionBoostNo", promotionBoostNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private String commodityId;
    private String promotionBoostNo;
    /**
     * Kept so onDestroy can unregister the same instance that initData registered.
     */
    private ShopNumManager.ShopNumListener shopNumListener;
    /**
     * Stays 0 until onListLoaded finds a promotion summary of type 12; onRefresh and onStartBoost
     * do nothing while it is 0.
     */
    private int promotionId;
    /**
     * The last commodity handed to onListLoaded, possibly null; onConfirmShops and addToCart read
     * it.
     */
    private CategoryCommoditiesResult.ListBean commodity;
    private SupportDetailPresenter presenter;
    private CartForYouAdapter cartForYouAdapter;
    private DetailHeaderAdapter headerAdapter;
    private SupportCommodityLinerAdapter commodityAdapter;
    private SupportEmptyAdapter emptyAdapter;
    private CartForUTitleAdapter cartTitleAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Cleared and refilled on every onListLoaded, so its order is always the display order.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title layout of 0 is passed because this screen uses its own iv_back and cart views.
        onCreate(savedInstanceState, R.layout.activity_support_details, 0);
    }

    /**
     * Both the network-error and the retry actions reload through getData(true), as initData does
     * on first load.
     */
    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        getData(true);
    }

    /**
     * Reads from the new intent argument, so the fields take the extras of the latest launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // No reload happens here; the onResume that follows requests the detail with these new
        // values.
        commodityId = intent.getStringExtra("commodityId");
        promotionBoostNo = intent.getStringExtra("promotionBoostNo");
    }

    @Override
    public void initData() {
        iv_back.setOnClickListener(this::onBackClick);
        // Shows the current count at once, before the listener reports any change.
        tv_cart_num.setText(ShopNumManager.getInstance().getDisplayNum());
        // The listener is stored in the field in the same expression that registers it.
        ShopNumManager.getInstance().registShopNumChangeListener(shopNumListener = (goodTotalCount, shopCartString) -> {
            setCartCount(goodTotalCount, shopCartString);
        });
        constraint_cart.setOnClickListener(this::onCartClick);

        // Read before the presenter exists, so onResume's first loadCommodityDetail has the ids.
        commodityId = getIntent().getStringExtra("commodityId");
        promotionBoostNo = getIntent().getStringExtra("promotionBoostNo");

        DecorationAnimHeader header = new DecorationAnimHeader(this);
        header.setBg(getResources().getColor(R.color.background_color));
        smartRefresh.setRefreshHeader(header);
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        smartRefresh.setEnableAutoLoadMore(false);
        // Load-more is disabled both automatically and by pull-up gesture.
        smartRefresh.setEnableLoadMore(false);
        final VirtualLayoutManager manager = new VirtualLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager);
        // All five adapters are created once here and reused by every onListLoaded rebuild.
        emptyAdapter = new SupportEmptyAdapter(this, 1);
        commodityAdapter = new SupportCommodityLinerAdapter(this, false, true, null);
        headerAdapter = new DetailHeaderAdapter(this);
        cartTitleAdapter = new CartForUTitleAdapter();
        cartForYouAdapter = new CartForYouAdapter(this);
        bindAdapter(cartForYouAdapter, 0);
        // Created last so that callbacks into this activity find the adapters already built.
        presenter = new SupportDetailPresenter(this, this);
        getData(true);
    }

    /**
     * Only the total count is displayed; displayNum is ignored. The null check covers callbacks
     * that arrive after unbind has cleared the view.
     */
    private void setCartCount(String goodTotalCount, String displayNum) {
        if (tv_cart_num != null) {
            tv_cart_num.setText(goodTotalCount);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCartClick(View view) {
        // Posts both cart refresh events before opening the cart, so the cart screen and badge
        // reload.
        BuriedPointManager.getInstance().trackEvent(this, "goods-assist-detail_cart_click");
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        Navigator.startCart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from the cart or the order
        // screen shows fresh detail.
        presenter.loadCommodityDetail(commodityId, promotionBoostNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ShopNumManager is a shared instance that holds the listener; unregistering stops
        // callbacks into a destroyed activity.
        ShopNumManager.getInstance().unregistShopNumChangeListener(shopNumListener);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Requests one page of recommended commodities for the current store, using the base
        // class's pageIndex and pageSize; the page arrives in onResultLoaded.
        presenter.searchCommodities(AppConfig2.getStoreId(), pageIndex, pageSize);
    }

    private void initListener() {
        // Despite its name, this only ends a pull-to-refresh that is still spinning.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull is ignored until a type-12 promotion id is known and commodityId is non-empty.
        if (promotionId == 0 || TextUtils.isEmpty(commodityId)) {
            return;
        }
        presenter.loadCommodityDetail(commodityId, promotionBoostNo);
    }

    @Override
    public void onListLoaded(CategoryCommoditiesResult.ListBean commodity) {
        // Every load ends a running refresh before the list is rebuilt.
        initListener();
        // Both lists are emptied so the rebuild starts from nothing. A missing commodity gives
        // [empty, title, for-you]; a normal one gives [commodity, header, title, for-you].
        adapters.clear();
        delegateAdapter.clear();
        this.commodity = commodity;
        if (this.commodity == null) {
            adapters.add(0, emptyAdapter);
        } else {
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo promotionBoostInfo = this.commodity.getPromotionBoostInfo();
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost promotionBoost = promotionBoostInfo == null ? null : promotionBoostInfo.getPromotionBoost();
            // A fail reason of 3 is shown the same way as no commodity: only the empty view,
            // without the commodity and header rows.
            if (promotionBoostInfo != null && promotionBoost != null && promotionBoost.getFailReason() == 3) {
                adapters.add(0, emptyAdapter);
            } else {
                // If several summaries have type 12, the last one wins; if none has it,
                // promotionId keeps its earlier value.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean : commodity.getPromotionSummaryInfos()) {
                    if (promotionSummaryInfosBean.getPromotionType() == 12) {
                        promotionId = promotionSummaryInfosBean.getPromotionId();
                    }
                }
                adapters.add(commodityAdapter);
                adapters.add(headerAdapter);

                // The linear adapter takes a list, so the single commodity is wrapped in a
                // one-element list.
                List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();
                commodities.add(this.commodity);
                commodityAdapter.setCommodities(commodities);
                headerAdapter.setItemData(this.commodity);
            }
        }

        adapters.add(cartTitleAdapter);
        adapters.add(cartForYouAdapter);
        delegateAdapter.setAdapters(adapters);

        // Re-attached after each rebuild so the RecyclerView uses the new adapter order.
        mRecycler.setAdapter(delegateAdapter);

        // The listener is set on every load, even when the header is not shown. Inside it,
        // commodity means this call's parameter, not the field.
        headerAdapter.setOnBtnClickListener(new DetailHeaderAdapter.BoostActionListener() {
            @Override
            public void onBuyNow() {
                if (commodity.isAvailable()) {
                    // The confirm-shop result comes back through onConfirmShops.
                    ConfirmOrderParams params = presenter.buildConfirmOrder(commodity);
                    presenter.loadConfirmShops(params, SupportDetailActivity.this);
                } else {
                    showToast("该商品无法购买");
                }
            }

            @Override
            public void onAddToCart() {
                if (commodity.isAvailable()) {
                    // The cart badge view is passed as the target view, with a quantity of 1.
                    addToCart(tv_cart_num, 1);
                } else {
                    showToast("该商品不能加入购物车");
                }
            }

            @Override
            public void onInvite() {
                if (commodity == null
                        || commodity.getPromotionBoostInfo() == null
                        || commodity.getPromotionBoostInfo().getPromotionBoost() == null) {
                    return;
                }

                // Uses the boost number from the loaded commodity, not the promotionBoostNo field.
                share(commodity.getPromotionBoostInfo().getPromotionBoost().getPromotionBoostNo());
            }

            @Override
            public void onStartBoost() {
                if (promotionId == 0 || TextUtils.isEmpty(commodityId)) {
                    return;
                }
                // The promotion id is sent as a string together with the commodity id.
                presenter.loadPromotionBoost(String.valueOf(promotionId), commodityId);
            }

            @Override
            public void onCountDownFinished() {
                if (TextUtils.isEmpty(commodityId)) {
                    return;
                }
                // When the countdown ends, the detail is reloaded with the current
                // promotionBoostNo.
                presenter.loadCommodityDetail(commodityId, promotionBoostNo);
            }
        });
    }

    private void share(String promotionBoostNo) {
        new ShareHelper().shareCommodity(this, tv_cart_num, commodity, promotionBoostNo, null, new ResultCallback<Integer>() {
            @Override
            public void onNext(Integer shareResult) {
                super.onNext(shareResult);
                // A share result of 99 is recorded as the poster-share event; any other result
                // records the other share event.
                if (shareResult.intValue() == 99) {
                    BuriedPointManager.getInstance().trackEvent(SupportDetailActivity.this, "goods-assist-detail_share-to-poster_click");
                } else {
                    BuriedPointManager.getInstance().trackEvent(SupportDetailActivity.this, "goods-assist-detail_share-to-WeChat_click");
                }
            }
        });
    }

    public void addToCart(View targetView, int quantity) {
        CommodityBinder.getInstance().addToCart(targetView, commodity, null, true, quantity, new AddShopListener() {
            @Override
            public void onAddShop(AddShopBeanRequest addShopBeanRequest) {
                ToastUtils2.getInstance().showToast("加入购物车成功");
            }

            // Cancelling the add-to-cart flow does nothing here.
            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    public void onResultLoaded(CategoryCommoditiesResult categoryCommoditiesResult) {
        if (cartForYouAdapter == null) return;
        // A null or empty page hides the recommendation title and finishes load-more after 300 ms,
        // without passing anything to executeOnLoadDataSuccess.
        if (categoryCommoditiesResult.getList() == null || categoryCommoditiesResult.getList().isEmpty()) {
            cartTitleAdapter.setShowForU(false);
            smartRefresh.finishLoadMore(300);
            return;
        }
        cartTitleAdapter.setShowForU(true);
        // The "for you" title is shown only while pages have items; isDrawDown comes from the base
        // class.
        executeOnLoadDataSuccess(categoryCommoditiesResult.getList(), categoryCommoditiesResult.getTotal(), isDrawDown);
    }

    @Override
    public void onConfirmShops(ConfirmOrderParams orderParams, List<ConfirmShopBean> confirmShops) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first confirm shop is stored in the holder, so the list must hold at least one
        // entry.
        ConfirmShopHolder.getInstance().setConfirmShop(confirmShops.get(0));
        intent.putExtra("buyNowModule", orderParams);
        // The type extra is true when the commodity has a non-empty C2M supplier id.
        intent.putExtra("type", !StringUtils.isEmpty(commodity.getC2mSupplierId()));
        intent.putExtra("confirmType", "buyNow");
        startActivity(intent);
    }

    @Override
    public void onBoostSelected(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost promotionBoost) {
        // The chosen boost is shared first. Its number then replaces promotionBoostNo, so this
        // reload and later ones use it.
        share(promotionBoost.getPromotionBoostNo());
        promotionBoostNo = promotionBoost.getPromotionBoostNo();
        if (TextUtils.isEmpty(commodityId)) {
            return;
        }
        presenter.loadCommodityDetail(commodityId, promotionBoostNo);
    }

}
