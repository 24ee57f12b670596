/*
 * Shows one tab of the user's coupons as a paged list with pull-to-refresh and load-more. The
 * couponType argument picks the tab and the status string sent in each CouponRequest. loadData
 * builds the presenter and starts a refresh; onRefresh and onLoadMore call requestCoupons, and the
 * presenter answers through onCouponsLoaded or onLoadError. These callbacks share pageIndex, which
 * is stepped back whenever a load-more is refused or fails, so the next attempt asks for the same
 * page. The presenter is created only in loadData, so no request can go out before that call.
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
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.CouponListAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

@SuppressLint("ValidFragment")
public class CouponFragment extends BaseLazyFragment implements PastCouponView, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;


    private CouponListAdapter adapter;
    /**
     * Last page received, converted to adapter beans; its size decides whether another page may
     * exist. Null until the first successful load.
     */
    private List<CouponResult.ListBean> coupons;
    private PastCouponPresenter presenter;

    /**
     * 1-based page number sent with each request; reset to 1 on every refresh.
     */
    private int pageIndex = 1;
    /**
     * Page length sent to the server and the threshold for more pages: a page shorter than 10 ends
     * paging.
     */
    private int pageSize = 10;

    /**
     * Read from the fragment arguments; 0 and 1 select the status string in requestCoupons.
     */
    private int couponType;

    public CouponFragment() {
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
        placeholderView = view.findViewById(app.eldatix.wanjiahui.R.id.placeholderView);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The creator must set arguments, because getArguments() is used without a null check; a
        // missing key falls back to 0, the first tab.
        couponType = getArguments().getInt("couponType", 0);
        adapter = new CouponListAdapter();
        adapter.setValid(true);
        // the adapter's state is the status the tab requests: 1 unused (tab 0), 0 used (tab 1)
        adapter.setCouponState(couponType == 0 ? 1 : 0);
        recyclerView.setAdapter(adapter);
        adapter.setShowEmpty(true);
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void loadData() {
        // The host must be an RxAppCompatActivity for this cast; the presenter reports back to
        // this fragment as its view.
        presenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        // autoRefresh runs onRefresh, which sends the request for page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onInvisible() {

    }

    private void requestCoupons() {
        // Page number and size go as strings along with the app-wide province; a couponType other
        // than 0 or 1 sends no request.
        if (couponType == 0) {
            presenter.loadPastCoupons(new CouponRequest("1", pageIndex + "", pageSize + "", App.getInstance().province));
        } else if (couponType == 1) {
            presenter.loadPastCoupons(new CouponRequest("0", pageIndex + "", pageSize + "", App.getInstance().province));
        }
    }

    @Override
    public void onCouponsLoaded(CouponNewResult result) {
        finishRefresh();
        // The page's coupons are read into the beans the list adapter shows.
        if (result != null && result.getList() != null) {
            // Round-tripping through JSON maps each returned item onto CouponResult.ListBean by
            // field name, so only fields whose JSON names match carry over.
            coupons = new Gson().fromJson(new Gson().toJson(result.getList()), new TypeToken<List<CouponResult.ListBean>>() {
            }.getType());
            if (adapter != null) {
                adapter.setCoupons(coupons);
            }
            // A short page is the last one: with pageSize 10, a page of 7 coupons marks no more
            // data, while a full 10 only closes the load-more footer and leaves paging open.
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
        // Only a failed load-more had advanced pageIndex, so it is stepped back; if page 3 fails,
        // pageIndex returns to 2 and the next pull asks for page 3 again.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
            finishLoadMore(0);
        }
        // Any error empties the shown list, so rows from the previous page don't stay on screen.
        if (coupons != null) {
            coupons.clear();
            if (adapter != null) {
                adapter.setCoupons(coupons);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the check so the request carries the next page number.
        pageIndex++;
        // Only a full previous page can be followed by another; otherwise the increment is undone
        // and the footer closes after 200 ms with no request sent.
        if (coupons != null && pageSize <= coupons.size()) {
            requestCoupons();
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
        requestCoupons();
    }

    /**
     * Closes the load-more footer only while it is in the Loading state; a positive delay is
     * passed on in milliseconds, and 0 closes it at once.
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
     * Ends the refresh header only while it is refreshing, so calls from load-more responses and
     * errors have no effect on it.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
