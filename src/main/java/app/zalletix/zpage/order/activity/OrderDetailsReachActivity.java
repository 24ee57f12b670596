/*
 * Shows one self-pickup order, loaded by order number, as a header, an item list and a footer,
 * with a bottom action bar for cancelling, deleting and sharing. Every load ends in
 * showOrderDetails, which stores the order and rebinds the screen through bindOrderDetails;
 * deposit orders (type 10) wait for a second deposit-info response before the header, footer and
 * bottom bar are bound. Presenter callbacks set shared state read elsewhere: tradeNo drives the
 * third-party payment retry dialog, couponPackage drives the floating share icon, and listChanged
 * stops onResume from reloading after a store was picked. Cancel, refund, reach and header actions
 * reload the order the same way.
 */
package app.zalletix.zpage.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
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
import app.zalletix.zpage.order.widget.Header_ReachLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情[自提]页面
 */
public class OrderDetailsReachActivity extends BaseActivity
        implements RefundView.RefundCallback, CancelView, CancelView.CancelCallback,
        OrderBackContract.OrderBackView, PayView, CouponCallbacks.CouponPackageCallback {

    /**
     * Bottom action bar; its listener below handles the cancel, delete and share buttons.
     */
    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;

    /**
     * True while no scroll gesture is in progress, so the floating icon slides out once per
     * gesture rather than on every scroll callback.
     */
    private boolean moveIconReady = true;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_call)
    TextView tv_call;
    /**
     * Trade number handed over by dealTradeNo; while it is non-empty and payment is unconfirmed,
     * the retry dialog is offered on resume and on pay failure, and every success or failure path
     * clears it.
     */
    private String tradeNo;
    private String couponId;
    private ThirdPayExceptionDialog thirdPayExceptionDialog;
    private OrderDetailsPresenter detailsPresenter;
    private OrderCancelOrderPresenter cancelOrderPresenter;
    private OrderCancelRefundsPresenter cancelRefundsPresenter;
    private OrderSharePacketPresenter sharePacketPresenter;
    private ShareGiveDialog shareGiveDialog;
    private PayPresenter payPresenter;
    private Header_ReachLayout headerLayout;
    private Footer_CommonLayout footerLayout;
    private OrderDetailsAdapter adapter;
    private CouponPackageBean couponPackage;
    @BindView(R.id.rv_order_details)
    RecyclerView rv_order_details;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    /**
     * Reused for deposit orders: filled with deposit info and order details in showDepositInfo,
     * then passed to the header, the bottom bar and the footer.
     */
    private OrderDetailsDepositBean depositBean = new OrderDetailsDepositBean();
    /**
     * Points at the current order's item list after each bind; the cancel dialog receives it.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    private OrderDetailsBeanRequest orderDetails;
    private String orderNo;
    /**
     * Set once a write-off store is chosen in onActivityResult, so later onResume calls skip the
     * reload that would redraw the header without the chosen store.
     */
    private boolean listChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before the layout overload runs, so any setup it triggers already
        // sees the order number and coupon id.
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_reach, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("订单详情");
        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; data is set only after the order details arrive.
        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);
        headerLayout = new Header_ReachLayout(this);
        footerLayout = new Footer_CommonLayout(this);
        adapter.addHeaderView(headerLayout);
        adapter.addFooterView(footerLayout);
        adapter.setOnItemClickListener((adapter, view, position) -> openProductDetails(adapter, view, position));
        // Presenters are created here, after the adapter exists, because the share-packet request
        // is sent right away and its result toggles iv_move.
        initPresenters();

        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OrderActionListener() {
            @Override
            public void onConfirmReceipt(String orderNo) {

            }

            @Override
            public void onCancelOrder(String orderNo) {
                CancelOrderDialog dialog = new CancelOrderDialog();
                // The dialog gets the store id as text, or an empty string when the order has no
                // store.
                dialog.setData(orderItems, orderDetails.getStore() != null ? String.valueOf(orderDetails.getStore().getStoreId()) : "", orderDetails.isHelp);
                dialog.show(getSupportFragmentManager(), null);
                dialog.setOnSureClickListener(new CancelOrderDialog.OnSureClickListener() {
                    @Override
                    public void onClick(boolean help) {
                        // The help flag passed back by the dialog is not used; the cancel result
                        // comes back through onCancelled, which reloads the order.
                        cancelOrderPresenter.cancelOrder(orderNo,OrderDetailsReachActivity.this);
                    }
                });
            }

            @Override
            public void onDeleteOrder(OrderDetailsBeanRequest detailsBean) {
                DeleteSureDialog dialog = new DeleteSureDialog(OrderDetailsReachActivity.this);
                dialog.show();
                dialog.setOnDeleteListener(() -> {
                    deleteOrder(detailsBean);
                });
            }

            private void deleteOrder(OrderDetailsBeanRequest detailsBean) {
                detailsPresenter.deleteOrder(detailsBean.getOrderNo(), OrderDetailsReachActivity.this);
            }

            @Override
            public void onShareOrder(OrderDetailsBeanRequest detailsBean) {
                detailsPresenter.showSharePop(OrderDetailsReachActivity.this, layout_details_status, orderDetails.getOrderNo());
            }
        });

        tv_call.setOnClickListener(v -> onCallClick(v));

        // The floating icon slides aside on the first nonzero scroll of a gesture and slides back
        // when scrolling stops. For example, a fling with many onScrolled calls animates it out
        // only once, because moveIconReady stays false until the idle state.
        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0 && moveIconReady) {
                    if (iv_move != null) {
                        AnimationHelper.slideRight(iv_move);
                    }
                    moveIconReady = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (iv_move != null) {
                        AnimationHelper.slideBack(iv_move);
                    }
                    moveIconReady = true;
                }
            }
        });


        iv_move.setOnClickListener(v -> showShareGiveDialog(v));

    }

    /**
     * The adapter parameter shadows the field; the item is taken from the adapter passed in.
     * Orders of type 7 never open the product page.
     */
    private void openProductDetails(BaseQuickAdapter adapter, View view, int position) {
        OrderItem orderItem = (OrderItem) adapter.getData().get(position);
        if (orderDetails.getOrderType() != 7) {
            ProDetailsActivity.start(this, orderItem.getCommodityId());
        }
    }

    private void onCallClick(View view) {
        callStore();
    }

    /**
     * The dialog is built on the first click and reused after that; the coupon package is set on
     * every show, so the latest package loaded is used.
     */
    private void showShareGiveDialog(View view) {
        if (shareGiveDialog == null) {
            shareGiveDialog = new ShareGiveDialog(this);
        }

        if (shareGiveDialog != null && !shareGiveDialog.isShowing()) {
            shareGiveDialog.show();
            shareGiveDialog.setCouponPackage(couponPackage);
        }
    }


    private void initPresenters() {
        detailsPresenter = new OrderDetailsPresenter(this);
        cancelOrderPresenter = new OrderCancelOrderPresenter(this);
        cancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        payPresenter = new PayPresenter(this, this);

        if (sharePacketPresenter == null) {
            sharePacketPresenter = new OrderSharePacketPresenter(this);
        }

        // The result arrives in onCouponLoaded, which decides whether iv_move is shown.
        sharePacketPresenter.loadSharePacket(orderNo);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Nothing happens until the details have loaded. Platform C2M orders always go to store chat,
     * as do other orders when the service entry is shown. Otherwise a call dialog opens with the
     * store contact, or with the channel phone string when there is no store or no contact.
     */
    private void callStore() {
        if (orderDetails == null) {
            return;
        }
        if (orderDetails.isPlatFormC2m()) {
            if (orderDetails.getStore() != null) {
                ServiceChatHelper.getInstance().startChatWithStore(OrderDetailsReachActivity.this, orderDetails.isPlatFormC2m(), orderDetails.getStore().getStoreNo(), orderNo);
            }
        } else {
            if (Navigator.isServiceShown(this)) {
                if (orderDetails.getStore() != null) {
                    ServiceChatHelper.getInstance().startChatWithStore(OrderDetailsReachActivity.this, orderDetails.isPlatFormC2m(), orderDetails.getStore().getStoreNo(), orderNo);
                }
            } else {

                String phone = (orderDetails.getStore() == null || orderDetails.getStore().getStoreContact() == null) ? getResources().getString(R.string.channel_phone) : orderDetails.getStore().getStoreContact();

                ServiceChatHelper.getInstance().showCallDialog(this, phone);
            }
        }
    }

    /**
     * The order is fetched again on every return to the screen, unless a store was just picked.
     * The pending third-party payment check also runs each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!listChanged) {
            detailsPresenter.loadOrderDetails(orderNo, this);
        }
        BuriedPointManager.getInstance().onPageStart("order_unpaid");
        showThirdPayException();
    }

    @Override
    public void onPayFail() {
        showThirdPayException();
    }

    /**
     * The dialog appears only when third-party pay is ready, a trade number is held and the
     * presenter does not report the order as paid. The number is copied first because dismiss
     * paths set the field to null before a retry might run.
     */
    private void showThirdPayException() {
        if (payPresenter.isThirdPayReady() && !StringUtils.isEmpty(tradeNo) && !payPresenter.isPaid()) {
            final String tradeNoRetry = tradeNo;
            thirdPayExceptionDialog = DialogFactory.getInstance().createThirdPayExceptionDialog(this);
            thirdPayExceptionDialog.setFinishListener(() -> retryPay(tradeNoRetry)).show();
        }
    }

    private void retryPay(String tradeNo) {
        payPresenter.queryThirdPayResult(tradeNo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end tracking is sent only once details exist. It records the member's VIP name,
        // parsed from the stored customer JSON, and the order status.
        JSONObject jsonObject = new JSONObject();
        if (orderDetails == null) {
            return;
        }
        try {
            jsonObject.put("会员属性", new Gson().fromJson(AppConfig2.getCustomerInfo(),
                    LoginResult.CustomerInfoBean.class).getVipType().getVipName());
            jsonObject.put("订单状态", orderDetails.getOrderStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BuriedPointManager.getInstance().onPageEnd("order_unpaid", jsonObject);
    }

    @Override
    public void onCancelled(OrderCancleBeanRequest orderCancleBean) {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * The header gets the whole order; its reach callback reloads the details.
     */
    @SuppressLint("WrongViewCast")
    private void initHeader() {
        headerLayout.setOrderDetails(orderDetails);
        headerLayout.setOnHeaderReachListener(() -> reloadDetails());
    }

    private void reloadDetails() {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }


    /**
     * Type 10 binds the deposit view of the footer and every other type binds the normal order
     * view. In both cases the footer click toggles the item list through loadItems.
     */
    private void initFooter(int orderType) {
        if (orderType == 10) {
            footerLayout.bindReachDeposit(depositBean);
        } else {
            footerLayout.bindReachOrder(orderDetails);
        }

        footerLayout.setOnFooterClickListener(isAdd -> loadItems(isAdd));
    }

    /**
     * Shared buffer for the three-item preview, filled by limitPreviewItems and by collapsing in
     * loadItems.
     */
    List<OrderItem> displayItems = new ArrayList<>();


    /**
     * isAdd false expands the list by appending every item from index 3 onward; true collapses it
     * back to the first three. Example with five items: expanding appends items 3 and 4, and
     * collapsing sets items 0 to 2. Collapsing reads indexes 0 to 2, so it expects at least three
     * items.
     */
    private void loadItems(boolean isAdd) {
        if (!isAdd) {
            List<OrderItem> left = new ArrayList<>();
            for (int i = 3; i < orderDetails.getOrderItems().size(); i++) {
                left.add(orderDetails.getOrderItems().get(i));
            }

            adapter.addData(left);
        } else {
            displayItems.clear();

            for (int i = 0; i < 3; i++) {
                displayItems.add(orderDetails.getOrderItems().get(i));
            }
            adapter.setNewData(displayItems);
        }
    }

    @Override
    public void onError(String msg) {
        dismissThirdPayException();
    }

    private void bindOrderDetails() {
        if (orderDetails != null) {
            // After showOrderDetails this list already includes the flattened gift items.
            orderItems = orderDetails.getOrderItems();

            // For otherType 1 the footer shows store info and the write-off stores for the first
            // item's product are requested. Page 1 with a size of Integer.MAX_VALUE asks for all
            // stores at once. get(0) needs at least one item.
            if (orderDetails.getOtherType() == 1) {
                footerLayout.bindStoreInfo(orderDetails);

                detailsPresenter.loadWriteStores(getString(R.string.easy_channel_id), orderDetails.getDifStoreNo(), "" + orderDetails.getDifChannelId(), orderItems.get(0).getCommodityId(), this, 1, Integer.MAX_VALUE);
            }

            if (orderDetails.getGroupInfo() != null)
                adapter.setGroupSize(orderDetails.getGroupInfo().getGroupNumber());
            adapter.setPriceMode(orderDetails.getOrderType());

            int orderType = orderDetails.getOrderType();
            // Deposit orders bind nothing more here. Header, footer, bottom bar and items are
            // bound in showDepositInfo once the deposit request returns.
            if (orderType == 10) {
                detailsPresenter.loadDepositInfo(orderDetails.getOrderNo(), this);
            } else {
                adapter.setNewData(limitPreviewItems(orderItems));
                layout_details_status.bindOrder(orderDetails, couponId, layout_details_status);
                initHeader();
                initFooter(orderType);
            }

            // Status 1 asks for the pay time, which arrives in onGetPayTime and is shown in the
            // header.
            if (orderDetails.getOrderStatus() == 1) {
                payPresenter.queryPayTime(orderDetails.getOrderNo());
            }
        }
    }

    /**
     * Lists longer than three are cut to their first three items in displayItems; shorter lists
     * are returned as they are. Example: five items give items 0 to 2, and three items give the
     * same list back.
     */
    private List<OrderItem> limitPreviewItems(List<OrderItem> orderItems) {
        displayItems.clear();
        if (orderItems.size() > 3) {//只显示3条
            for (int i = 0; i < 3; i++) {
                displayItems.add(orderItems.get(i));
            }
            return displayItems;
        } else {
            return orderItems;
        }
    }

    @Override
    public void onRefunded(String refundNo) {
        // The refund number itself is shown as the toast text before the order reloads.
        ToastUtils.init().show(refundNo);
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showOrderDetails(OrderDetailsBeanRequest backOrderDetailsBean) {
        orderDetails = backOrderDetailsBean;
        // With the self-pick-cancel preference on, order status 3 and an outbound status of 6 on
        // the first split, the self-pick return time is requested. It is shown as a refund notice
        // in showSelfPickTime.
        if (UserPrefs.getInstance().getSelfPickCancel() && backOrderDetailsBean.getOrderStatus() == 3 && ((OrderDetailsBeanRequest.OrderSplit) backOrderDetailsBean.getOrderSplits().get(0)).getOutboundStatus() == 6) {
            detailsPresenter.loadSelfPickTime(orderNo);
        }
        if (adapter != null && backOrderDetailsBean != null)
            orderDetails.setOrderItems(adapter.flattenWithGifts(backOrderDetailsBean.getOrderItems()));
        bindOrderDetails();
    }

    @Override
    public void showSelfPickTime(SelfPickBackTimeVo selfPickBackTimeVo) {
        if (headerLayout != null)
            headerLayout.showRefundNotice(selfPickBackTimeVo);
    }

    @Override
    public void showThirdDelivery(ThirdDeliveryInfoBean bean) {

    }

    @Override
    public void showDepositInfo(DepositInfoBean depositInfoBean) {
        // Both the deposit info and the loaded order are needed. A reply that arrives before the
        // details, or an empty one, is ignored.
        if (depositInfoBean != null && orderDetails != null) {
            depositBean.setDepositInfoBean(depositInfoBean);
            depositBean.setDetailsBean(orderDetails);

            headerLayout.setDepositDetails(depositBean);
            layout_details_status.bindDepositOrder(depositBean, couponId, layout_details_status);

            // This replaces the listener that initHeader sets for other order types; it also
            // reloads the details.
            headerLayout.setOnHeaderReachListener(() -> reloadOnReach());

            adapter.setNewData(limitPreviewItems(orderItems));
            initFooter(orderDetails.getOrderType());
        }
    }

    private void reloadOnReach() {
        detailsPresenter.loadOrderDetails(orderNo, this);
    }

    @Override
    public void onGetPayTime(String payTime) {
        headerLayout.setPayTime(payTime);
    }

    @Override
    public void onIntegralPaySuccess() {

    }

    @Override
    public void paySuccess() {
        // A confirmed payment drops the trade number, so onResume no longer offers the retry
        // dialog.
        tradeNo = null;
        dismissThirdPayException();
    }

    /**
     * Also called from onError and onDestroy. Clearing tradeNo here stops the dialog from being
     * shown again for the same trade.
     */
    private void dismissThirdPayException() {
        tradeNo = null;
        if (thirdPayExceptionDialog != null && thirdPayExceptionDialog.isShowing()) {
            thirdPayExceptionDialog.dismiss();
        }
    }

    @Override
    public void onThirdPayFailed() {
        tradeNo = null;
        dismissThirdPayException();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissThirdPayException();
    }

    @Override
    public void showWriteStores(List<WriteStoreVo.ListBean> listBeans) {
        if (listBeans != null) {
            headerLayout.setWriteOffStores(listBeans);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    /**
     * Stores the trade number created for the third-party payment; showThirdPayException reads it.
     */
    @Override
    public void dealTradeNo(String s) {
        tradeNo = s;
    }

    /**
     * With a known third-party result, the payment result screen opens with its status and trade
     * number. The retry dialog is closed and this screen finishes.
     */
    @Override
    public void onThirdPayKnown(ThirdPayResultBean bean) {
        PaySuccessActivity.startWithTrade(this, bean.getTradeStatus(), bean.getTradeNo(), null);
        dismissThirdPayException();
        finishAnimation();
    }

    @Override
    public void onCouponLoaded(CouponPackageBean couponPackage) {
        if (couponPackage != null) {
            this.couponPackage = couponPackage;
            // The floating share icon is shown only for an active package (status 1) that still
            // has coupons to claim. Example: can-receive 5 and has-received 5 hides it.
            if (couponPackage.getStatus() == 1 && couponPackage.getHasReceiveNum() < couponPackage.getCanReceiveNum()) {
                iv_move.setVisibility(View.VISIBLE);
                // the dialog is created lazily on first click and picks up the package then
                if (shareGiveDialog != null) {
                    shareGiveDialog.setCouponPackage(this.couponPackage);
                }
            } else {
                iv_move.setVisibility(View.GONE);
            }
        } else {
            iv_move.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 90 with result 91 carries a chosen write-off store under "listBean"; it is set
        // on the header, and listChanged keeps the next onResume from reloading over it.
        if (requestCode == 90 && resultCode == 91) {
            listChanged = true;
            Bundle bundleStores = data.getExtras();
            WriteStoreVo.ListBean listBean = (WriteStoreVo.ListBean) bundleStores.getSerializable("listBean");
            headerLayout.setStore(listBean);
        }
    }
}
