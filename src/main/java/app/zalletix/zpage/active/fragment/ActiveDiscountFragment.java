/*
 * Shows the items of one discount promotion as a paged list with pull-to-refresh and load-more,
 * and lets each row add its item to the cart. createView builds the adapter with its header,
 * onViewReady wires the views and both presenters, and loadData then reads the promotion id and
 * asks for page 1, so loadData needs onViewReady to have run first. Pages come back through
 * showPromotionList and are appended to listBeans. Cart additions go through AddShopCartPresenter
 * and end in onShopAdded, which posts a cart-count refresh on RxBus.
 */
package app.zalletix.zpage.active.fragment;

import android.content.Intent;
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
import app.zalletix.zpage.active.adapter.ActiveDiscountAdapter;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动折扣
 */

public class ActiveDiscountFragment extends BaseLazyFragment implements PromotionView, AddShopView, ActiveDiscountAdapter.AddClickListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefreshLayout;

    private ActiveDiscountAdapter adapter;
    private PromotionPresenter presenter;
    private AddShopCartPresenter cartPresenter;
    /**
     * Holds every page received so far; row taps look items up here by position, and onRefresh
     * empties it.
     */
    private List<PromotionListResult.ListBean> listBeans;
    /**
     * Set in loadData from the arguments, and -1 when the key is absent.
     */
    private int promotionId;
    /**
     * Page counter starting at 1: load-more adds one and refresh resets it to 1.
     */
    private int pageIndex;

    public ActiveDiscountFragment() {
        listBeans = new ArrayList<>();
        pageIndex = 1;
    }

    public static ActiveDiscountFragment newInstance(int promotionId) {
        Bundle bundle = new Bundle();
        // loadData reads this id back under the same "promotionId" key.
        bundle.putInt("promotionId", promotionId);

        ActiveDiscountFragment fragment = new ActiveDiscountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter is made here with no data so the header can be added before onViewReady
        // attaches the adapter to the RecyclerView.
        adapter = new ActiveDiscountAdapter(null);
        addDiscountHeader();
        return inflater.inflate(R.layout.fragment_active_discount, container, false);
    }

    @Override
    protected void onViewReady(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_discount);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout_activity_discount);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(this::openProductDetails);
        adapter.setAddClickListener(this);
        recyclerView.setAdapter(adapter);
        presenter = new PromotionPresenter(this);
        // The host activity must be an RxAppCompatActivity or this cast throws.
        cartPresenter = new AddShopCartPresenter(this, (RxAppCompatActivity) getActivity());
        // Registered as a lifecycle observer so the presenter receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(presenter);
    }

    private void openProductDetails(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(context, ProDetailsActivity.class);
        // The id goes as a String extra, so 1024 is sent as "1024".
        intent.putExtra("storeCommodityId", "" + listBeans.get(position).getStoreCommodityId());
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        promotionId = getArguments().getInt("promotionId", -1);
        loadPromotions(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cartPresenter.detach();
    }

    private void addDiscountHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_discount, null);
        adapter.addHeaderView(view);
    }

    @Override
    public void showPromotion(PromotionResult data) {

    }

    @Override
    public void showPromotionList(PromotionListResult data) {
        // A null or empty page marks the end: the footer shows no more data and the list is left
        // as it is.
        if (data.getList() == null || data.getList().size() == 0) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Appends rather than replaces, so page 3 lands after pages 1 and 2; the adapter is
            // handed the whole accumulated list.
            listBeans.addAll(data.getList());
            adapter.setNewData(listBeans);
        }
    }

    @Override
    public void showPromotionListPage(PromotionListResult data) {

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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it, so page 2 becomes page 3; the footer is
        // closed at once, not when the response arrives.
        pageIndex++;
        loadPromotions(pageIndex);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the request keeps the reloaded page 1 from being appended to old rows;
        // the header closes after 2500 ms whatever the response.
        pageIndex = 1;
        listBeans.clear();
        adapter.notifyDataSetChanged();
        loadPromotions(pageIndex);
        refreshLayout.finishRefresh(2500);
    }

    public void loadPromotions(int pageIndex) {
        // Asks for 30 items of page pageIndex for this promotion and the store from AppConfig2;
        // the reply arrives in showPromotionList.
        presenter.getPromotionList(new PromotionListRequest(1, promotionId, AppConfig2.getStoreId(), pageIndex, 30));
    }

    @Override
    public void onAddClick(PromotionListResult.ListBean data) {
        // Requests one unit of the row's commodity in the row's store, with the ids sent as
        // strings; the result comes back in onShopAdded.
        CartAddRequest cartAddRequest = new CartAddRequest();
        cartAddRequest.setStoreId("" + data.getStoreId());
        cartAddRequest.setCommodityId("" + data.getCommodityId());
        cartAddRequest.setCartType(1);
        cartAddRequest.setQuantity(1);
        cartPresenter.addToCart(cartAddRequest);
    }
}
