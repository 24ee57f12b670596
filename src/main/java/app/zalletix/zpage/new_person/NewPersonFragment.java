/*
 * Shows one promotion's commodities in a list with pull-to-refresh and load-more. loadData makes
 * the first request through ShopCartPresenter.loadPromotedItem. Its first callback stores
 * categoryResult, total and pageIndex = 1 and fills the adapter, and its second callback decides
 * the header text or removes the header. Later refreshes and pages go through
 * SpikeCommodityPresenter.loadCommodities and come back through onCommoditiesLoaded or onError.
 * Both gestures only close their spinner until the first load has set categoryResult. Page-view
 * analytics start in onResume and end in onPause.
 */
package app.zalletix.zpage.new_person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceNewCustomerInfo;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.presenter.shopcart.ShopCartPresenter;
import app.zalletix.view.controls.PromotionHeadView;
import app.zalletix.zpage.active.presenter.PromotionContract;
import app.zalletix.zpage.active.presenter.PromotionPresenter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.spike.SpikeCommodityPresenter;
import app.zalletix.zpage.spike.SpikeContract;
import app.draleria.bussinessutils.utils.ListUtils;

import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONObject;

public class NewPersonFragment extends BaseLazyFragment implements PromotionContract.PromotionView, SpikeContract.CommodityView, OnRefreshLoadMoreListener {
    private NewPersonAdapter newPersonAdapter;
    /**
     * Starts at 0. The first load and onRefresh set it to 1, and onLoadMore increments it before
     * requesting a page.
     */
    private int pageIndex = 0;
    private SpikeCommodityPresenter spikePresenter;
    /**
     * Null until the first load succeeds. It gates refresh, load-more and the page-end analytics,
     * and supplies the promotion ID for every later request.
     */
    private CategoryCommoditiesResult categoryResult;
    /**
     * Used as the highest page number onLoadMore may request. It is taken from the first load and
     * then overwritten by each onCommoditiesLoaded.
     */
    private int total;

    private PromotionPresenter promotionPresenter;
    RecyclerView recyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private PromotionHeadView headView;

