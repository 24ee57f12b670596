/*
 * Shows the details of a delivery order and the actions on it: cancel, confirm receipt, delete,
 * share, contact the store, resume a third-party payment and open a share coupon package. initView
 * builds the list with a header and footer, creates the presenters and wires the listeners, and
 * onResume reloads the details each time the screen returns. showOrderDetails stores the result in
 * orderDetails; for order type 10 it waits for showDepositInfo before filling the list, header and
 * footer, while other types fill them at once. tradeNo and the pay dialog track a pending payment
 * and are cleared by resetTradeState on error, success, known result and destroy.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.AnimationHelper;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.order.OrderBackContract;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.ReceiptView;
import app.zalletix.presenter.order.cancel.CancelView;
import app.zalletix.presenter.order.cancel.RefundView;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PayView;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.order.a.CouponCallbacks;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter;
import app.zalletix.zpage.order.widget.CancelOrderDialog;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.zalletix.zpage.order.widget.Footer_CommonLayout;
import app.zalletix.zpage.order.widget.Header_ExpressLayout;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 说明：快递订单详情页面
 */
public class OrderDetailsExpressActivity extends BaseActivity implements RefundView.RefundCallback,
        CancelView, CancelView.CancelCallback,
        OrderBackContract.OrderBackView,
        ReceiptView,
        PayView,
        CouponCallbacks.CouponPackageCallback {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_order_details)
    RecyclerView rv_order_details;
    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    @BindView(R.id.tv_call)
    TextView tv_call;

    //订单号
    private String orderNo;
    /**
     * Holds the gift-flattened items of the latest details; handed to the cancel dialog and cut to
     * three for the list.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    //presenter
    private OrderDetailsPresenter detailsPresenter;
    private OrderCancelRefundsPresenter cancelRefundsPresenter;
    private OrderCancelOrderPresenter cancelOrderPresenter;
    private OrderReceiptGoodsPresenter receiptPresenter;
    private PayPresenter payPresenter;
    /**
     * One instance kept across loads: showDepositInfo refills it and the footer binds it for type
     * 10 orders.
     */
    private OrderDetailsDepositBean depositBean = new OrderDetailsDepositBean();
    //支付的订单号
    private String tradeNo;
    private ThirdPayExceptionDialog thirdPayDialog;
    /**
     * Read from the intent and passed unchanged to the bottom action layout whenever an order is
     * bound.
     */
    private String couponId;
    private CouponPackageBean couponPackage;
    private OrderDetailsAdapter adapter;
    /**
     * True while the floating coupon icon sits in place; the scroll listener checks it so the
     * slide-out animation runs once per scroll gesture rather than on every scrolled event.
     */
    private boolean moveIconVisible = true;
    private Header_ExpressLayout headerLayout;
    private Footer_CommonLayout footerLayout;
    private ShareGiveDialog shareGiveDialog;
    private OrderSharePacketPresenter sharePacketPresenter;
    /**
     * Null until the first details result arrives; callStore and onPause return early while it is
     * null, and the other handlers read it directly.
     */
    private OrderDetailsBeanRequest orderDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");

        // The extras are read first so orderNo and couponId are already set when the base setup
        // runs.
        onCreate(savedInstanceState, R.layout.activity_express, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("订单详情");

        rv_order_details.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);

        headerLayout = new Header_ExpressLayout(this);
        footerLayout = new Footer_CommonLayout(this);
        // Added as adapter header and footer views, so they scroll with the items and are rebound
        // in place on each reload.
        adapter.addHeaderView(headerLayout);
        adapter.addFooterView(footerLayout);

        adapter.setOnItemClickListener((adapter1, view, position) -> OrderDetailsExpressActivity.this.onItemClick(adapter1, view, position));

        // The presenters are created before the bottom-layout listener that calls them is
        // registered.
        initPresenters();

        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OrderActionListener() {

            @Override
            public void onCancelOrder(String orderNo) {
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog();
                // A missing store gives an empty store id to the dialog.
                String storeId = orderDetails.getStore() != null ? String.valueOf(orderDetails.getStore().getStoreId()) : "";
                cancelOrderDialog.setData(orderItems, storeId, orderDetails.isHelp);
                cancelOrderDialog.show(getSupportFragmentManager(), null);
                cancelOrderDialog.setOnSureClickListener(new CancelOrderDialog.OnSureClickListener() {
                    @Override
                    public void onClick(boolean isSureDialog) {
                        // The cancel request only runs after the user confirms in the dialog; the
                        // outcome arrives in onCancelled, which reloads the details.
                        cancelOrderPresenter.cancelOrder(orderNo, OrderDetailsExpressActivity.this);
                    }
                });
            }

            @Override
            public void onConfirmReceipt(String orderNo) {
                receiptPresenter.confirmReceipt(orderNo, OrderDetailsExpressActivity.this);
            }

            @Override
            public void onDeleteOrder(OrderDetailsBeanRequest orderDetails) {
                DeleteSureDialog dialog = new DeleteSureDialog(OrderDetailsExpressActivity.this);
                dialog.show();
                dialog.setOnDeleteListener(() -> {
                    // Deletion likewise waits for confirmation in DeleteSureDialog.
                    detailsPresenter.deleteOrder(orderDetails.getOrderNo(), OrderDetailsExpressActivity.this);
                });
            }

            @Override
            public void onShareOrder(OrderDetailsBeanRequest orderDetails) {
                detailsPresenter.showSharePop(OrderDetailsExpressActivity.this, layout_details_status, orderDetails.getOrderNo());
            }
        });

        tv_call.setOnClickListener(v -> onCallClick(v));

        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy != 0 skips callbacks that report no movement; the icon slides out on the
                // first real scroll and slides back once scrolling goes idle.
                if (dy != 0 && moveIconVisible) {
                    if (iv_move != null) {
                        AnimationHelper.slideRight(iv_move);
                    }
                    moveIconVisible = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        AnimationHelper.slideBack(iv_move);
                    }
                    moveIconVisible = true;
                }
            }
        });
        iv_move.setOnClickListener(v -> onMoveClick(v));
    }

    /**
     * Type 7 orders don't open the product page; every other type opens it with the tapped item's
     * commodity id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderItem orderItem = (OrderItem) adapter.getData().get(position);
        if (orderDetails.getOrderType() != 7) {
            ProDetailsActivity.start(OrderDetailsExpressActivity.this, orderItem.getCommodityId());
        }
    }

    private void onCallClick(View view) {
        callStore();
    }

    /**
     * The dialog is created lazily and reused; the coupon package is set after each show and is
     * null if none has loaded yet.
     */
    private void onMoveClick(View view) {
        if (shareGiveDialog == null) {
            shareGiveDialog = new ShareGiveDialog(OrderDetailsExpressActivity.this);
        }
        if (shareGiveDialog != null && !shareGiveDialog.isShowing()) {
            shareGiveDialog.show();
            shareGiveDialog.setCouponPackage(couponPackage);
        }
    }

    /**
     * When isPlatFormC2m is true the user always chats with the store; otherwise chat opens only
     * if Navigator reports the service as shown, else a call dialog uses the store contact or,
     * when it is missing, the channel phone string. A chat path with no store does nothing.
     */
    private void callStore() {
        if (orderDetails == null) {
            return;
        }
        if (orderDetails.isPlatFormC2m()) {
            if (orderDetails.getStore() != null) {
                ServiceChatHelper.getInstance().startChatWithStore(this, orderDetails.isPlatFormC2m(), orderDetails.getStore().getStoreNo(), orderNo);
            }
        } else {
            if (Navigator.isServiceShown(this)) {
                if (orderDetails.getStore() != null) {
                    ServiceChatHelper.getInstance().startChatWithStore(this, orderDetails.isPlatFormC2m(), orderDetails.getStore().getStoreNo(), orderNo);
                }
            } else {
                String phone;
                if (orderDetails.getStore() != null && orderDetails.getStore().getStoreContact() != null) {
                    phone = orderDetails.getStore().getStoreContact();
                } else {
                    phone = getResources().getString(R.string.channel_phone);
                }
                ServiceChatHelper.getInstance().showCallDialog(this, phone);
            }
        }
    }

    private void initPresenters() {
        detailsPresenter = new OrderDetailsPresenter(this);
        cancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        cancelOrderPresenter = new OrderCancelOrderPresenter(this);
        receiptPresenter = new OrderReceiptGoodsPresenter(this);
        payPresenter = new PayPresenter(this, this);
        if (sharePacketPresenter == null)
            sharePacketPresenter = new OrderSharePacketPresenter(this);
        sharePacketPresenter.loadSharePacket(orderNo);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens appear when this one returns.
        detailsPresenter.loadOrderDetails(orderNo, this);
        BuriedPointManager.getInstance().track("order_unpaid");
        // Also re-offers the pending third-party payment check each time the activity comes back.
        showThirdPayDialog();
    }

    @Override
    public void onPayFail() {
        showThirdPayDialog();
    }

    private void showThirdPayDialog() {
        // The dialog appears only when third-party pay is ready, a trade number has come in
        // through dealTradeNo and the presenter does not report it paid; confirming queries that
        // trade's result.
        if (payPresenter.isThirdPayReady()) {

            if (!StringUtils.isEmpty(tradeNo) && !payPresenter.isPaid()) {
                // Copied to a final local so the listener queries the trade captured now, even if
                // tradeNo is cleared before the user confirms.
                final String payTradeNo = tradeNo;
                thirdPayDialog = DialogFactory.getInstance().createThirdPayExceptionDialog(this);
                thirdPayDialog.setFinishListener(() -> {
                    payOrder(payTradeNo);
                }).show();
            }
        }
    }

    private void payOrder(String tradeNo) {
        payPresenter.queryThirdPayResult(tradeNo);
    }

    /**
     * Reused backing list for the first-three view; limitItems and loadItems clear and refill it.
     */
    List<OrderItem> limitedItems = new ArrayList<>();

    /**
     * Lists longer than three are cut to their first three items, so five items give indices 0 to
     * 2; lists of three or fewer are returned as they are, without a copy.
     */
    private List<OrderItem> limitItems(List<OrderItem> orderItems) {
        limitedItems.clear();
        if (orderItems.size() > 3) {
            for (int i = 0; i < 3; i++) {
                limitedItems.add(orderItems.get(i));
            }
            return limitedItems;
        } else {
            return orderItems;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracked properties need the loaded order status, so nothing is sent before details
        // arrive.
        if (orderDetails == null) {
            return;
        }
        JSONObject object = new JSONObject();
        // A failure reading the stored customer info or vip name is caught and printed, and the
        // event is still tracked with whatever properties were put before it.
        try {
            object.put("会员属性", new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipName());
            object.put("订单状态", orderDetails.getOrderStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuriedPointManager.getInstance().trackWithProperties("order_unpaid", object);
    }


    /**
     * 刷新头部信息
     */
    private void refreshHeader() {
        if (headerLayout == null) {
            return;
        }
        headerLayout.bindOrderDetails(orderDetails);
        // The header's delivery callback reloads the whole order.
        headerLayout.setOnHeaderDeliveryListener(() -> {
            reloadOrder();
        });
    }

    private void reloadOrder() {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * 刷新底部信息
     */
    private void refreshFooter(int orderType) {
        if (footerLayout == null) return;
        // Type 10 binds the deposit bean filled by showDepositInfo and other types bind the order
        // details; the footer click switches between the full list and the first three.
        if (orderType == 10) {
            footerLayout.bindDepositOrder(depositBean);
        } else {
            footerLayout.bindExpressOrder(orderDetails);
        }
        footerLayout.hideOutOfStock();
        footerLayout.setOnFooterClickListener(reset -> loadItems(reset));
    }

    /**
     * reset false appends items from index 3 onward after the three already shown, so an order of
     * 5 items grows to all 5; reset true replaces the list with the first three again.
     */
    private void loadItems(boolean reset) {
        if (!reset) {
            List<OrderItem> list = new ArrayList<>();
            for (int i = 3; i < orderDetails.getOrderItems().size(); i++) {
                list.add(orderDetails.getOrderItems().get(i));
            }
            adapter.addData(list);
        } else {
            limitedItems.clear();
            for (int i = 0; i < 3; i++) {
                limitedItems.add(orderDetails.getOrderItems().get(i));
            }
            adapter.setNewData(limitedItems);
        }
    }

    @Override
    public void onError(String error) {
        // Any presenter error drops the pending trade and closes the pay dialog.
        resetTradeState();
    }

    @Override
    public void onRefunded(String refundMsg) {
        ToastUtils.init().show(refundMsg);
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    @Override
    public void onCancelled(OrderCancleBeanRequest cancleDataBean) {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * 刷新支付时间
     */
    @Override
    public void onGetPayTime(String payTime) {
        if (headerLayout == null) {
            return;
        }
        // Only updates the pay-time row of the existing header; the pay time is requested in
        // showOrderDetails for status 1 orders.
        headerLayout.getPayTimeLayout().setPayTime(payTime);
    }

    @Override
    public void paySuccess() {
        resetTradeState();
        tradeNo = null;
    }

    private void resetTradeState() {
        tradeNo = null;
        dismissThirdPayDialog();
    }

    private void dismissThirdPayDialog() {
        if (thirdPayDialog != null && thirdPayDialog.isShowing()) {
            thirdPayDialog.dismiss();
        }
    }

    @Override
    public void onThirdPayFailed() {
        // Only the trade number is cleared here; an open pay dialog stays on screen.
        tradeNo = null;
    }


    @Override
    public void receiptGoodsSuccess(String orderNo) {
        ToastUtils.init().show("收货成功");
        // Reloads with the activity's own order number, not the one reported back.
        detailsPresenter.loadOrderDetails(this.orderNo, this);
    }

    @Override
    public void showOrderDetails(OrderDetailsBeanRequest data) {
        if (adapter != null) {
            orderDetails = data;
            // Items are replaced with the adapter's list flattened with gifts before orderItems
            // and the list read them.
            orderDetails.setOrderItems(adapter.flattenWithGifts(data.getOrderItems()));
            // Type 10 orders bind the bottom layout later in showDepositInfo, together with the
            // deposit data.
            if (data.getOrderType() != 10) {
                layout_details_status.bindOrder(orderDetails, couponId, layout_details_status);
            }
            orderItems = orderDetails.getOrderItems();
            if (data.getGroupInfo() != null) {
                adapter.setGroupSize(data.getGroupInfo().getGroupNumber());
            }
            adapter.setPriceMode(data.getOrderType());
            if (data.getOrderType() == 10) {
                // For type 10 the list, header and footer are filled only once deposit info
                // arrives in showDepositInfo.
                detailsPresenter.loadDepositInfo(orderNo, this);
            } else {
                adapter.setNewData(limitItems(orderItems));
                refreshHeader();
                refreshFooter(data.getOrderType());
            }
            // Status 1 requests the pay time, which returns through onGetPayTime into the header.
            if (orderDetails.getOrderStatus() == 1) {
                payPresenter.queryPayTime(orderDetails.getOrderNo());
            }
        }
    }

    @Override
    public void showDepositInfo(DepositInfoBean depositInfoBean) {
        // Ignored until both deposit info and order details are present and the header exists.
        if (depositInfoBean != null && orderDetails != null) {
            if (headerLayout == null) return;
            depositBean.setDepositInfoBean(depositInfoBean);
            depositBean.setDetailsBean(orderDetails);
            layout_details_status.bindDepositOrder(depositBean, couponId, layout_details_status);
            headerLayout.bindDepositDetails(depositBean);
            headerLayout.setOnHeaderDeliveryListener(() -> {
                reloadFromHeader();
            });
            adapter.setNewData(limitItems(orderItems));
            refreshFooter(orderDetails.getOrderType());
        }
    }

    private void reloadFromHeader() {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }


    @Override
    public void onComplete() {
        finishAnimation();
    }


    @Override
    public void dealTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }


    @Override
    public void onIntegralPaySuccess() {

    }

    @Override
    public void onThirdPayKnown(ThirdPayResultBean thirdPayResultBean) {
        // A known third-party result opens the pay result page with its status and trade number,
        // then clears the trade state and closes this page.
        PaySuccessActivity.startWithTrade(this, thirdPayResultBean.getTradeStatus(), thirdPayResultBean.getTradeNo(), null);
        resetTradeState();
        finishAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open pay dialog and drops the trade number when the activity is destroyed.
        resetTradeState();
    }

    @Override
    public void onCouponLoaded(CouponPackageBean couponPackageBean) {
        if (couponPackageBean != null) {
            couponPackage = couponPackageBean;
            // The icon shows only for status 1 packages that still have claims left: 2 received of
            // 3 allowed shows it, while 3 of 3 hides it.
            if (couponPackage.getStatus() == 1 && couponPackage.getHasReceiveNum() < couponPackage.getCanReceiveNum()) {
                iv_move.setVisibility(View.VISIBLE);
                // the dialog is only created on first click, which then sets the coupon itself
                if (shareGiveDialog != null) {
                    shareGiveDialog.setCouponPackage(couponPackage);
                }
            } else {
                iv_move.setVisibility(View.GONE);
            }
        } else {
            iv_move.setVisibility(View.GONE);
        }
    }


    @Override
    public void showWriteStores(List<WriteStoreVo.ListBean> writeStoreVoList) {

    }

    @Override
    public void showThirdDelivery(ThirdDeliveryInfoBean thirdDeliveryInfoBean) {

    }

    @Override
    public void showSelfPickTime(SelfPickBackTimeVo selfPickBackTimeVo) {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }
}
