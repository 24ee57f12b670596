/*
 * Shows one page-by-page list of orders for the status code given to newInstance. initView builds
 * the adapter, routes row taps to a detail screen chosen by delivery type, and creates the list
 * and receipt presenters. Each load asks the list presenter for the current page, and
 * orderListSuccess hands the result to the base class's paging logic. Confirm taps from the
 * adapter go to the receipt presenter, and a successful receipt triggers a pull refresh. The
 * loading overlay is shown only on the status 1 tab, and both presenters are unsubscribed when the
 * view is destroyed.
 */
package app.zalletix.zpage.order;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderListView;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.ReceiptView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.adapter.OrderAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;


/**
 * 订单列表页面（按订单状态分页签）
 */

public class OrderTabItemFragment extends BaseRefreshRecFragment implements OrderListView, OrderAdapter.OnReceiptGoodsClickListener, ReceiptView {

    private OrderAdapter orderAdapter;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    private OrderListPresenter orderListPresenter;
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String STATUS = "status";

    /**
     * Stays 1 when the fragment has no arguments; it also decides whether the loading overlay is
     * shown.
     */
    private int status = 1;

    /**
     * Stores the status in the arguments Bundle rather than a field, because Android restores
     * arguments when it re-creates the fragment.
     */
    public static OrderTabItemFragment newInstance(int status) {
        OrderTabItemFragment fragment = new OrderTabItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the default status of 1 is kept.
        if (null != getArguments()) {
            status = getArguments().getInt(STATUS);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_order, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        tv_empty.setText("您还没有相关的订单～");
        iv_empty.setImageResource(R.drawable.img_default_indent);
        tv_empty_click.setVisibility(View.GONE);
        orderAdapter = new OrderAdapter(null);
        orderAdapter.setListener(this);
        initAdapter(orderAdapter, 1);
        // The lambda's adapter parameter shadows the field, so the row bean is read from the
        // adapter that was clicked; an empty data list ends the handler early.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListUtils.isEmpty(adapter.getData())) return;
            OrderBeanRequest.ListBean orderBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);
            Intent intent = null;
            // Delivery type 1 opens OrderDetailsExpressActivity, 2 opens
            // OrderDetailsStoreDeliveryActivity and 3 opens OrderDetailsReachActivity; any other
            // value leaves intent null and the tap does nothing.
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

                // The coupon id is sent only when a coupon exists and its id is non-empty, so the
                // detail screen gets no couponId extra otherwise.
                OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                    intent.putExtra("couponId", usedCoupon.getCouponId());
                }

                mContext.startActivity(intent);
            }
        });

        // onDataPrepare and onReceiptClick dereference these presenters, so they must exist before
        // the first load or confirm tap.
        orderListPresenter = new OrderListPresenter(this);
        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);

    }

    @Override
    protected void setOnNetWorkClick() {
        // A network-error tap goes back through the base class's getData with true.
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        // A retry tap skips getData and asks the presenter for the page directly.
        onDataPrepare(true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The request combines this tab's status with the base class's current pageIndex and
        // pageSize.
        orderListPresenter.loadOrderList(status, pageIndex, pageSize, getActivity());
    }

    /**
     * Both dialog buttons only dismiss the dialog, and the centre callback does nothing.
     */
    private void showHintDialog() {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext, "取消订单后该笔订单作废", "订单所用券支持退回，为避免过期请尽快\n使用", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }
        });

        hintDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before initView created the presenters.
        if (orderListPresenter != null) {
            orderListPresenter.unSubscribe();
        }
        if (receiptGoodsPresenter != null) {
            receiptGoodsPresenter.unSubscribe();
        }
    }

    @Override
    public void orderListSuccess(OrderBeanRequest orderBeanRequests) {
        // The page's list, the server total and the base class's isDrawDown flag go to the shared
        // paging code, which decides whether to replace or append rows.
        executeOnLoadDataSuccess(orderBeanRequests.getList(), orderBeanRequests.getTotal(), isDrawDown);
    }

    @Override
    public void deleteOrderSuccess(int position) {
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult categoryCommoditiesResult) {
    }

    @Override
    public void showLoadingDialog() {
        // Only the status 1 tab shows the overlay, so the other tabs load without it.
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
    public void onError(String msg) {
        // The overlay is hidden only on the tab that can show it, but every tab switches to the
        // error view.
        if (status == 1) {

            hintLoading();
        }
        setErrorView();
    }

    @Override
    public void onReceiptClick(OrderBeanRequest.ListBean position) {
        // The parameter is named position but carries the whole order bean, and its order number
        // identifies the order to confirm.
        receiptGoodsPresenter.confirmReceipt(position.getOrderNo(), getActivity());
    }

    @Override
    public void receiptGoodsSuccess(String data) {
        FToastUtils.init().setGrivity(Gravity.CENTER).show("收货成功");
        // Auto-refresh reloads the list so the confirmed order shows its new status.
        smartRefreshLayout.autoRefresh();
    }
}
