/*
 * Shows a paged list of orders for invoicing inside a pull-to-refresh layout: orders that can
 * still be invoiced when type is 0, invoice records for any other type. Every refresh resets to
 * page 1, clears the adapter and asks the presenter for that page. A refresh starts on first load,
 * from the reload button, or on a bus event with code 7 or 8. Load-more asks for the next page
 * only while the last page came back full. Results come back through the list-view callbacks
 * dataListSuccess and onError, which append rows or switch to the error view and close the pending
 * refresh or load-more. Tapping a row opens the order detail screen that matches its delivery
 * type.
 */
package app.zalletix.zpage.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.invoice.contract.InvoiceListContract;
import app.zalletix.zpage.invoice.prensenter.InvoicePresenter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceFragment extends BaseFragment implements InvoiceListContract.InvoiceListView, OnRefreshLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.empty)
    ConstraintLayout empty;
    @BindView(R.id.reLoad)
    LinearLayout reLoad;



    private InvoicePresenter presenter;
    private OrderListAdapter orderListAdapter;

    /**
     * Page number sent to the presenter, starting at 1; set back to 1 on every refresh and
     * advanced by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this is taken as the end of the data.
     */
    private int pageSize = 10;
    public static String TYPE = "type";

    /**
     * Holds only the most recently received page, not every row shown; onLoadMore checks its size
     * to decide whether another page may exist.
     */
    private List<OrderBeanRequest.ListBean> list;
    /**
     * Empty-state view built in initData and given to the adapter when a page comes back empty.
     */
    private View view;

    public static InvoiceFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 0 selects invoiceable orders; any other value selects invoice records, including the -1
     * default used when the argument is missing.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_invoice, false, true);
    }



    @Override
    public void initView() {
        super.initView();
        // Must be read before initData runs, because the empty-state text and the request kind
        // both depend on it.
        type = getArguments().getInt(TYPE, -1);
        // Paired with the unregister in onDestroy, so onEvent gets refresh requests for as long as
        // the fragment lives.
        EventBusManager.getInstance().register(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        // Pull-down goes to onRefresh(RefreshLayout) and pull-up goes to onLoadMore.
        smartRefresh.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        orderListAdapter = new OrderListAdapter(null, getActivity());
        orderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the get below against a tap arriving while the data was just cleared by a
            // refresh.
            if (ListUtils.isEmpty(orderListAdapter.getData())) return;
            OrderBeanRequest.ListBean listBean = orderListAdapter.getData().get(position);
            Intent intent = null;
            // 按配送方式打开对应的订单详情页
            switch (listBean.getDeliveryType()) {
                case 1:
                    intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                    break;
                case 2:
                    intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                    break;
                case 3:
                    intent = new Intent(mContext, OrderDetailsReachActivity.class);
                    break;
            }
            // The intent stays null for delivery types other than 1, 2 and 3, so tapping such a
            // row does nothing.
            if (intent != null) {
                intent.putExtra("orderNo", listBean.getOrderNo());
                OrderBeanRequest.ListBean.UsedCoupon usedCoupon=listBean.getUsedCoupon();
                // The coupon id is passed on only when the order has a coupon with a non-empty id.
                if (usedCoupon!=null&&!StringUtils.isEmpty(usedCoupon.getCouponId())) {
                    intent.putExtra("couponId", usedCoupon.getCouponId());
                }

                mContext.startActivity(intent);
            }
        });
        orderListAdapter.setTabType(2);
        orderListAdapter.setInvoiceType(type);
        recyclerView.setAdapter(orderListAdapter);

    }

    @Override
    public void initData() {
        // Must exist before autoRefresh below, because the refresh callback calls loadData, which
        // uses the presenter.
        presenter = new InvoicePresenter(this,getContext());
        view = LayoutInflater.from(getContext()).inflate(R.layout.empty_invoice, null, false);
        TextView emptyText = view.findViewById(app.eldatix.wanjiahui.R.id.tv_empty);
        TextView apply = view.findViewById(R.id.tvApply);
        // Type 0 gets the "no invoiceable orders" text and the customer-service prompt; every
        // other type gets the "no records" text and hides the prompt.
        emptyText.setText(type == 0 ? "您暂无可开票的订单哦～" : "您暂无开票记录哦～");
        apply.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            apply.setText(SpannableStringUtil.getColoredText("自提和配送订单暂不支持线上开票，请联系商家客服", getResources().getColor(R.color.main_color), 19, 23));
            apply.setOnClickListener(v -> {
                /* 拨打客服电话 */
                Navigator.dialPhone(Objects.requireNonNull(getActivity()), getResources().getString(R.string.channel_phone));
                BuriedPointManager.getInstance().trackEvent(getContext(), "invioce_center_contact_click");
            });
        }
        // The first load goes through the refresh listener instead of calling loadData directly,
        // so the layout is in the Refreshing state that finishReFresh checks.
        smartRefresh.autoRefresh();
        // Retries go through the same refresh path, which resets the page and clears the old rows.
        reLoad.setOnClickListener(click -> smartRefresh.autoRefresh());
    }

    private void loadData(){
//        0可开票订单 1开票记录
        presenter.loadInvoices(type == 0 ? 1 : 2,pageIndex,pageSize);

    }

    @Override
    public void dataListSuccess(OrderBeanRequest orderBeanRequest) {
        // Undoes the switch that onError makes, so a successful retry shows the list again.
        smartRefresh.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        finishReFresh();
        // A null response only closes the refresh; a pending load-more is left open.
        if (orderBeanRequest!= null) {
            list = orderBeanRequest.getList();
            if (ListUtils.isEmpty(list)){
                orderListAdapter.setEmptyView(view);
                finishLoadMore(0);
            }else{
                if (orderListAdapter != null)
                    orderListAdapter.addData(list);
                // With pageSize 10, a page of 10 rows closes load-more normally so a further pull
                // can fetch more. A page of 7 rows tells the layout that no more data exists.
                if (list.size() < pageSize) {
                    if (smartRefresh != null) smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    finishLoadMore(0);
                }
            }

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onError() {
        finishReFresh();
        finishLoadMore(0);
        // Hides the list and shows the error view; the page number is left as it was.
        smartRefresh.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    // 收到刷新事件后重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Codes 7 and 8 both trigger a refresh and other codes are ignored. The subscription runs
        // on the main thread, so these view calls are allowed.
        if (msg.getCode() == 7) {
            smartRefresh.autoRefresh();
        } else if (msg.getCode() == 8) {
           smartRefresh.autoRefresh();
        }
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the check. For example, page 1 with a full last page of
        // 10 rows moves to page 2 and loads it. A last page of 7 rows moves it back to 1 and
        // closes load-more after 200 ms.
        pageIndex=pageIndex+1;
        if (list != null && pageSize <= list.size()){
            loadData();
        }else {
            pageIndex=pageIndex-1;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Old rows are removed and the view is notified before the request, because
        // dataListSuccess only appends.
        orderListAdapter.getData().clear();
        orderListAdapter.notifyDataSetChanged();
        loadData();
    }

    private void finishLoadMore(int delay) {
        // Acts only while the layout is in the Loading state, so calling it after a refresh
        // response does nothing.
        if (null != smartRefresh && smartRefresh.getState() == RefreshState.Loading) {
            if (delay > 0) {
                smartRefresh.finishLoadMore(delay);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    private void finishReFresh(){
        // Acts only while the layout is in the Refreshing state; a load-more response leaves the
        // state unchanged.
        if (null != smartRefresh && smartRefresh.getState() == RefreshState.Refreshing){
            smartRefresh.finishRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }
}
