/*
 * Shows one category's points commodities as a two-column staggered grid that pages on pull-up.
 * loadData, called by the lazy base fragment, reads the category and sort values from the
 * arguments and asks the presenter for page 1. onLoadMore asks for later pages while pageIndex
 * stays within maxPage. The presenter answers through onCommodityLoaded or onError, and both read
 * the same pageIndex as the request side: page 1 replaces the adapter's items and later pages
 * append to them. The grid's recycler is bound to the group id that IntegralActivity also binds on
 * its own parent list.
 */
package app.zalletix.zpage.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.integral.adapter.IntegralCommodityAdapter;
import app.zalletix.zpage.integral.contract.IntegralContract;
import app.zalletix.zpage.integral.presenter.IntegralCommodityPresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class InteGralCommodityFragment extends BaseLazyFragment implements IntegralContract.CommodityCallback, OnLoadMoreListener {

    ChildRecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;

    private LinearLayout emptyView;
    private IntegralCommodityAdapter adapter;
    private IntegralCommodityPresenter presenter;

    /**
     * Highest page index onLoadMore may request. It starts at 0 and is raised to pageIndex + 1
     * each time a full page arrives.
     */
    private int maxPage;
    private String categoryId;
    private String sortType;

    private int itemSpacing = DecorationPageHelper.getSpaceDp10();
    int sideMargin = DecorationPageHelper.getSpaceDp15();
    int gap = DecorationPageHelper.getSpaceDp5();

    /**
     * One-based index of the page last requested. Responses are read against it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;

    /**
     * Stores the category id and sort type under the same argument keys that loadData reads back,
     * so both sides must use matching keys.
     */
    public static InteGralCommodityFragment newInstance(String categoryId, String sortType) {
        Bundle args = new Bundle();
        args.putString("001", categoryId);
        args.putString("000", sortType);
        InteGralCommodityFragment fragment = new InteGralCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral, parent, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        emptyView = view.findViewById(R.id.llEmpty);
        // Only pull-up loading is enabled, and auto load-more is off, so the next page is
        // requested only when the user pulls the footer.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setEnableAutoLoadMore(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        // Two lanes, with sideMargin padding on the left and right and itemSpacing between items
        // both across and down.
        StaggeredGridLayoutHelper itemLayoutHelper = new StaggeredGridLayoutHelper();
        itemLayoutHelper.setPadding(sideMargin, 0, sideMargin, 0);
        itemLayoutHelper.setHGap(itemSpacing);
        itemLayoutHelper.setVGap(itemSpacing);
        itemLayoutHelper.setLane(2);
        adapter = new IntegralCommodityAdapter(itemLayoutHelper);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
        // The group id comes from IntegralActivity.getSpacing. When the fragment is hosted by any
        // other activity, no group is bound.
        if (getActivity() != null && getActivity() instanceof IntegralActivity) {
            recyclerView.bindGroup(((IntegralActivity) getActivity()).getSpacing());
        }
    }

    /**
     * Does nothing until loadData has created the presenter.
     */
    private void requestData() {
        if (presenter != null)
            presenter.loadCommodities(AppConfig2.getChannelId(), pageIndex, categoryId, sortType);
    }

    @Override
    protected void loadData() {
        // The arguments are read again on every load, while the presenter is created once and
        // reused.
        if (getArguments() != null) {
            categoryId = getArguments().getString("001");
            sortType = getArguments().getString("000");
        }
        if (presenter == null)
            presenter = new IntegralCommodityPresenter(this, (RxAppCompatActivity) getActivity());
        // Resetting to 1 makes the response replace the grid rather than append to it.
        pageIndex = 1;
        requestData();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: page 1 came back full, so maxPage is 2. The first pull moves pageIndex to 2 and
        // requests that page. A later pull past maxPage only closes the footer after 200 ms.
        pageIndex++;
        if (pageIndex <= maxPage) {
            requestData();
        } else {
            refreshLayout.finishLoadMore(200);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String throwable) {
        // Stepping back keeps the failed page as the next one to request, so the following pull
        // retries it.
        if (pageIndex > 1)
            pageIndex--;
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading)
            smartRefresh.finishLoadMore(false);
    }

    @Override
    public void onCommodityLoaded(ProductEntity<IntegralCommodityEntity> response) {
        // pageIndex still holds the value it had when the request was made, and that value decides
        // between replace and append.
        if (response == null || adapter == null) return;
        List<IntegralCommodityEntity> commodities = response.getList();
        if (pageIndex > 1)
            adapter.addCommodities(commodities);
        else
            adapter.setCommodities(commodities);
        // The empty view is shown only when the first page is empty; a later empty page keeps the grid.
        boolean showEmpty = pageIndex <= 1 && ListUtils.isEmpty(response.getList());
        smartRefresh.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        // A page shorter than defaultPageSize shows the no-more-data footer and leaves maxPage
        // unchanged. The footer calls are skipped unless a pull is in progress, which is the case
        // when page 1 arrives from loadData.
        if (commodities != null && commodities.size() < DecorationDataRepository.defaultPageSize) {
            if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading)
                smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // a full page means another page may follow
            maxPage = pageIndex + 1;
            if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading)
                smartRefresh.finishLoadMore();
        }
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    protected void onInvisible() {

    }
}
