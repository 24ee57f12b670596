/*
 * Lists the user's points exchange orders page by page and opens the matching detail screen when a
 * row is tapped. initView creates the presenter, registers this activity for refresh and
 * load-more, and starts an automatic refresh, which clears the rows and requests page 1. The
 * presenter answers through onOrderReady, which appends each page to the adapter. orders holds
 * only the most recent page, and onLoadMore uses its size to decide whether another page exists.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.integral.adapter.IntegralOrderListRvAdapter;
import app.zalletix.zpage.integral.contract.OrderContract;
import app.zalletix.zpage.integral.presenter.ForRecordPresenter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class IntegralOrderListActivity extends BaseActivity implements OrderContract.OrderCallback, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mmTvTitle)
    TextView mmTvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ForRecordPresenter presenter;
    private List<OrderBeanRequest.ListBean> orders;
    private IntegralOrderListRvAdapter adapter;
    /**
     * One-based page index. onRefresh resets it to 1, and onLoadMore rolls it back when no further
     * page is requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralOrderListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_integral_orderlist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        mmTvTitle.setText("兑换记录");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralOrderListRvAdapter();
        mRecycler.setAdapter(adapter);
        // Order types 6 and 12 open VipOrderDetailActivity. Other orders open a screen chosen by
        // delivery type 1, 2 or 3; any other delivery type leaves intent null, so nothing opens.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ListUtils.isEmpty(adapter.getData())) {
                OrderBeanRequest.ListBean listBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);
                Intent intent = null;
                if (listBean.getOrderType() != 6 && listBean.getOrderType() != 12) {
                    switch (listBean.getDeliveryType()) {
                        case 1:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsExpressActivity.class);
                            break;
                        case 2:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsStoreDeliveryActivity.class);
                            break;
                        case 3:
                            intent = new Intent(IntegralOrderListActivity.this, OrderDetailsReachActivity.class);
                            break;
                    }
                } else {
                    intent = new Intent(IntegralOrderListActivity.this, VipOrderDetailActivity.class);
                }
                if (intent != null) {
                    // Every detail screen gets the order number, plus the coupon id when a coupon
                    // with a non-empty id was used.
                    intent.putExtra("orderNo", listBean.getOrderNo());
                    OrderBeanRequest.ListBean.UsedCoupon usedCoupon = listBean.getUsedCoupon();
                    if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                        intent.putExtra("couponId", usedCoupon.getCouponId());
                    }
                    IntegralOrderListActivity.this.startActivity(intent);
                }
            }
        });
        // The presenter and the listener are set before autoRefresh because the refresh callback
        // calls loadOrders, which uses the presenter.
        presenter = new ForRecordPresenter(this);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void loadOrders() {
        presenter.loadOrders(pageIndex, pageSize);
    }

    /**
     * An empty page stores the empty result in orders, shows the empty view, closes any open
     * load-more and returns.
     */
    @Override
    public void onOrderReady(OrderBeanRequest response) {
        // Closes the pull-down header on every response, whether the page is empty or not.
        finishRefresh();
        if (response.getList() == null || response.getList().size() == 0) {
            orders = response.getList();
            adapter.setEmptyView(R.layout.layout_empty_integral, mRecycler);
            finishLoadMore(0);
            return;
        }
        orders = response.getList();
        if (orders != null) {
            if (adapter != null) {
                adapter.addData(orders);
            }
            // Example with pageSize 10: 10 rows keep load-more open, while 7 rows show the
            // no-more-data footer.
            if (orders.size() < pageSize) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                finishLoadMore(0);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // Another page is requested only when the last page filled pageSize; otherwise the
        // increment is undone and the footer closes after 200 ms. After an empty page, orders
        // holds that empty or null list, so no request follows.
        if (orders != null && pageSize <= orders.size()) {
            loadOrders();
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // The old rows are cleared before the request because onOrderReady only appends. Clearing
        // the backing list does not itself notify the adapter, so it is notified here.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadOrders();
    }

    /**
     * Does nothing unless a load-more is in progress. A positive duration delays closing the
     * footer by that many milliseconds.
     */
    private void finishLoadMore(int duration) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (duration > 0) {
                smartRefresh.finishLoadMore(duration);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * Returns early before the views are bound. Otherwise it closes the header, but only while a
     * refresh is running.
     */
    private void finishRefresh() {
        if (smartRefresh == null) {
            return;
        }
        if (smartRefresh.getState() == RefreshState.Refreshing)
            smartRefresh.finishRefresh();
    }
}
