/*
 * Renders the action bar at the bottom of an order detail screen and turns button taps into
 * navigation, dialogs or listener callbacks. A caller first runs bindOrder or bindDepositOrder.
 * These store the order and coupon id in fields and set each button's visibility and label from
 * the order status, delivery type, order type and first split's outbound status. onClick later
 * re-reads those same fields and switches on the same status to decide what a tap does, so a bind
 * call must come before any tap. The group-share path runs getShareData, then loadGroupShare, then
 * shareGroupOrder: a network fetch, then an image load, then a share request.
 */
package app.zalletix.view.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.GroupInfoBean;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.order.widget.OrderMorePopupWindow;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Three of the buttons use this view itself as their click listener. The more and share buttons
 * get their own listeners in initViews, and the disabled button gets none.
 */
public class OrderDetailBottomLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until a bind method runs. onClick, applyRefund and the builders all dereference it
     * without a check.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Only bindDepositOrder sets this. It is read only when the pay button is tapped on an order
     * of type 10.
     */
    private OrderDetailsDepositBean depositDetails;
    private TextView moreButton;
    private TextView shareButton;
    private TextView grayBorderButton;
    private TextView redBorderButton;
    private TextView redButton;
    private TextView notEnabledButton;
    /**
     * The context passed to the constructor, used to start activities. Branches that call
     * getContext() get the same object, because a View returns its constructor context.
     */
    private Context context;
    private OrderActionListener mOrderActionListener;
    /**
     * Stored by either bind method and passed unchanged into the refund and refundable-order
     * intents.
     */
    private String couponId;

    /**
     * Each constructor stores the context and then inflates the layout, so every button field is
     * set before any bind call.
     */
    public OrderDetailBottomLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public OrderDetailBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the layout's children to this RelativeLayout, so the
        // returned view is this layout and the findViewById calls below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status, this);
        //按钮
        moreButton = view.findViewById(R.id.tv_more);
        shareButton = view.findViewById(R.id.tv_share_order);
        grayBorderButton = view.findViewById(R.id.tv_gray_border);
        redBorderButton = view.findViewById(R.id.tv_red_border);
        redButton = view.findViewById(R.id.tv_red);
        notEnabledButton = view.findViewById(R.id.tv_notEnabled);

        //点击事件
        redBorderButton.setOnClickListener(this);
        // The gray-border, red-border and red buttons all route through onClick, which branches on
        // the view id and then on the bound order status.
        grayBorderButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap. The next line sets a negative offset of the
                // popup's measured height plus the button height. For example, a 200 px popup over
                // a 40 px button gives -240, which lifts the popup from below the button so that
                // its bottom edge meets the button's top edge.
                OrderMorePopupWindow popupWindow = new OrderMorePopupWindow(context);
                //弹窗显示在更多按钮上方
                int verticalOffset = -(popupWindow.getContentView().getMeasuredHeight() + moreButton.getHeight());
                // Uses the anonymous listener's own deleteOrder method, so deleting from the popup
                // reports whichever order was bound most recently.
                popupWindow.setOnDeleteClickListener(this::deleteOrder);
                PopupWindowCompat.showAsDropDown(popupWindow, moreButton, 0, verticalOffset, Gravity.START);
            }

            // Does nothing when no listener has been registered through setOnClickStatusListener.
            private void deleteOrder() {
                if (mOrderActionListener != null) {
                    mOrderActionListener.onDeleteOrder(orderDetails);
                }
            }
        });
        // The share button only forwards the bound order to the listener. The group-share flow
        // starts from the red button instead.
        shareButton.setOnClickListener(e -> onShareClick(e));
    }

    /**
     * Passes the whole bound order bean, which is null if no bind method has run.
     */
    private void onShareClick(View e) {
        if (mOrderActionListener != null) {
            mOrderActionListener.onShareOrder(orderDetails);
        }
    }

    @Override
    public void onClick(View view) {
        // Any status not listed under a button does nothing on a tap. Each status here should
        // match the label that the bind methods put on that button for the same status.
        switch (view.getId()) {
            case R.id.tv_gray_border:
                //灰色边框按钮
                switch (orderDetails.getOrderStatus()) {
                    // Status 1 cancels the order from the gray-border button; the red-border
                    // button's status-1 case calls the same method.
                    case 1:
                        onUnfinishedOrderClick();
                        break;
                    // Only delivery type "1" opens a refund unconditionally. Type "2" and every
                    // other value need the first order split's outbound status to equal 1, which
                    // matches when bindOrder shows the refund label. get(0) expects at least one
                    // split.
                    case 3:
                        // A null delivery type matches neither "1" nor "2", as in bindOrder.
                        if ("1".equals(orderDetails.getDeliveryType())) {
                            applyRefund();
                        } else if ("2".equals(orderDetails.getDeliveryType())) {
                            //只有当商品分拣状态为未分拣时，才可以申请退款
                            if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {

                                applyRefund();
                            }
                        } else {
                            //只有当商品分拣状态为未分拣时，才可以申请退款
                            if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {

                                applyRefund();
                            }
                        }
                        break;
                    // Statuses 5 and 6 open the refundable-order screen with the coupon id and
                    // order number, and log a refund event.
                    case 5:
                    case 6: {
                        Intent intent = new Intent(context, OrderRefundableActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                        context.startActivity(intent);

                        BuriedPointManager.getInstance().onEvent(context, "order_refund");
                        break;
                    }
                    // Needs a non-null store and return record. A return record whose back type is
                    // 1 opens refund details. Any other back type picks between two return-detail
                    // screens by whether the delivery type parses to 1.
                    case 13:
                        Intent intent = new Intent();
                        intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        if (orderDetails.getOrderBackVo().getBackType() == 1) {
                            intent.setClass(context, RefundDetailsActivity.class);
                        } else {
                            // Integer.valueOf parses the delivery-type text and auto-unboxes it
                            // for the comparison. For example, "1" leads to the express screen,
                            // and "2" or "3" lead to the store screen.
                            if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                                //物流配送
                                intent.setClass(context, ReturnedGoodsDetailsExpressActivity.class);

                            } else {
                                //送货到家/到店自提
                                intent.setClass(context, ReturnedGoodsDetailsStoreActivity.class);
                            }
                        }
                        context.startActivity(intent);
                        break;
                }
                break;
            case R.id.tv_red_border:
                // Red-border taps. Statuses 1 and 3 here match the labels set in the bind methods
                // for those statuses.
                switch (orderDetails.getOrderStatus()) {
                    case 6:
                        // A deposit order of type 10 with a return record whose status is not 2
                        // shows a return request here, so it opens the return flow.
                        // Otherwise only 1 and 0 are handled. Any other evaluation flag makes the
                        // click do nothing.
                        if (orderDetails.getOrderType() == 10 && orderDetails.getOrderBackVo() != null
                                && orderDetails.getOrderBackVo().getStatus() != 2) {
                            Intent intent = new Intent(context, OrderRefundableActivity.class);
                            intent.putExtra("couponId", couponId);
                            intent.putExtra("orderNo", orderDetails.getOrderNo());
                            context.startActivity(intent);
                        } else if (orderDetails.getIsEvaluate() == 1) {
                            //查看评论
                            Intent intent = new Intent(getContext(), SeeEvaluationActivity.class);
                            intent.putExtra("orderId", orderDetails.getOrderId());
                            // The delivery type is sent as an int, so the text must be numeric for
                            // this branch.
                            intent.putExtra("deliveryType", Integer.valueOf(orderDetails.getDeliveryType()));
                            getContext().startActivity(intent);
                        } else if (orderDetails.getIsEvaluate() == 0) {
                            //去评价
                            Intent intent = new Intent(getContext(), PublishAssessmentCenterActivity.class);
                            // The review screen receives an order summary and the list of non-gift
                            // items, both built fresh from the bound order on each tap.
                            intent.putExtra("orderBean", buildOrderBean());
                            intent.putExtra("data", buildCommodityList());
                            getContext().startActivity(intent);

                            BuriedPointManager.getInstance().onEvent(context, "order_comment");
                        }
                        break;
                    case 1:
                        onUnfinishedOrderClick();
                        break;
                    case 3:
                        //查看提货码/核销码
                        PickGoodsCodeDialog pickGoodsCodeDialog = DialogFactory.getInstance().createPickGoodsCodeDialog(context, orderDetails.getOrderNo(), false);
                        if (orderDetails.getOtherType() == 1) {
                            pickGoodsCodeDialog.showVerifyCodeHint();
                        }
                        pickGoodsCodeDialog.show();
                        break;
                }
                break;
            case R.id.tv_red:
                //点击红色主要按钮
                switch (orderDetails.getOrderStatus()) {
                    // Status 1 pays the order, or the deposit on deposit orders. Status 14 pays
                    // the balance on deposit orders. Both paths build the same result object for
                    // the pay screen.
                    case 1:
                    case 14: {
                        //待付款, 点击支付
                        Intent intent = new Intent(context, PayActivity.class);
                        // Stays "0" for an order of type 10 when no deposit bean is bound, so the
                        // pay screen then gets an amount of "0" rather than the order fee.
                        String orderFee = "0";
                        if (orderDetails != null && orderDetails.getOrderType() == 10) {
                            if (depositDetails != null && depositDetails.getDepositInfoBean() != null) {
                                // On a deposit order, status 1 uses the deposit amount and status
                                // 14 uses the final amount; for example, a 50 deposit and a 450
                                // balance send "50" and then "450". Any order type other than 10
                                // always uses the order fee, whatever its status.
                                if (orderDetails.getOrderStatus() == 1) {
                                    //待支付定金
                                    orderFee = depositDetails.getDepositInfoBean().getDepositMoney();
                                } else if (orderDetails.getOrderStatus() == 14) {
                                    //待支付尾款
                                    orderFee = depositDetails.getDepositInfoBean().getFinalMoney();
                                }
                            }
                        } else {
                            orderFee = orderDetails.getOrderFee();
                        }
                        CartValidationResult cartValidationResult = new CartValidationResult();
                        cartValidationResult.setAmount(orderFee);
                        cartValidationResult.setOrderNo(orderDetails.getOrderNo());
                        cartValidationResult.setOrderType(orderDetails.getOrderType());
                        cartValidationResult.setOrderGroupNo(orderDetails.getGroupOrderNo());
                        // A delivery type that is not numeric is caught and only logged, so the
                        // pay screen still opens with the delivery type left unset.
                        try {
                            cartValidationResult.setDeliveryType(Integer.valueOf(orderDetails.getDeliveryType()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // The picture of the first order item goes to the pay screen, and only
                        // when the item list is not empty.
                        if (!ListUtils.isEmpty(orderDetails.getOrderItems())) {
                            cartValidationResult.setPicUrl(orderDetails.getOrderItems().get(0).getPicUrl());
                        }
                        intent.putExtra("successBean", cartValidationResult);
                        context.startActivity(intent);
                        BuriedPointManager.getInstance().onEvent(context, "order_pay");
                        break;
                    }
                    case 3: //分享裂变, 打开分享界面
                        // Asynchronous: the share request is sent only after the group info fetch
                        // and the image load both succeed.
                        getShareData();
                        break;
                    case 5:
                        // Confirming receipt is delegated to the listener along with the order
                        // number. Without a listener, the tap does nothing.
                        if (mOrderActionListener != null) {
                            mOrderActionListener.onConfirmReceipt(orderDetails.getOrderNo());
                        }
                        break;
                    case 6: {
                        // Opens the review center with no extras, unlike the red-border review
                        // path, which passes the order and its items.
                        Intent intent = new Intent(context, AssessmentCenterActivity.class);
                        context.startActivity(intent);

                        BuriedPointManager.getInstance().onEvent(context, "order_comment");
                        break;
                    }
                }
                break;
        }
    }

    //分享裂变
    private void shareGroupOrder(GroupInfoBean groupInfoBean, Bitmap bitmap) {
        // Without a group order number, nothing is shared and no share callback is registered.
        if (TextUtils.isEmpty(orderDetails.getGroupOrderNo())) {
            return;
        }
        String groupNo = orderDetails.getGroupOrderNo();
        // The result callback is set on the shared manager instance, so it replaces any listener
        // set before it and this toast reports the outcome.
        WxApiManager wxApiManager = WxApiManager.getInstance();
        ShareResultToast shareResultDialog = new ShareResultToast(getContext());
        wxApiManager.setCallback(new WxResultListener() {
            @Override
            public void onSuccess() {
                shareResultDialog.showShareSuccess();
            }

            @Override
            public void onFail(String errMsg) {
                shareResultDialog.showShareFailure();
            }

            @Override
            public void onCancel() {
                shareResultDialog.showShareCancel();
            }
        });
        WxShareHelper wxShareHelper = new WxShareHelper();

        // A null bitmap means no request is sent, although the callback above has already been
        // registered.
        if (bitmap != null) {
            // The map is turned into JSON by Gson and appended to the page path as the info query
            // value. Both commodity ids are read from the first order item only, so the item list
            // must not be empty.
            HashMap entityMap = new HashMap();
            entityMap.put("storeId", AppConfig2.getStoreId());
            entityMap.put("commodityId", orderDetails.getOrderItems().get(0).getCommodityId());
            entityMap.put("storeCommodityId", orderDetails.getOrderItems().get(0).getStoreCommodityId());
            entityMap.put("isShare", true);
            entityMap.put("shareCustomerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
            entityMap.put("groupOrderNo", groupNo);

            // The title format takes, in order, the number of people still needed, the final price
            // and the commodity name. The first argument to buildMiniProgramReq is null, and the
            // bitmap is the last.
            wxApiManager.sendRequest(wxShareHelper.buildMiniProgramReq(null,
                    "/pageGroup/sharePage/sharePage?info=" + new Gson().toJson(entityMap),
                    String.format("【仅剩%s个名额】我%s元拼了%s",
                            groupInfoBean.getNeedPeopleNum(),
                            groupInfoBean.getFinalPrice(),
                            groupInfoBean.getCommodityName()),
                    bitmap));
        }
    }

    @SuppressLint("CheckResult")
    public void loadGroupShare(RequestManager requestManager, GroupInfoBean groupInfoBean) {
        // The loader hands back an Object that is cast to Bitmap, so the callback assumes it
        // always receives a bitmap.
        BitmapCenter.loadBitmap(requestManager, groupInfoBean.getCommodityUrl(), new ResultCallback() {
            @Override
            public void onNext(Object object) {
                onBitmapLoaded((Bitmap) object);
            }

            // Calls the base onNext before sharing, so any base handling runs first.
            public void onBitmapLoaded(Bitmap bitmap) {
                super.onNext(bitmap);
                shareGroupOrder(groupInfoBean, bitmap);
            }
        });
    }

    private void getShareData() {
        if (orderDetails != null) {
            // Queries group info by the bound group order number. A null result is ignored, and a
            // non-null one starts the image load with a Glide manager tied to this view's context.
            ApiServices.apiService.getGroupInfo(orderDetails.getGroupOrderNo())
                    .subscribe(new BaseObserver<GroupInfoBean>() {

                        @Override
                        public void onSuccess(GroupInfoBean info) {
                            if (info != null) {
                                loadGroupShare(Glide.with(context), info);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the minimal order summary for the review screen: delivery type, order number and id,
     * and the store's name and evaluation config. Integer.parseInt requires a numeric
     * delivery-type string and throws NumberFormatException otherwise.
     */
    private OrderBeanRequest.ListBean buildOrderBean() {
        OrderBeanRequest.ListBean listBean = new OrderBeanRequest.ListBean();
        listBean.setDeliveryType(Integer.parseInt(orderDetails.getDeliveryType()));
        listBean.setOrderNo(orderDetails.getOrderNo());
        listBean.setOrderId(orderDetails.getOrderId());

        OrderBeanRequest.ListBean.StoreBean storeBean = new OrderBeanRequest.ListBean.StoreBean();
        storeBean.setName(orderDetails.getStore().getName());
        storeBean.setEvaluateConfigList(orderDetails.getStore().getEvaluateConfigList());
        listBean.setStore(storeBean);
        return listBean;
    }

    /**
     * Copies every non-gift item into a fresh review entry, with a score of 0, no anonymity and
     * null content. For example, three items with one gift produce two entries. The count string
     * must parse as an int.
     */
    private ArrayList<CommodityInfo> buildCommodityList() {
        ArrayList<CommodityInfo> commodityInfoList = new ArrayList<>();
        for (int i = 0; i < orderDetails.getOrderItems().size(); i++) {
            if (!orderDetails.getOrderItems().get(i).isGift()) {
                CommodityInfo bean = new CommodityInfo();
                OrderItem orderItem = orderDetails.getOrderItems().get(i);
                bean.setCommodityId(orderItem.getCommodityId());
                bean.setCommodityNo(orderItem.getCommodityNo());
                bean.setCount(Integer.parseInt(orderItem.getCount()));
                bean.setFinalPrice(orderItem.getFinalPrice());
                // Because gifts are skipped above, this always stores false.
                bean.setGift(orderItem.isGift());
                bean.setName(orderItem.getName());
                bean.setOrderFee(orderItem.getOrderFee());
                bean.setPicUrl(orderItem.getPicUrl());
                bean.setPrice(orderItem.getPrice());
                bean.setScore(0);
                bean.setAnonymity(0);
                bean.setContent(null);

                commodityInfoList.add(bean);
            }
        }
        return commodityInfoList;
    }


    /**
     * Opens the refund form for the whole order: the after-sales amount is the order fee, and all
     * order items are sent. The cast needs the item list to be Serializable at runtime.
     */
    private void applyRefund() {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("orderNo", orderDetails.getOrderNo());
        intent.putExtra("couponId", couponId);
        intent.putExtra("after_sales_amount", orderDetails.getOrderFee());
        orderDetails.getOrderItems();
        intent.putExtra("backCommodities", (Serializable) orderDetails.getOrderItems());
        context.startActivity(intent);
        BuriedPointManager.getInstance().onEvent(context, "order_refund");
    }

    /**
     * The analytics event is logged before the listener check, so it fires even when no listener
     * is set.
     */
    private void onUnfinishedOrderClick() {
        BuriedPointManager.getInstance().onEvent(context, "order-unfinished_icon_click");
        if (mOrderActionListener != null) {
            mOrderActionListener.onCancelOrder(orderDetails.getOrderNo());
        }
    }

    /**
     * Sets the order and coupon id that onClick relies on, then adjusts the buttons for each
     * status. The more button is reset first. Statuses without a case, and branches that skip a
     * button, leave that button as a previous bind left it. The passed bottomLayout is hidden for
     * status 13 and for type-7 orders in status 6, and this method never makes it visible again.
     */
    public void bindOrder(OrderDetailsBeanRequest order, String couponId, OrderDetailBottomLayout bottomLayout) {
        this.couponId = couponId;
        this.orderDetails = order;

        moreButton.setVisibility(GONE);
        switch (order.getOrderStatus()) {
            case 1:  //待付款
                redButton.setVisibility(VISIBLE);
                redButton.setText("立即支付");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(VISIBLE);
                grayBorderButton.setText("取消订单");
                redBorderButton.setVisibility(GONE);
                break;
            case 2:
                moreButton.setVisibility(VISIBLE);
                hideActionButtons();
                break;
            // Later steps override earlier ones. For example, with delivery type "3", outbound
            // status 1, order type 8 and group-finish 0, the refund and code buttons are first
            // shown, and then the block below hides them and shows only the invite button.
            case 3:
                notEnabledButton.setVisibility(GONE);
                if ("1".equals(order.getDeliveryType())) {//物流
                    grayBorderButton.setVisibility(VISIBLE);
                    grayBorderButton.setText("申请退款");
                    if (order.getOrderType() == 7) {
                        hideActionButtons();
                    }
                } else if ("2".equals(order.getDeliveryType())) {
                    // Every delivery type except "1" reads the first order split, so the split
                    // list must not be empty.
                    if (order.getOrderSplits().get(0).getOutboundStatus() == 1) {//未分拣, 则显示退款
                        grayBorderButton.setVisibility(VISIBLE);
                        grayBorderButton.setText("申请退款");
                    } else if (order.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        hideActionButtons();
                    }
                    if (order.getOrderType() == 7) {
                        hideActionButtons();
                    }
                } else {//送货到家/到店自提 在未分拣前可以申请退款，分拣后可以查看提货码
                    if (order.getOrderSplits().get(0).getOutboundStatus() == 1) {//未分拣
                        grayBorderButton.setVisibility(VISIBLE);
                        grayBorderButton.setText("申请退款");

                        redBorderButton.setVisibility(VISIBLE);
                        redBorderButton.setText(order.getOtherType() == 1 ? "查看核销码" : "查看提货码");
                        if (order.getOrderType() == 7) {
                            hideActionButtons();
                        }
                    } else if (order.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        redBorderButton.setVisibility(VISIBLE);
                        redBorderButton.setText(order.getOtherType() == 1 ? "查看核销码" : "查看提货码");
                    }
                }

                // Hidden for every status-3 order, then shown again only for an unfinished group
                // of order type 8.
                redButton.setVisibility(GONE);
                if (order.getOrderType() == 8 && order.isGroupFinish() == 0) { //裂变拼团未成团
                    redButton.setVisibility(VISIBLE);
                    redButton.setText("邀请好友");
                    grayBorderButton.setVisibility(GONE);
                    redBorderButton.setVisibility(GONE);
                }
                break;
            case 4:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("等待退款");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 5:
                redBorderButton.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                // Only delivery type "1" gets the confirm-receipt button. The gray button is
                // hidden in every case, and its label is still set.
                if ("1".equals(order.getDeliveryType())) {
                    redButton.setVisibility(VISIBLE);
                    redButton.setText("确认收货");
                } else {
                    redButton.setVisibility(GONE);
                }
                grayBorderButton.setVisibility(GONE);
                grayBorderButton.setText("申请售后");
                break;
            case 6: //已完成
                redButton.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                moreButton.setVisibility(VISIBLE);
                // The red-border button is hidden whenever a return record exists with a status
                // other than 2. Without a record, or with status 2, it is shown only if the
                // evaluation switch in UserPrefs is on, and it is labelled by the isEvaluate flag.
                if (order.getOrderBackVo() != null && (order.getOrderBackVo() == null || order.getOrderBackVo().getStatus() != 2)) {
                    redBorderButton.setVisibility(GONE);
                } else {
                    if (UserPrefs.getInstance().getOpenEvaluation()) {
                        redBorderButton.setVisibility(VISIBLE);
                    } else {
                        redBorderButton.setVisibility(GONE);
                    }
                    redBorderButton.setText(order.getIsEvaluate() == 1 ? "查看评价" : "评价");
                    if (order.getOrderType() == 7) {
                        // Hides the whole bar for order type 7. Buttons set visible afterwards
                        // stay unseen while their parent is gone.
                        bottomLayout.setVisibility(GONE);
                    }
                }
                // The after-sales button depends only on the refund flag, apart from order type 7,
                // which never shows it.
                if (order.isRefundFlag()) {
                    grayBorderButton.setVisibility(VISIBLE);
                    grayBorderButton.setText("申请售后");
                    if (order.getOrderType() == 7) {
                        grayBorderButton.setVisibility(GONE);
                    }
                } else {
                    grayBorderButton.setVisibility(GONE);
                }

                break;
            case 7:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("等待退货");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 8:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("退货中");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 9:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("退款中");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 13:
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                redBorderButton.setVisibility(GONE);
                // Status 13 hides the whole bar as well as each action button.
                bottomLayout.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                break;
            case 14:
                redButton.setVisibility(GONE);
                // For a plain order, status 14 shows only the disabled button. bindDepositOrder
                // instead decides this status by the balance payment window.
                notEnabledButton.setVisibility(VISIBLE);
                grayBorderButton.setVisibility(GONE);
                redBorderButton.setVisibility(GONE);
                break;
        }
    }

    public void bindDepositOrder(OrderDetailsDepositBean depositOrder, String couponId, OrderDetailBottomLayout bottomLayout) {
        // If the deposit bean, its details or its deposit info is missing, the method returns
        // early and fields and buttons keep their earlier state. It mirrors bindOrder except for
        // statuses 6, 13 and 14, and it does not check the evaluation switch.
        if (depositOrder == null || depositOrder.getDetailsBean() == null || depositOrder.getDepositInfoBean() == null) {
            return;
        }

        this.couponId = couponId;
        this.depositDetails = depositOrder;
        // The nested details bean becomes the bound order, so onClick and the builders act on it
        // just as they would after bindOrder.
        this.orderDetails = depositOrder.getDetailsBean();
        DepositInfoBean depositInfo = depositOrder.getDepositInfoBean();

        moreButton.setVisibility(GONE);
        switch (orderDetails.getOrderStatus()) {
            case 1:  //待付款
                redButton.setVisibility(VISIBLE);
                redButton.setText("立即支付");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(VISIBLE);
                grayBorderButton.setText("取消订单");
                redBorderButton.setVisibility(GONE);
                break;
            case 2:
                moreButton.setVisibility(VISIBLE);
                hideActionButtons();
                break;
            case 3:
                notEnabledButton.setVisibility(GONE);
                if ("1".equals(orderDetails.getDeliveryType())) {//物流
                    grayBorderButton.setVisibility(VISIBLE);
                    grayBorderButton.setText("申请退款");
                    if (orderDetails.getOrderType() == 7) {
                        hideActionButtons();
                    }
                } else if ("2".equals(orderDetails.getDeliveryType())) {
                    if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {//未分拣
                        grayBorderButton.setVisibility(VISIBLE);
                        grayBorderButton.setText("申请退款");
                    } else if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        hideActionButtons();
                    }
                    if (orderDetails.getOrderType() == 7) {
                        hideActionButtons();
                    }
                } else {//送货到家/到店自提 在未分拣前可以申请退款，分拣后可以查看提货码
                    if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {//未分拣
                        grayBorderButton.setVisibility(VISIBLE);
                        grayBorderButton.setText("申请退款");

                        redBorderButton.setVisibility(VISIBLE);
                        redBorderButton.setText(orderDetails.getOtherType() == 1 ? "查看核销码" : "查看提货码");
                        if (orderDetails.getOrderType() == 7) {
                            hideActionButtons();
                        }
                    } else if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        redBorderButton.setVisibility(VISIBLE);
                        redBorderButton.setText(orderDetails.getOtherType() == 1 ? "查看核销码" : "查看提货码");
                    }
                }

                redButton.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) { //裂变拼团未成团
                    redButton.setVisibility(VISIBLE);
                    redButton.setText("邀请好友");
                    grayBorderButton.setVisibility(GONE);
                    redBorderButton.setVisibility(GONE);
                }
                break;
            case 4:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("等待退款");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 5:
                redBorderButton.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                if ("1".equals(orderDetails.getDeliveryType())) {
                    redButton.setVisibility(VISIBLE);
                    redButton.setText("确认收货");
                } else {
                    redButton.setVisibility(GONE);
                }
                grayBorderButton.setVisibility(GONE);
                grayBorderButton.setText("申请售后");
                break;
            case 6: //已完成
                moreButton.setVisibility(VISIBLE);
                redButton.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                // A return record with a status other than 2 shows the return-request label only
                // on order type 10. That is the same condition onClick's red-border status-6
                // branch checks before opening the refundable-order screen.
                if (orderDetails.getOrderBackVo() != null && (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getStatus() != 2)) {
                    if (orderDetails.getOrderType() == 10) {
                        redBorderButton.setVisibility(VISIBLE);
                        redBorderButton.setText("申请退货");
                    } else {
                        redBorderButton.setVisibility(GONE);
                    }
                } else {
                    redBorderButton.setVisibility(VISIBLE);
                    redBorderButton.setText(orderDetails.getIsEvaluate() == 1 ? "查看评价" : "评价");
                    if (orderDetails.getOrderType() == 7) {
                        bottomLayout.setVisibility(GONE);
                    }
                }
                if (orderDetails.isRefundFlag()) {
                    grayBorderButton.setVisibility(VISIBLE);
                    grayBorderButton.setText("申请售后");
                    if (orderDetails.getOrderType() == 7) {
                        grayBorderButton.setVisibility(GONE);
                    }
                } else {
                    grayBorderButton.setVisibility(GONE);
                }

                break;
            case 7:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("等待退货");
                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 8:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("退货中");

                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            case 9:
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("退款中");

                notEnabledButton.setVisibility(GONE);
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                break;
            // The bar is hidden here, yet the red-border label is still set. onClick has no
            // red-border case for status 13.
            case 13:
                grayBorderButton.setVisibility(GONE);
                redButton.setVisibility(GONE);
                bottomLayout.setVisibility(GONE);
                notEnabledButton.setVisibility(GONE);
                redBorderButton.setVisibility(VISIBLE);
                redBorderButton.setText("申请退货");
                break;
            // If isDateOneBigger does not report the formatted server time as past the balance
            // start time, nothing in this case runs and the buttons keep their earlier state.
            // Inside the window the pay button shows, and past the end time the disabled button
            // replaces it.
            case 14://已付定金 待支付尾款

                //支付尾款时间已开始
                if (DateUtils.
                        isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), depositInfo.getFinalPayStartTime())) {
                    //支付尾款时间已结束
                    boolean isFinalPayEnd = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), depositInfo.getFinalPayEndTime());
                    // isFinalPayEnd makes the pay and disabled buttons mutually exclusive: exactly
                    // one of them is visible.
                    redButton.setVisibility(isFinalPayEnd ? GONE : VISIBLE);
                    redButton.setText("立即支付");
                    notEnabledButton.setVisibility(isFinalPayEnd ? VISIBLE : GONE);
                    grayBorderButton.setVisibility(GONE);
                    redBorderButton.setVisibility(GONE);
                }
                break;
        }
    }


    /**
     * Holds a single listener; a second call replaces the first. Callbacks with no listener are
     * skipped.
     */
    public void setOnClickStatusListener(OrderActionListener listener) {
        mOrderActionListener = listener;
    }

    /**
     * Hides the three action buttons only. The more and disabled buttons keep whatever visibility
     * they already had.
     */
    private void hideActionButtons() {
        redButton.setVisibility(GONE);
        grayBorderButton.setVisibility(GONE);
        redBorderButton.setVisibility(GONE);
    }


    /**
     * The more popup's delete triggers onDeleteOrder. Status 1 on the gray-border or red-border
     * button triggers onCancelOrder. The share button triggers onShareOrder, and status 5 on the
     * red button triggers onConfirmReceipt.
     */
    public interface OrderActionListener {
        void onDeleteOrder(OrderDetailsBeanRequest order);

        void onCancelOrder(String orderNo);

        void onShareOrder(OrderDetailsBeanRequest order);

        void onConfirmReceipt(String orderNo);
    }
}