    /**
     * The ID is stored under "promotionId", the key loadData reads back.
     */
    public static NewPersonFragment newInstance(String param1) {
        Bundle args = new Bundle();
        NewPersonFragment fragment = new NewPersonFragment();
        args.putString("promotionId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_person, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The adapter must exist before initHeaderView, which adds the header view to it.
     */
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefresh);
        newPersonAdapter = new NewPersonAdapter(null);
        mSmartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new DecorationFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(NewPersonFragment.this);
        initHeaderView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newPersonAdapter);
        BaseDecoration baseDecoration = new BaseDecoration(3, (int) getResources().getDimension(R.dimen.dp_10));
        baseDecoration.setSkipLast(true);
        recyclerView.addItemDecoration(baseDecoration);
    }

    private void initHeaderView() {
        headView = new PromotionHeadView(getContext());
        newPersonAdapter.addHeaderView(headView);
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    protected void loadData() {
        // Defaults to an empty ID when there are no arguments. getString can still return null if
        // the key is absent from the bundle.
        String promotionId = "";
        if (getArguments() != null) {
            promotionId = getArguments().getString("promotionId");
        }

        //获取数据
        ShopCartPresenter.loadPromotedItem(getActivity(), promotionId,
                new ResultCallback<CategoryCommoditiesResult>() {

                    @Override
                    public void onNext(CategoryCommoditiesResult categoryCommoditiesResult) {
                        super.onNext(categoryCommoditiesResult);
                        categoryResult = categoryCommoditiesResult;
                        total = categoryResult.getTotal();
                        // Marks page 1 as loaded, so the next load-more asks for page 2.
                        pageIndex = 1;
                        newPersonAdapter.setNewData(categoryCommoditiesResult.getList());
                    }
                }, new ResultCallback<List<PromotionBean>>() {
                    @Override
                    public void onNext(List<PromotionBean> promotionBeans) {
                        super.onNext(promotionBeans);
                        // The header only shows the one-per-person text when the first bean's
                        // limit is exactly 1. An empty list removes every header, and any other
                        // limit leaves the header unchanged.
                        if (!ListUtils.isEmpty(promotionBeans)) {
                            PriceNewCustomerInfo priceNewCustomerInfo = promotionBeans.get(0).getPriceNewCustomerInfo();
                            if (priceNewCustomerInfo != null && priceNewCustomerInfo.getLimitCommodityNum() == 1) {
                                if (headView != null) {
                                    headView.showNewPerson("特价一人限定一份");
                                }
                            }
                        } else {
                            newPersonAdapter.removeAllHeaderView();
                        }
                    }
                });
        // Refresh and load-more call spikePresenter only after categoryResult is set by the
        // callback above.
        promotionPresenter = new PromotionPresenter(this, getActivity());
        spikePresenter = new SpikeCommodityPresenter(this, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().trackPageStart("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end tracking is skipped while no data has loaded. When it runs, the JSON carries
        // the promotion ID; JSONObject.put can throw JSONException, which is caught here.
        if (categoryResult != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("活动ID", categoryResult.getPromotionId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            BuriedPointManager.getInstance().trackPageEnd("sale_price_view", json);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a first result there is no promotion ID to page with, so the footer is simply
        // closed.
        if (categoryResult == null) {
            finishLoading(0);
            return;
        }
        // pageIndex is incremented before the request. For example, with total 3 and pageIndex 3
        // it becomes 4, fails the check, drops back to 3 and closes the footer after 200 ms.
        pageIndex++;
        if (pageIndex <= total) {
            spikePresenter.loadCommodities(String.valueOf(categoryResult.getPromotionId()), pageIndex, false);
        } else {
            --pageIndex;
            finishLoading(200);
        }
    }

    /**
     * Acts only while the layout is in the Loading state. A duration of 0 finishes at once, and a
     * positive value is passed to finishLoadMore as a delay.
     */
    private void finishLoading(int animationDuration) {
        if (mSmartRefreshLayout != null)
            if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                if (animationDuration > 0)
                    mSmartRefreshLayout.finishLoadMore(animationDuration);
                else mSmartRefreshLayout.finishLoadMore();
            }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (categoryResult == null) {
            finishRefreshing();
            return;
        }
        // A refresh always restarts at page 1, which makes onCommoditiesLoaded replace the list
        // instead of appending to it.
        pageIndex = 1;
        spikePresenter.loadCommodities(String.valueOf(categoryResult.getPromotionId()), pageIndex, false);
    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading2();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading2();
    }


    @Override
    public void onError(String error) {
        hintLoadingDialog();
        // pageIndex is rolled back only when a load-more failed, so that retrying asks for the
        // same page. After a failed refresh it stays at 1.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            --pageIndex;
        }
        finishLoading(0);
        finishRefreshing();
    }


    private void finishRefreshing() {
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onCommoditiesLoaded(int total, List<CategoryCommoditiesResult.ListBean> commodities) {
        finishLoading(0);
        finishRefreshing();
        // The total from each response replaces the earlier one, so the paging limit follows the
        // latest server count.
        this.total = total;
        if (null != newPersonAdapter) {
            // Pages after the first are appended. On page 1, coming from a refresh, the data
            // replaces the whole list.
            if (pageIndex > 1) {
                newPersonAdapter.addData(commodities);
            } else {
                newPersonAdapter.setNewData(commodities);
            }
        }
    }

    /**
     * Left empty: this screen's data arrives through the callbacks given to loadPromotedItem and
     * through onCommoditiesLoaded.
     */
    @Override
    public void onPromotionSuccess(List<PromotionBean> promotionBeans) {
    }

    @Override
    public void onCategoryCommoditiesSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
    }

    @Override
    protected void onInvisible() {

    }
}
