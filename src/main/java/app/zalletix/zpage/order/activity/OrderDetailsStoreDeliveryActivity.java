/*
 * Shows one store-delivery order and its actions. onResume asks OrderDetailsPresenter for the
 * order; showOrderDetails flattens gift rows into the item list and calls bindOrderDetails.
 * bindOrderDetails picks a title bar and a header (map or delivery) from the order type and
 * status, trims the list to three rows and binds an expandable footer. Type 10 orders first load
 * deposit info and finish binding in showDepositInfo. A third-party trade number from PayPresenter
 * is kept until payment settles, and a coupon-package load started in initPresenters decides
 * whether the floating share button appears.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.order.OrderBackContract;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.PositionContract;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.presenter.order.cancel.CancelView;
import app.zalletix.presenter.order.cancel.RefundView;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PayView;
import app.zalletix.util.Navigator;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.MapRecyclerView;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.zpage.order.a.CouponCallbacks;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.presenter.OrderSharePacketPresenter;
import app.zalletix.zpage.order.widget.CancelOrderDialog;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.zalletix.zpage.order.widget.Footer_CommonLayout;
import app.zalletix.zpage.order.widget.Header_StoreDeliveryLayout;
import app.zalletix.zpage.order.widget.Header_StoreDeliveryMapLayout;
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
 * 订单详情 -- 门店物流订单
 */
