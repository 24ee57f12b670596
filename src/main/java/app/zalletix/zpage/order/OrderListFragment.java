/*
 * Lists the user's orders for one status tab inside BaseRefreshRecFragment's refresh and paging.
 * Every onResume reloads the first page. onDataPrepare asks OrderListPresenter for the base
 * class's pageIndex and pageSize, and orderListSuccess hands the page to executeOnLoadDataSuccess.
 * On tab 5, a pull-down load also requests frequently bought items, which dealCommonShop inserts
 * as a type-1 row. Row taps open a detail screen chosen by delivery type, and the adapter's
 * callbacks drive receipt confirmation and deletion through the two presenters.
 */
package app.zalletix.zpage.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderListView;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.ReceiptView;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import java.util.List;

public class OrderListFragment extends BaseRefreshRecFragment implements OrderListView, ReceiptView, OrderListAdapter.OrderActionListener {
    private static final String STATUS = "status";
    /**
     * The status filter sent with every list request. It stays 1 when no arguments are given, and
     * 1 is also the only tab that shows the loading indicator.
     */
    private int status = 1;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    private boolean isOpenReach = false;
    private OrderListAdapter orderListAdapter;
    private OrderListPresenter orderListPresenter;
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;
    /**
     * Holds the latest page from orderListSuccess; dealCommonShop checks its size before inserting
     * the extra row.
     */
    private List<OrderBeanRequest.ListBean> mListData;

    public static OrderListFragment newInstance(int status) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public OrderListFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,R.layout.fragment_order,false,true);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tv_empty.setText("您还没有相关的订单～");
        iv_empty.setImageResource(R.drawable.img_default_indent);
        tv_empty_click.setVisibility(View.GONE);
        // The adapter starts empty with tab type 1 and its action listener set, then goes to the
        // base class through initAdapter.
        orderListAdapter = new OrderListAdapter(null, getActivity());
        orderListAdapter.setListener(this);
        orderListAdapter.setTabType(1);
        initAdapter(orderListAdapter,1);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        // Delivery type 1, 2 or 3 picks the express, store-delivery or reach detail screen. Any
        // other value leaves intent null, so the tap does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ListUtils.isEmpty(OrderListFragment.this.adapter.getData())) {
                OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) OrderListFragment.this.adapter.getData().get(position);
                Intent intent = null;
                switch (orderBean.getDeliveryType()) {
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
                if (intent != null) {
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    OrderBeanRequest.ListBean.UsedCoupon couponBean = orderBean.getUsedCoupon();
                    // The coupon ID is only added when the order has a coupon with a non-empty ID.
                    if (couponBean != null && !StringUtils.isEmpty(couponBean.getCouponId())) {
                        intent.putExtra("couponId", couponBean.getCouponId());
                    }
                    OrderListFragment.this.mContext.startActivity(intent);
                }
            }

        });

        orderListPresenter = new OrderListPresenter(this);
        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);
    }

    /**
     * Reloading on every resume brings the list up to date each time the user returns to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData(true);
    }

    @Override
    public void initData() {

    }
    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void setOnRetryClick() {
        onDataPrepare(true);
    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        orderListPresenter.loadOrderList(status, pageIndex, pageSize, getActivity());
    }

    @Override
    public void orderListSuccess(OrderBeanRequest orders) {
        // The frequently-bought request is made only for tab 5 and only when isDrawDown, from the
        // base class, is true.
        if ((status == 5) && isDrawDown){     //加载常购商品
            orderListPresenter.loadCommonShop();
        }

        mListData = orders.getList();
        executeOnLoadDataSuccess(mListData,orders.getTotal(),isDrawDown);
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        // The row is inserted only when this page has orders and the result has at least 3 items.
        // At index 1 it lands after the first order; for example, [A, B] becomes [A, extra, B].
        if(mListData.size()>0 && result.getList().size()>=3){
            OrderBeanRequest.ListBean bean = new OrderBeanRequest.ListBean();
            bean.setType(1);
            orderListAdapter.setOftenBuyList(result.getList());
            orderListAdapter.addData(1,bean);
        }
    }

    @Override
    public void deleteOrderSuccess(int pos) {
        // Removes the row at the position captured when the delete was confirmed.
        orderListAdapter.remove(pos);
    }

    @Override
    public void showLoadingDialog() {
        if (status == 1) {
            showLoading();
        }
    }

    @Override
    public void hintLoadingDialog() {
        if (status == 1) {
            hintLoading();
        }
    }

    @Override
    public void onError(String error) {
        if (status == 1) {
            hintLoading();
        }
        // The error view is shown on every tab, while the loading indicator is only hidden on tab
        // 1, the only tab that showed it.
        setErrorView();
    }

    @Override
    public void onReceiptClick(OrderBeanRequest.ListBean listBean) {
        receiptGoodsPresenter.confirmReceipt(listBean.getOrderNo(), getActivity());
    }

    @Override
    public void onDeleteClick(OrderBeanRequest.ListBean listBean, int position) {
        // The delete request is only sent when the user confirms in the dialog; its listener is
        // set right after show().
        DeleteSureDialog dialog = new DeleteSureDialog(getContext());
        dialog.show();
        dialog.setOnDeleteListener(new DeleteSureDialog.OnDeleteListener() {
            @Override
            public void onDeleteClick() {
                orderListPresenter.deleteOrder(listBean.getOrderNo(), position, getActivity());
            }
        });
    }

    @Override
    public void receiptGoodsSuccess(String orderNo) {
        ToastUtils.init().show("收货成功");
        // After a confirmed receipt the list refreshes itself, so the order shows its new state.
        smartRefreshLayout.autoRefresh();
    }
}
