/*
 * Lists one type of coupon in a pull-to-refresh list that pages ten items at a time. The coupon
 * type arrives through the newInstance arguments. When the fragment becomes visible, loadData
 * starts an automatic refresh, and its onRefresh callback resets to page one and asks the
 * presenter for coupons. The presenter answers through onCouponsLoaded or onLoadError, which fill
 * or extend the adapter and end the refresh and load-more animations. pageIndex and totalPages are
 * shared by these callbacks, so load-more only runs one page past the last page that returned
 * items.
 */
package app.zalletix.zpage.coupon;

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
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.presenter.coupon.CouponRequest;
import app.zalletix.presenter.coupon.PastCouponPresenter;
import app.zalletix.presenter.coupon.PastCouponView;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class CouponNewFragment extends BaseLazyFragment implements PastCouponView, OnLoadMoreListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CouponNewAdapter adapter;

    private PastCouponPresenter presenter;
    /**
     * Coupon type sent with each request; onViewCreated reads it from the "coupon" argument,
     * defaulting to 0.
     */
    private int couponType;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page load-more may request. It starts at 0, so load-more sends nothing until a first
     * page has returned items.
     */
    private int totalPages;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    public static CouponNewFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("coupon", type);
        CouponNewFragment fragment = new CouponNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        refreshLayout = view.findViewById(app.eldatix.wanjiahui.R.id.smartRefresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        refreshLayout.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        couponType = getArguments().getInt("coupon", 0);
        adapter = new CouponNewAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Lazy loading: starts an automatic refresh
     */
    @Override
    public void loadData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onViewReady(View view) {
    }

    private void loadData2() {
        if (presenter == null) {
            // Built on the first request. The hosting activity must be an RxAppCompatActivity, or
            // this cast throws.
            presenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        }
        // Every paging value goes into the request as a string; for example, type 2 and page 3
        // send "2", "3" and "10".
        presenter.loadPastCoupons(new CouponRequest(couponType + "", pageIndex + "", pageSize + "", Constants.getChannelId()));
    }

    @Override
    public void onCouponsLoaded(CouponNewResult couponListResult) {
        finishRefreshing();
        if (couponListResult == null) {
            return;
        }
        List<CouponNewVo> list = couponListResult.getList();
        if (list == null) {
            return;
        }
        if (adapter != null) {
            // Page one replaces the adapter's list, so a pull-to-refresh drops older rows; later
            // pages are passed to setData instead.
            if (pageIndex == 1) {
                adapter.resetData(list);
            } else {
                adapter.setData(list);
            }
        }

        // An empty page counts as the end: the adapter shows its end item and totalPages stays as
        // it was, so further load-more is refused. Otherwise one more page is allowed; for
        // example, page 3 with items sets totalPages to 4.
        if (list.isEmpty()) {
            if (adapter != null) {
                adapter.showMoreItem();
            }
            RefreshUtils.resetNoMoreData(refreshLayout);
        } else {
            totalPages = pageIndex + 1;
            finishRefreshDelayed(0);
        }
    }

    @Override
    public void onLoadError(Throwable error) {
        // Undoes the step taken by onLoadMore, so a retry asks for the same page again; page one
        // is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        finishRefreshing();
        finishRefreshDelayed(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Steps forward first. If the new page is past totalPages, the step is undone and only the
        // load-more animation is ended after 100 ms, with no request sent. For example, with
        // totalPages 2 and pageIndex 2, the next attempt tries 3 and rolls back to 2.
        pageIndex++;
        if (pageIndex <= totalPages) {
            loadData2();
        } else {
            pageIndex--;
            finishRefreshDelayed(100);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Any refresh restarts at page one, so onCouponsLoaded replaces the list rather than
        // extending it.
        pageIndex = 1;
        loadData2();
    }

    private void finishRefreshDelayed(int delay) {
        RefreshUtils.finishLoadMoreDelayed(refreshLayout, delay);
    }

    private void finishRefreshing() {
        RefreshUtils.finishRefresh(refreshLayout);
    }
}
