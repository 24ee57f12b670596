/*
 * Shows the coupons requested with status "3" as a paged list with pull-to-refresh and load-more.
 * loadData creates the presenter and fetches page 1 directly. Later, onRefresh and onLoadMore send
 * the same request with the current pageIndex, and the presenter answers through onCouponsLoaded
 * or onLoadError. pageIndex is shared by these callbacks and is stepped back when a load-more is
 * refused or fails, so a retry asks for the same page. The presenter exists only after loadData,
 * so refresh and load-more callbacks depend on it having run.
 */
package app.zalletix.zpage.me.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.presenter.coupon.CouponRequest;
import app.zalletix.presenter.coupon.PastCouponPresenter;
import app.zalletix.presenter.coupon.PastCouponView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.me.adapter.CouponListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class PastCouponFragment extends BaseLazyFragment implements PastCouponView, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private CouponListAdapter adapter;
    /**
     * Last page received, converted to adapter beans; null until the first successful load, and
     * its size decides whether load-more sends a request.
     */
    private List<CouponResult.ListBean> coupons;
    private PastCouponPresenter presenter;
    private int pageIndex = 1;
    /**
     * Threshold compared with the size of the last page: a page with fewer than 3 coupons ends
     * paging.
     */
    private int pageSize = 3;

    public static PastCouponFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("couponType", couponType);
        PastCouponFragment fragment = new PastCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PastCouponFragment() {

    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        smartRefreshLayout = view.findViewById(app.eldatix.wanjiahui.R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new DecorationFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CouponListAdapter();
        // Puts the shared adapter in the opposite mode to CouponFragment, which passes true.
        adapter.setValid(false);
        recyclerView.setAdapter(adapter);
        adapter.setShowEmpty(true);
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void loadData() {
        // The host must be an RxAppCompatActivity for this cast. Page 1 is fetched directly rather
        // than through autoRefresh, so onRefresh does not run and the adapter is not cleared
        // before the first load.
        presenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        // The page number goes as a string, the page size as the fixed string "10", and the
        // province comes from the app instance.
        presenter.loadPastCoupons(new CouponRequest("3", pageIndex + "", "10", App.getInstance().province));
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onCouponsLoaded(CouponNewResult response) {
        finishRefresh();
        // The page's coupons are read into the beans the list adapter shows.
        if (response != null && response.getList() != null) {
            // Round-tripping through JSON maps each returned item onto CouponResult.ListBean by
            // field name, so only fields whose JSON names match carry over.
            coupons = new Gson().fromJson(new Gson().toJson(response.getList()), new TypeToken<List<CouponResult.ListBean>>() {
            }.getType());
            if (adapter != null) {
                adapter.setCoupons(coupons);
            }
            // With pageSize 3, a page of 2 coupons marks no more data; 3 or more only closes the
            // footer and leaves paging open.
            if (coupons.size() < pageSize) {
                if (adapter != null) {
                    adapter.showLoadMoreFooter();
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                finishLoadMore(0);
            }
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        finishRefresh();
        // Only a failed load-more had advanced pageIndex, so it is stepped back for the retry;
        // finishLoadMore below checks the Loading state itself, so it does nothing after a failed
        // refresh.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
        }
        finishLoadMore(0);
        // Any error empties the shown list, so stale rows don't stay visible.
        if (coupons != null) {
            coupons.clear();
            if (adapter != null) {
                adapter.setCoupons(coupons);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced first so the request carries the next page; when the last page had fewer than 3
        // coupons, the increment is undone and the footer closes after 200 ms.
        pageIndex++;
        if (coupons != null && pageSize <= coupons.size()) {
            presenter.loadPastCoupons(new CouponRequest("3", pageIndex + "", "10", App.getInstance().province));
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Paging restarts at page 1 and the adapter is emptied before the request, so the response
        // fills a clean list.
        pageIndex = 1;
        adapter.clearCoupons();
        presenter.loadPastCoupons(new CouponRequest("3", pageIndex + "", "10", App.getInstance().province));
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
     * Ends the header only while it is refreshing, so calls made after a load-more or an error
     * leave it untouched.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
