/*
 * Shows one paged, pull-to-refresh list of balance records for a single type, fed by
 * BalanceDetailPresenter through the BalanceDetailContract.View callbacks. newInstance stores the
 * type name and balance as arguments, and onViewReady sets up the list, the refresh header and
 * footer, and the empty view. loadData turns the type name into a numeric type and asks for page
 * 1. Refresh resets to page 1, and load more steps currentPage up to totalPage. Each reply arrives
 * in dealResult or onError, which read the refresh layout's state to know which request they
 * close.
 */
package app.zalletix.zpage.balance;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.BalanceDetailsBean;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.BalanceDetailsAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

/**
 * 余额明细
 */
public class BalanceDetailsFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener, BalanceDetailContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.balanceDetailRecycle)
    RecyclerView balanceDetailRecycle;
    @BindView(R.id.balanceDetailSmartRefresh)
    SmartRefreshLayout balanceDetailSmartRefresh;
    Unbinder unbinder;

    private static final String TYPE = "type";
    /**
     * This is the request type sent to the presenter, and it stays 0 unless the type name is a key
     * of balanceMap.
     */
    private int type = 0;
    private int currentPage = 1;
    /**
     * Holds the page count from the last non-null reply; it is 0 until the first one arrives, so
     * load more only ends with no more data before that.
     */
    private int totalPage;
    private BalanceDetailsAdapter adapter;
    private TextView emptyContent;
    private ImageView emptyImage;
    private String userBalance;
    private BalanceDetailPresenter balanceDetailPresenter;

    /**
     * The keys are the tab titles used by BalanceDetailActivity: the first title maps to 1 and the
     * second to 0.
     */
    private final HashMap<String, Integer> balanceMap = new HashMap<String, Integer>() {
        {
            put("收入", 1);
            put("支出", 0);
        }
    };

    /**
     * The "extra_balance" key written here is the one loadData reads back.
     */
    public static BalanceDetailsFragment newInstance(String typeName, String balance) {
        Bundle args = new Bundle();
        args.putString(TYPE, typeName);
        args.putString("extra_balance", balance);
        BalanceDetailsFragment fragment = new BalanceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_balance_details, container, false);
    }

    @Override
    protected void onViewReady(View mRootView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        balanceDetailRecycle.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // dealResult.
        adapter = new BalanceDetailsAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(balanceDetailRecycle);
        balanceDetailSmartRefresh.setOnRefreshLoadMoreListener(this);
        balanceDetailSmartRefresh.setRefreshHeader(new DecorationAnimHeader(getContext()));
        balanceDetailSmartRefresh.setRefreshFooter(new NormalClassifyFooter(getContext()));
        // This runs after bindToRecyclerView, since the adapter inflates a layout-id empty view
        // against the bound RecyclerView.
        initEmptyView();
    }

    @Override
    protected void loadData() {
        assert getArguments() != null;
        String typeName = getArguments().getString(TYPE);
        // Example: "收入" gives type 1, "支出" gives 0, and a null or unknown name leaves type at its
        // previous value.
        if (typeName != null && balanceMap.containsKey(typeName)) {
            type = balanceMap.get(typeName);
        }
        userBalance = getArguments().getString("extra_balance");
        // The presenter is made only here; onRefresh and onLoadMore use it, so they rely on
        // loadData having run first.
        if (balanceDetailPresenter == null) {
            balanceDetailPresenter = new BalanceDetailPresenter(this);
        }
        // Each loadData restarts paging so a reload never continues from a stale page.
        currentPage = 1;
        balanceDetailPresenter.getBalanceDetail(type, currentPage, getActivity());
    }


    /**
     * 空布局
     */
    private void initEmptyView() {
        adapter.setEmptyView(R.layout.empty_common_nothing);
        View emptyView = adapter.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyContent = emptyView.findViewById(R.id.tv_empty);
        emptyContent.setText("抱歉，暂无数据");
        emptyImage.setImageResource(R.drawable.img_default_commodity);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    protected void onInvisible() {
        // Closes any loading dialog so it does not stay on screen while this page is hidden.
        hintLoadingDialog();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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
        hintLoadingDialog();
        if (balanceDetailSmartRefresh != null) {
            // A failed load more gives back the page it claimed, so the next pull asks for the
            // same page again.
            if (balanceDetailSmartRefresh.getState() == RefreshState.Loading) {
                currentPage--;
            }
            // Both finish calls run so the layout leaves whichever state the failed request put it
            // in.
            balanceDetailSmartRefresh.finishLoadMore();
            balanceDetailSmartRefresh.finishRefresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with currentPage 2 and totalPage 2, the counter goes to 3 and fails the check.
        // It then drops back to 2, and the footer shows no more data.
        currentPage++;
        if (currentPage <= totalPage) {
            balanceDetailPresenter.getBalanceDetail(type, currentPage, getActivity());
        } else {
            currentPage--;
            balanceDetailSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        balanceDetailPresenter.getBalanceDetail(type, currentPage, getActivity());
    }

    @Override
    public void dealResult(PageInationEntity<BalanceDetailsBean> entity) {
        if (entity != null) {
            // totalPage is taken from the reply even when the views are already unbound and the
            // method returns below.
            totalPage = entity.getPages();
        }
        if (balanceDetailSmartRefresh == null) {
            return;
        }
        // The refresh layout state tells which request this reply answers: loading appends,
        // refreshing replaces; any other state (the first load from loadData) also replaces.
        switch (balanceDetailSmartRefresh.getState()) {
            case Loading:
                balanceDetailSmartRefresh.finishLoadMore();
                if (adapter != null && entity != null) {

                    adapter.addData(entity.getList());
                }
                break;
            case Refreshing:
                balanceDetailSmartRefresh.finishRefresh();
                if (adapter != null && entity != null) {

                    adapter.setNewData(entity.getList());
                }
                break;
            default:
                if (adapter != null && entity != null) {
                    adapter.setNewData(entity.getList());
                }
                break;
        }
    }


}
