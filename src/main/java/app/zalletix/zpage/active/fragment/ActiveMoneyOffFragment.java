/*
 * Shows the items of one money-off promotion as a paged list, 10 per page, under a header with the
 * activity rules, with pull-to-refresh and load-more. onViewReady builds the views, adapter and
 * presenters; loadData then reads the promotion id and name and requests page 1. Pages arrive in
 * showPromotionListPage and are appended to listBeans. Adding to the cart is driven by
 * ActiveMoneyEvent.AddShopCartEvent on RxBus, and the fragment is registered for it from onStart
 * until onDestroyView. An analytics timer runs from onResume to onPause and is tagged with the
 * promotion id and name.
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.presenter.promotion.PromotionListRequest;
import app.zalletix.presenter.promotion.PromotionPresenter;
import app.zalletix.presenter.promotion.PromotionView;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopView;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.zpage.active.adapter.ActiveMoneyOffAdapter;
import app.zalletix.zpage.active.event.ActiveMoneyEvent;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满减
 */

public class ActiveMoneyOffFragment extends BaseLazyFragment
        implements PromotionView, AddShopView, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefreshLayout;

    private ActiveMoneyOffAdapter adapter;
    private PromotionPresenter presenter;
    private AddShopCartPresenter cartPresenter;
    /**
     * Holds every page received so far; onEvent also checks it to decide whether an event's item
     * belongs to this tab.
     */
    private List<PromotionListResult.ListBean> listBeans;
    private int pageIndex;
    private int promotionId;
    /**
     * Used only to tag the analytics timer in onPause.
     */
    private String promotionName;

    public ActiveMoneyOffFragment() {
        listBeans = new ArrayList<>();
        pageIndex = 1;
    }

    public static ActiveMoneyOffFragment newInstance(int promotionId, String promotionName) {
        Bundle bundle = new Bundle();
        bundle.putInt("promotionId", promotionId);
        // loadData reads both values back under these keys.
        bundle.putString("promotionName", promotionName);

        ActiveMoneyOffFragment fragment = new ActiveMoneyOffFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription starts in onStart so onEvent can receive events, and it is removed in
        // onDestroyView.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_money_off, container, false);
    }

    @Override
    protected void onViewReady(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_group);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout_activity_money_off);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created with no data and attached before addRuleHeader, which needs the adapter to
        // exist.
        adapter = new ActiveMoneyOffAdapter(null);
        recyclerView.setAdapter(adapter);
        addRuleHeader();
        presenter = new PromotionPresenter(this);
        getLifecycle().addObserver(presenter);
        // The context must be an RxAppCompatActivity or this cast throws.
        cartPresenter = new AddShopCartPresenter(this, (RxAppCompatActivity) getContext());
    }

    @Override
    public void loadData() {
        promotionId = getArguments().getInt("promotionId", -1);
        promotionName = getArguments().getString("promotionName");
        // The first page is requested before the refresh listener is set, so pull-to-refresh and
        // load-more only take effect after loadData.
        loadPage(pageIndex);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new MRefreshHeader(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cartPresenter.detach();
        RxBus.getDefault().unRegister(this);
    }

    private void addRuleHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_money_off, null);
        ExpandableTextView description = view.findViewById(R.id.etv);
        // The rule text is fixed here and is not taken from the promotion response.
        description.setText("活动规则：满299元减30；满350元减50；满399元减\n60；满499元减100；满550元减200；\n");
        adapter.addHeaderView(view);
    }

    @Override
    public void showPromotionList(PromotionListResult data) {

    }

    @Override
    public void showPromotionListPage(PromotionListResult datas) {
        // Replies come here because loadPage calls getPromotionListPage; an empty or null page
        // leaves the list untouched and does not mark the end of data.
        if (!ListUtils.isEmpty(datas.getList())) {
            listBeans.addAll(datas.getList());
            adapter.setNewData(listBeans);
        }
    }

    @Override
    public void showPromotion(PromotionResult data) {

    }

    @Override
    public void showLoadingDialog() {
        showLoading2();
    }

    @Override
    public void hintLoadingDialog() {
        hideLoading();
    }

    @Override
    public void onError(String errorMessage) {
        hideLoading();
    }

    /** A row's + (ActiveMoneyOffAdapter posts it): the goods go into the cart, once, by the tab that lists them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveMoneyEvent.AddShopCartEvent event) {
        // Membership uses the beans' equals, so an item listed by another tab is ignored here.
        if (!listBeans.contains(event.activeBean)) return;
        // Requests one unit of the item, with the ids sent as strings; the reply comes back in
        // onShopAdded.
        CartAddRequest request = new CartAddRequest();
        request.setStoreId("" + event.activeBean.getStoreId());
        request.setCommodityId("" + event.activeBean.getCommodityId());
        request.setCartType(1);
        request.setQuantity(1);
        cartPresenter.addToCart(request);
    }

    @Override
    public void onShopAdded(AddShopBeanRequest data) {
        if (data != null) {
            // Lets RxBus subscribers refresh the cart count.
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            ToastUtils.init().show("加入购物车成功！");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it; the footer closes at once, not when the
        // reply arrives.
        pageIndex++;
        loadPage(pageIndex);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying the list first keeps the reloaded page 1 from following old rows; the header
        // closes after 2500 ms whatever the reply.
        pageIndex = 1;
        listBeans.clear();
        adapter.notifyDataSetChanged();
        loadPage(pageIndex);
        refreshLayout.finishRefresh(2500);
    }

    public void loadPage(int pageIndex) {
        // Asks for 10 items of page pageIndex for this promotion and the store from AppConfig2.
        presenter.getPromotionListPage(new PromotionListRequest(5, promotionId, AppConfig2.getStoreId(), pageIndex, 10));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the sale_price_view timer on every resume, and onPause ends it.
        BuriedPointManager.getInstance().trackTimerStart("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        // If a put throws, the stack trace is printed and the timer still ends with the properties
        // set so far.
        JSONObject propertys = new JSONObject();
        try {
            propertys.put("活动ID", promotionId);
            propertys.put("活动名称", promotionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuriedPointManager.getInstance().trackTimerEnd("sale_price_view", propertys);
    }
}
