/*
 * Shows a paged list of points goods for the logged-in customer, filtered by the mark string given
 * to newInstance. initView reads the stored customer info and wires the adapter, presenter and
 * refresh layout. Its autoRefresh then triggers onRefresh, which clears the list and requests page
 * 1 through showData. The presenter replies in getPointsList, which appends each page to the
 * adapter, and onLoadMore requests the next page only after a full page. pageIndex and the last
 * page held in list are shared between these callbacks.
 */
package app.zalletix.zpage.me.fragment;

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
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.presenter.points.PointsPresenter;
import app.zalletix.presenter.points.PointsView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.IntegralGoodsAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class IntegralGoodsFragment extends BaseFragment implements PointsView, OnRefreshLoadMoreListener {

    /**
     * Filter sent with every points request; null when the fragment was created without arguments.
     */
    private String mark;
    /**
     * Most recent page as returned by the presenter; its size decides whether load-more may
     * request another page.
     */
    private List<PointsResult.ListBean> list;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    private IntegralGoodsAdapter integralGoodsAdapter;
    /**
     * Parsed once in initView from the stored customer JSON; showData reads its customer id, so it
     * must be non-null by the first request.
     */
    private LoginResult.CustomerInfoBean mCustomerInfoBean;
    private PointsPresenter mPointsPresenter;

    private int pageIndex = 1;
    private int pageSize = 10;

    public IntegralGoodsFragment() {
    }

    /**
     * Keeping mark in the arguments lets onCreate read it again when the system recreates the
     * fragment.
     */
    public static IntegralGoodsFragment newInstance(String mark) {
        Bundle args = new Bundle();
        args.putString("mark", mark);
        IntegralGoodsFragment fragment = new IntegralGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mark = getArguments().getString("mark");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_integral_goods, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        mCustomerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        // Starts empty; each page is appended with addData.
        integralGoodsAdapter = new IntegralGoodsAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(integralGoodsAdapter);

        // The host must be an RxAppCompatActivity for this cast.
        mPointsPresenter = new PointsPresenter(this, (RxAppCompatActivity) getContext());
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Comes after the listener is set, since it fires onRefresh, which sends the first
        // request.
        smartRefreshLayout.autoRefresh();
    }

    private void showData() {
        // The customer id is sent as a string, while the page number and size go as ints.
        mPointsPresenter.loadPointsList(mCustomerInfoBean.getCustomerId() + "", mark, pageIndex, pageSize);
    }

    @Override
    public void getPointsList(PointsResult pointsResult) {
        finishReFresh();
        if (pointsResult != null) {
            list = pointsResult.getList();
            if (list != null) {
                if (integralGoodsAdapter != null) {
                    // Pages are appended, so after page 2 the adapter holds both pages; only
                    // onRefresh removes rows.
                    integralGoodsAdapter.addData(list);
                }
                // A page shorter than pageSize ends paging: 4 items out of 10 disables further
                // load-more, while a full 10 only closes the footer.
                if (list.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced first so showData sends the next page number; the increment is undone, and the
        // footer closes after 200 ms, when the last page was not full.
        pageIndex++;
        if (list != null && pageSize <= list.size()) {
            showData();
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // The last page and the adapter rows are cleared here, so refreshed data replaces the
        // old data.
        if (!ListUtils.isEmpty(list)) {
            list.clear();
        }
        if (integralGoodsAdapter != null) {
            integralGoodsAdapter.getData().clear();
            integralGoodsAdapter.notifyDataSetChanged();
        }
        showData();
    }

    /**
     * Closes the footer only while it is loading; delayed is in milliseconds, and 0 closes it at
     * once.
     */
    private void finishLoadMore(int delayed) {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefreshLayout.finishLoadMore(delayed);
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Ends the header only while it is refreshing, so load-more responses leave it untouched.
     */
    private void finishReFresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Left empty; pull-to-refresh here is handled by onRefresh(RefreshLayout).
     */
    @Override
    public void onRefresh() {
    }
}