public class OrderDetailsStoreDeliveryActivity extends BaseActivity implements RefundView.RefundCallback,
        CancelView.CancelCallback, OrderBackContract.OrderBackView, PositionContract.PositionView, PayView
        , CouponCallbacks.CouponPackageCallback {

    /**
     * Title bar drawn over the map header. It is visible in the status 3/5 branch, and its
     * background alpha follows the scroll offset.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rl_map_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_map)
    TextView tv_title_map;
    @BindView(R.id.iv_call)
    ImageView iv_call;

    /**
     * Plain title bar used with the delivery header; bindOrderDetails shows exactly one of it and
     * rl_map_title.
     */
    @BindView(R.id.delivery_titlebar)
    LinearLayout delivery_titlebar;

    /**
     * Bound with an id from the io.rong.imkit R class rather than the app's own R.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ibt_back_normal)
    ImageView ibt_back_normal;
    @BindView(R.id.tv_call)
    TextView tv_call;


    @BindView(R.id.rv_order_details)
    MapRecyclerView rv_order_details;
    @BindView(R.id.layout_details_status)
    OrderDetailBottomLayout layout_details_status;
    /**
     * Floating share-coupon button: onCouponLoaded shows it when the package can still be
     * received, and it slides aside while the list scrolls.
     */
    @BindView(R.id.iv_move)
    ImageView iv_move;
    /**
     * Order number from the launching intent, passed to every details, deposit and share-packet
     * load.
     */
    private String orderNo;
    private String couponId;
    /**
     * Set by dealTradeNo and cleared on success, failure or dialog dismissal; a non-empty value
     * makes showPayExceptionIfNeeded offer a retry.
     */
    private String tradeNo;
    private OrderDetailsPresenter orderDetailsPresenter;
    private OrderCancelRefundsPresenter cancelRefundsPresenter;
    private OrderCancelOrderPresenter cancelOrderPresenter;

    private OrderSharePacketPresenter sharePacketPresenter;

    private PositionPresenter positionPresenter;
    private PayPresenter payPresenter;

    private OrderDetailsAdapter adapter;
    /**
     * Full flattened item list of the latest details, used by the cancel dialog and as the source
     * for limitItems.
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    /**
     * One reused holder that showDepositInfo fills with deposit info plus order details;
     * bindFooter and the bottom layout read it for type 10 orders.
     */
    private OrderDetailsDepositBean depositBean = new OrderDetailsDepositBean();
    /**
     * Shared buffer for the first three rows; limitItems and bindItems clear and refill this same
     * list and hand it to the adapter.
     */
    List<OrderItem> visibleItems = new ArrayList<>();


    private Header_StoreDeliveryLayout deliveryHeader;
    private Header_StoreDeliveryMapLayout mapHeader;
    private Footer_CommonLayout footer;
    private ShareGiveDialog shareGiveDialog;
    /**
     * Kept so showMapHeader can pass the saved state to the map's initMap.
     */
    private Bundle savedState;
    private OrderDetailsBeanRequest orderDetails;
    private ThirdPayExceptionDialog payExceptionDialog;
    private CouponPackageBean couponPackage;
    /**
     * Lets slideRight run once per scroll gesture; the idle callback sets it back to true.
     */
    private boolean canAnimate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework requires requestWindowFeature before any content view is set, so it comes
        // ahead of the layout-setting overload.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        savedState = savedInstanceState;
        orderNo = getIntent().getStringExtra("orderNo");
        couponId = getIntent().getStringExtra("couponId");
        onCreate(savedInstanceState, R.layout.activity_store_delivery, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("订单详情");

        // Each title bar has its own back button, and both finish the activity.
        ibt_back_normal.setOnClickListener(this::onBackNormalClick);
        iv_back.setOnClickListener(this::onBackClick);
        statusBarTransparent(this);

        rv_order_details.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; headers and the footer wrap the item rows set later by
        // bindOrderDetails.
        adapter = new OrderDetailsAdapter(null);
        rv_order_details.setAdapter(adapter);
        // Created once and reused across refreshes, unlike mapHeader, which showMapHeader rebuilds
        // on each call.
        deliveryHeader = new Header_StoreDeliveryLayout(this);


        footer = new Footer_CommonLayout(this);
        adapter.addFooterView(footer);


        adapter.setOnItemClickListener(this::onItemClick);

        initPresenters();

        layout_details_status.setOnClickStatusListener(new OrderDetailBottomLayout.OrderActionListener() {
            @Override
            public void onConfirmReceipt(String orderNo) {
            }

            @Override
            public void onCancelOrder(String orderNo) {
                CancelOrderDialog cancelOrderDialog = new CancelOrderDialog();
                // Needs orderDetails loaded; the store id is passed as a string, or as "" when the
                // order has no store.
                cancelOrderDialog.setData(orderItems, orderDetails.getStore() != null ? String.valueOf(orderDetails.getStore().getStoreId()) : "", orderDetails.isHelp);
                cancelOrderDialog.show(getSupportFragmentManager(), null);
                cancelOrderDialog.setOnSureClickListener((isReliefOrder) -> {
                    cancelOrderConfirmed(orderNo, isReliefOrder);
                });
            }

            // The presenter reports through onCancelled, which reloads the order.
            private void cancelOrderConfirmed(String orderNo, boolean isReliefOrder) {
                cancelOrderPresenter.cancelOrder(orderNo, OrderDetailsStoreDeliveryActivity.this);
            }

            @Override
            public void onDeleteOrder(OrderDetailsBeanRequest orderBean) {
                DeleteSureDialog deleteSureDialog = new DeleteSureDialog(OrderDetailsStoreDeliveryActivity.this);
                deleteSureDialog.show();
                deleteSureDialog
                        .setOnDeleteListener(() -> deleteOrder(orderBean));
            }

            private void deleteOrder(OrderDetailsBeanRequest orderBean) {
                orderDetailsPresenter.deleteOrder(orderBean.getOrderNo(), OrderDetailsStoreDeliveryActivity.this);
            }

            @Override
            public void onShareOrder(OrderDetailsBeanRequest orderBean) {
                //服务分享弹层
                orderDetailsPresenter.showSharePop(OrderDetailsStoreDeliveryActivity.this, layout_details_status,
                        OrderDetailsStoreDeliveryActivity.this.orderDetails.getOrderNo());
            }
        });


        iv_call.setOnClickListener(this::onServiceClick);
        tv_call.setOnClickListener(this::onCallClick);

        // Fades the map title bar in as the list scrolls down and pushes iv_move aside during a
        // scroll.
        rv_order_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy since the listener was attached, i.e. the scroll offset from the
            // top of the list.
            int y = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    if (iv_move != null) {
                        AnimationHelper.slideBack(iv_move);
                    }
                    canAnimate = true;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                y += dy;
                // Below 300 px the white background's alpha scales linearly: at y = 150, alpha =
                // (int)(150 / 300 * 255) = 127, about half opaque, with light icons and the title
                // hidden.
                if (y < 300) {
                    rl_map_title.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    int alpha = (int) (y * 1f / 300 * 255);
                    rl_map_title.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    tv_title_map.setVisibility(View.INVISIBLE);
                    iv_back.setImageResource(R.drawable.ic_back_white);
                    iv_back.setBackgroundResource(R.drawable.bg_back_grey);
                    iv_call.setImageResource(R.drawable.service_white);
                } else {
                    // From 300 px on, the bar is fully white with dark icons and the map title
                    // shown.
                    rl_map_title.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_back.setImageResource(R.drawable.ic_back);
                    iv_back.setBackgroundResource(R.color.white);
                    tv_title_map.setVisibility(View.VISIBLE);
                    iv_call.setImageResource(R.drawable.service_grey);
                }

                // The first non-zero scroll after an idle state slides iv_move right;
                // onScrollStateChanged slides it back once scrolling stops.
                if (dy != 0) {
                    if (canAnimate) {
                        //滑动进行中
                        if (iv_move != null) {
                            AnimationHelper.slideRight(iv_move);
                        }
                        canAnimate = false;
                    }

                }

            }
        });

        iv_move.setOnClickListener(this::onMoveClick);


    }


    private void onBackNormalClick(View view) {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reads the row from the adapter's current data (trimmed or expanded) and opens product
     * details for every order type except 7. Requires orderDetails to be loaded.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderItem item = (OrderItem) adapter.getData().get(position);
        if (orderDetails.getOrderType() != 7) {
            ProDetailsActivity.start(this, item.getCommodityId());
        }
    }

    private void onServiceClick(View view) {
        contactService();
    }

    private void onCallClick(View view) {
        contactService();
    }

    /**
     * The dialog is built lazily on the first click; the coupon package is set after show and is
     * null if onCouponLoaded has not delivered one yet.
     */
    private void onMoveClick(View view) {
        if (shareGiveDialog == null) {
            shareGiveDialog = new ShareGiveDialog(this);
        }
        if (shareGiveDialog != null && !shareGiveDialog.isShowing()) {
            shareGiveDialog.show();
            shareGiveDialog.setCouponPackage(couponPackage);
        }
    }

    /**
     * Must run before any load, since onResume and the UI callbacks use these presenters; the
     * share-packet result arrives in onCouponLoaded.
     */
    private void initPresenters() {
        orderDetailsPresenter = new OrderDetailsPresenter(this);
        cancelRefundsPresenter = new OrderCancelRefundsPresenter(this);
        cancelOrderPresenter = new OrderCancelOrderPresenter(this);
        payPresenter = new PayPresenter(this, this);
        positionPresenter = new PositionPresenter(this);

        if (sharePacketPresenter == null) {
            sharePacketPresenter = new OrderSharePacketPresenter(this);
        }
        // Starts the coupon-package load as soon as presenters exist. The result arrives in
        // onCouponLoaded.
        sharePacketPresenter.loadSharePacket(orderNo);
    }

    /**
     * Does nothing until details are loaded. C2M platform orders open a store chat when a store
     * exists. Other orders open the chat if Navigator.isServiceShown, and otherwise show a call
     * dialog with the store contact or, lacking one, R.string.channel_phone.
     */
    public void contactService() {
        if (orderDetails == null) {
            return;
        }
        if (orderDetails.isPlatFormC2m()) {
            if (orderDetails.getStore() != null) {
                ServiceChatHelper.getInstance().startChatWithStore(this, orderDetails.isPlatFormC2m(),
                        orderDetails.getStore()
                                .getStoreNo(), orderNo);
            }
        } else {
            if (Navigator.isServiceShown(this)) {
                if (orderDetails.getStore() != null) {
                    ServiceChatHelper.getInstance().startChatWithStore(this, orderDetails.isPlatFormC2m(),
                            orderDetails.getStore()
                                    .getStoreNo(), orderNo);
                }
            } else {
                String phone;
                if (orderDetails.getStore() != null && orderDetails.getStore().getStoreContact() != null) {
                    phone = orderDetails.getStore()
                            .getStoreContact();
                } else {
                    phone = getResources().getString(R.string.channel_phone);
                }
                ServiceChatHelper.getInstance().showCallDialog(this, phone);
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up on return.
        orderDetailsPresenter.loadOrderDetails(orderNo, this);

        //页面埋点
        BuriedPointManager.getInstance()
                .trackPageStart("order_unpaid");

        showPayExceptionIfNeeded();
    }

    @Override
    public void onPayFail() {
        showPayExceptionIfNeeded();
    }

    /**
     * Offers a retry only when the third-party pay is ready, a trade number is pending and the
     * presenter does not report it paid. The number is copied to a final local so the retry
     * queries the trade seen when the dialog opened, even if the field is cleared meanwhile.
     */
    private void showPayExceptionIfNeeded() {
        if (payPresenter.isThirdPayReady() && !StringUtils.isEmpty(tradeNo)
                && !payPresenter.isPaid()) {
            final String tradeNoTemp = tradeNo;
            payExceptionDialog = DialogFactory.getInstance().createThirdPayExceptionDialog(this);
            payExceptionDialog.setFinishListener(() -> retryThirdPay(tradeNoTemp))
                    .show();
        }
    }

    private void retryThirdPay(String tradeNoTemp) {
        payPresenter.queryThirdPayResult(tradeNoTemp);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Page-end tracking needs the order status, so it is skipped until details have loaded.
        if (orderDetails == null) {
            return;
        }
        JSONObject properties1 = new JSONObject();
        // Exceptions from parsing the stored customer info or from the chained getters are caught,
        // so tracking cannot break onPause.
        try {
            properties1.put("会员属性", new Gson().fromJson(AppConfig2.getCustomerInfo(),
                    LoginResult.CustomerInfoBean.class)
                    .getVipType()
                    .getVipName());
            properties1.put("订单状态", orderDetails.getOrderStatus());

            BuriedPointManager.getInstance()
                    .trackPageEnd("order_unpaid", properties1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every header and builds a fresh map header from the current details and the saved
     * state, so one header is shown at a time.
     */
    private void showMapHeader() {
        adapter.removeAllHeaderView();
        mapHeader = new Header_StoreDeliveryMapLayout(this, orderDetails);
        mapHeader.setOrderData(orderDetails, positionPresenter);
        mapHeader.initMap(savedState, rv_order_details, positionPresenter, orderDetailsPresenter);
        adapter.addHeaderView(mapHeader);
    }

    /**
     * Reuses the single delivery header; its refresh callback reloads the order.
     */
    private void showDeliveryHeader() {
        adapter.removeAllHeaderView();
        deliveryHeader.setRequestData(orderDetails);
        deliveryHeader.setOnHeaderDeliveryListener(() -> refreshOrder());
        adapter.addHeaderView(deliveryHeader);
    }

    private void refreshOrder() {
        orderDetailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * Type 10 orders bind the footer from depositBean, which showDepositInfo has filled first;
     * others bind from orderDetails.
     */
    private void bindFooter(int orderType) {
        if (orderType == 10) {
            footer.bindDepositOrder(depositBean);
        } else {
            footer.bindExpressOrder(orderDetails);
        }

        // The footer's toggle expands or collapses the item rows through bindItems.
        footer.setOnFooterClickListener((isChecked) -> {
            bindItems(isChecked);
        });
    }

    /**
     * Unchecked appends rows from index 3 on; checked resets the adapter to the first three. With
     * 5 items, expanding adds rows 3 and 4, and collapsing shows rows 0 to 2 again.
     */
    private void bindItems(boolean isChecked) {
        if (!isChecked) {
            List<OrderItem> goods = new ArrayList<>();
            for (int i = 3; i < orderDetails.getOrderItems().size(); i++) {
                goods.add(orderDetails.getOrderItems().get(i));

            }
            adapter.addData(goods);
        } else {
            visibleItems.clear();
            for (int i = 0; i < 3; i++) {
                visibleItems.add(orderDetails.getOrderItems().get(i));
            }
            adapter.setNewData(visibleItems);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /**
     * Hides loading and dismisses the pay-exception dialog, which also clears tradeNo.
     */
    @Override
    public void onError(String message) {
        hintLoadingDialog();
        dismissPayExceptionDialog();
        // Refocuses on the store only when the map header is built and the store is known.
        if (mapHeader != null && orderDetails != null && orderDetails.getStore() != null) {
            mapHeader.focusOnCourierLocation(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
        }
    }


    /**
     * Returns early with no details. A status 1 order also queries the pay time, which
     * onGetPayTime writes into the delivery header. The type 8 check runs before the status 3/5
     * check, so a type 8, status 3 order whose group is not finished gets the delivery header
     * instead of the map. Type 10 orders defer items, header and footer to showDepositInfo.
     */
    private void bindOrderDetails() {
        if (orderDetails == null) {
            return;
        }


        if (orderDetails.getOrderStatus() == 1) {
            payPresenter.queryPayTimeWithLoading(orderDetails.getOrderNo(), false);
        }

        if (orderDetails.getOrderType() != 10) {
            // Type 10 orders bind this bottom layout in showDepositInfo instead, once deposit data
            // exists.
            layout_details_status.bindOrder(orderDetails, couponId, layout_details_status);
        }

        orderItems = orderDetails.getOrderItems();

        if (orderDetails.getGroupInfo() != null) {
            adapter.setGroupSize(orderDetails.getGroupInfo().getGroupNumber());
        }
        adapter.setPriceMode(orderDetails.getOrderType());


        if (orderDetails.getOrderType() == 8 && orderDetails.getOrderStatus() == 3
                && orderDetails.isGroupFinish() == 0) {
            rl_map_title.setVisibility(View.GONE);
            delivery_titlebar.setVisibility(View.VISIBLE);
            adapter.setNewData(limitItems(orderItems));
            showDeliveryHeader();
            bindFooter(orderDetails.getOrderType());
        } else if (orderDetails.getOrderStatus() == 3 || orderDetails.getOrderStatus() == 5) {
            rl_map_title.setVisibility(View.VISIBLE);
            delivery_titlebar.setVisibility(View.GONE);
            if (orderDetails.getOrderType() == 10) {
                orderDetailsPresenter.loadDepositInfo(orderNo, this);
            } else {
                adapter.setNewData(limitItems(orderItems));
                showMapHeader();
                // Focuses the new map on "0","0"; showPosition moves it when a position arrives.
                mapHeader.focusOnLocation("0", "0");
                bindFooter(orderDetails.getOrderType());
            }
        } else {
            delivery_titlebar.setVisibility(View.VISIBLE);
            rl_map_title.setVisibility(View.GONE);

            if (orderDetails.getOrderType() == 10) {
                orderDetailsPresenter.loadDepositInfo(orderNo, this);
            } else {
                adapter.setNewData(limitItems(orderItems));
                showDeliveryHeader();
                bindFooter(orderDetails.getOrderType());
            }
        }

    }



    /**
     * Returns the shared visibleItems holding the first three rows when there are more than three,
     * otherwise the list itself. With 5 items the result has 3 rows; with 2 it is the same list
     * object.
     */
    private List<OrderItem> limitItems(List<OrderItem> list) {
        visibleItems.clear();
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++) {
                visibleItems.add(list.get(i));
            }
            return visibleItems;
        } else {
            return list;
        }

    }

    /**
     * Shows the server message and reloads the order so the new state is bound.
     */
    @Override
    public void onRefunded(String msg) {
        ToastUtils.init()
                .show(msg);
        orderDetailsPresenter.loadOrderDetails(orderNo, this);
    }

    @Override
    public void onCancelled(OrderCancleBeanRequest newOrderNo) {
        orderDetailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * Writes into the delivery header's pay time layout, whichever header is currently shown.
     */
    @Override
    public void onGetPayTime(String remainTime) {
        deliveryHeader.getPayTimeLayout().setPayTime(remainTime);
    }

    /**
     * Clearing tradeNo stops the retry dialog from appearing again on the next resume.
     */
    @Override
    public void paySuccess() {
        tradeNo = null;
        dismissPayExceptionDialog();
    }

    @Override
    public void onThirdPayFailed() {
        tradeNo = null;
        dismissPayExceptionDialog();
    }

    /**
     * Clears tradeNo itself, so onError, onDestroy and onThirdPayKnown also end the pending trade.
     */
    private void dismissPayExceptionDialog() {
        tradeNo = null;
        if (payExceptionDialog != null && payExceptionDialog.isShowing()) {
            payExceptionDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPayExceptionDialog();
        // Stops the pay countdown so it does not run after the activity is destroyed.
        if (deliveryHeader != null) {
            deliveryHeader.getPayTimeLayout()
                    .cancelCountDown();
        }
    }

    @Override
    public void showPosition(PostionResulte position) {
        if (position != null) {
            // mapHeader exists only after a map branch has run; positions that arrive earlier are
            // ignored.
            if (mapHeader != null) {
                mapHeader.focusOnLocation(position.getLat(), position.getLng());
            }
        }
    }


    /**
     * Gift rows are merged into the item list before binding, so the three-row limit and footer
     * expansion count them too; a null result reaches bindOrderDetails, which returns early.
     */
    @Override
    public void showOrderDetails(OrderDetailsBeanRequest orderDetails) {

        this.orderDetails = orderDetails;
        if (adapter != null && orderDetails != null) {
            this.orderDetails.setOrderItems(adapter.flattenWithGifts(orderDetails.getOrderItems()));
        }
        bindOrderDetails();

    }

    @Override
    public void showSelfPickTime(SelfPickBackTimeVo selfPickBackTimeVo) {
    }

    @Override
    public void showWriteStores(List<WriteStoreVo.ListBean> list) {
    }

    /**
     * Second step for type 10 orders after loadDepositInfo; it returns without orderDetails.
     * Status 3 or 5 gets the map header; otherwise the reused delivery header shows the deposit
     * data and refreshes the order from its callback.
     */
    @Override
    public void showDepositInfo(DepositInfoBean depositInfoBean) {
        if (depositInfoBean == null || orderDetails == null) {
            return;
        }

        depositBean.setDepositInfoBean(depositInfoBean);
        depositBean.setDetailsBean(orderDetails);
        layout_details_status.bindDepositOrder(depositBean, couponId, layout_details_status);

        if (orderDetails.getOrderStatus() == 3 || orderDetails.getOrderStatus() == 5) {
            showMapHeader();
            mapHeader.focusOnLocation("0", "0");
        } else {
            adapter.removeAllHeaderView();
            deliveryHeader.setDepositData(depositBean);
            deliveryHeader.setOnHeaderDeliveryListener(() -> {
                refreshOrderAfterDeposit();
            });
            adapter.addHeaderView(deliveryHeader);
        }

        adapter.setNewData(limitItems(orderItems));
        bindFooter(orderDetails.getOrderType());


    }

    private void refreshOrderAfterDeposit() {
        orderDetailsPresenter.loadOrderDetails(orderNo, this);
    }

    /**
     * Relies on a map header having been built by an earlier bind.
     */
    @Override
    public void showThirdDelivery(ThirdDeliveryInfoBean infoBean) {
        mapHeader.setThirdDeliveryInfo(infoBean);
    }

    @Override
    public void onIntegralPaySuccess() {

    }


    @Override
    public void onComplete() {
        finishAnimation();
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Opens the pay result screen with the trade status and number, then clears the pending trade
     * and closes this screen.
     */
    @Override
    public void onThirdPayKnown(ThirdPayResultBean thirdPayResultBean) {
        PaySuccessActivity.startWithTrade(this, thirdPayResultBean.getTradeStatus(),
                thirdPayResultBean.getTradeNo(), null);
        dismissPayExceptionDialog();
        finishAnimation();
    }


    /**
     * Shows iv_move when the status is 1 and fewer coupons have been received than allowed: 2 of 5
     * shows it, 5 of 5 hides it. A null package also hides it.
     */
    @Override
    public void onCouponLoaded(CouponPackageBean couponPackage) {
        if (couponPackage != null) {
            this.couponPackage = couponPackage;
            if (this.couponPackage.getStatus() == 1 && this.couponPackage.getHasReceiveNum() < this.couponPackage.getCanReceiveNum()) {
                iv_move.setVisibility(View.VISIBLE);
                // the dialog is only created on the first click of iv_move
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
}
