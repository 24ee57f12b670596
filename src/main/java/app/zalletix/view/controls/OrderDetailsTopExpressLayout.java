/*
 * Builds the header of an order details screen. It picks what to show from the order status, then
 * lets the sub-order's outbound status override that, and it runs a payment countdown.
 * `updateOrderStatus` and `updateDepositStatus` store the order in `orderDetails`, which the
 * after-sale button's click handler later reads to choose a refund, return or service screen.
 * `setPayTime` stores `payTime`, which a later status-1 refresh reuses to restart the countdown.
 * One `countDownTimer` is held at a time, and `setCountDownTime` cancels it before replacing it.
 * The view is reused across refreshes, so each branch sets container visibility explicitly instead
 * of relying on defaults.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.zpage.integral.IntegralRefundActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A compound view that inflates its own layout into itself. Callers feed it order data through the
 * two update methods and optionally a pay time and a time-over listener.
 */
public class OrderDetailsTopExpressLayout extends RelativeLayout {
    /**
     * Kept so the click handler can build intents and start activities after construction.
     */
    private Context context;
    private TextView shipText,receiveText,orderStatusText,payTimeText,saleButton,sendTimeText,depositPayTimeText;
    /**
     * Holds the single running countdown, or null. `setCountDownTime` cancels and replaces it, and
     * deposit status 14 cancels and clears it.
     */
    private PayCountDownTimer countDownTimer;
    private LinearLayout progressLayout, redLayout, contentLayout;
    /**
     * Countdown duration text passed to `setCountDownTime`. It stays "0" until `setPayTime` is
     * called, so a status-1 refresh before that starts the timer from "0".
     */
    private String payTime = "0";
    /**
     * Null until one of the update methods runs. The after-sale click handler dereferences it, so
     * the button must not be tapped before a refresh.
     */
    private OrderDetailsBeanRequest orderDetails;
    private FrameLayout headFrame;
    /**
     * Optional callback fired when the pay countdown finishes. The finish handler checks it for
     * null before calling it.
     */
    private OnTimeOverListener timeOverListener;

    /**
     * Every constructor stores the context and runs the same `initView`, so the view works the
     * same from code or from XML inflation.
     */
    public OrderDetailsTopExpressLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public OrderDetailsTopExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public OrderDetailsTopExpressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, so the
        // `findViewById` lookups below search this view's own subtree.
        View viewSort = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_kd, this);
        redLayout = (LinearLayout) viewSort.findViewById(R.id.layout_red);
        headFrame = (FrameLayout) viewSort.findViewById(R.id.fl_head);
        depositPayTimeText = (TextView) viewSort.findViewById(R.id.tv_deposit_pay_time);
        progressLayout = (LinearLayout) viewSort.findViewById(R.id.layout_progress);
        orderStatusText = (TextView) viewSort.findViewById(R.id.tv_orderstatus);
        shipText = (TextView) viewSort.findViewById(R.id.tv_fahuo);
        receiveText = (TextView) viewSort.findViewById(R.id.tv_over);
        saleButton = (TextView) viewSort.findViewById(R.id.tv_isSale);
        payTimeText = (TextView) viewSort.findViewById(R.id.tv_pay_time);
        sendTimeText = (TextView) viewSort.findViewById(R.id.tv_sendTime);
        contentLayout = (LinearLayout) viewSort.findViewById(R.id.ll_layout_content);
        // The listener is registered once at construction and reads the current `orderDetails` on
        // each tap, so it always follows the latest refresh.
        saleButton.setOnClickListener(new View.OnClickListener() {

            // Taps do nothing unless `getHaveOrderBack` is exactly the string "1". Otherwise the
            // handler routes by back type, order type, item count and delivery type, as traced
            // below.
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEquals("1", orderDetails.getHaveOrderBack())) {
                    return;
                }
                // Back type 1 on order type 7 goes to `IntegralRefundActivity`, with the store id
                // converted to a String; no intent extras are used on this path.
                if (orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
                    IntegralRefundActivity.start(context, String.valueOf(orderDetails.getStore().getStoreId()), orderDetails.getOrderBackVo().getOrderBackId());
                } else {
                    Intent intent = new Intent();
                    // A total count of exactly 1 opens a single detail screen keyed by `storeId`
                    // and `orderBackId`. Any other count, such as 0 or 3, opens the service center
                    // keyed by `orderNo` instead.
                    if (orderDetails.getOrderBackVo().getTotalNum() == 1) {
                        intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        // Back type 1 shows the refund details screen. Any other back type is
                        // treated as a goods return and split by delivery type.
                        if (orderDetails.getOrderBackVo().getBackType() == 1) {
                            intent.setClass(context, RefundDetailsActivity.class);
                        } else {
                            // `Integer.valueOf` parses the delivery type string, so a non-numeric
                            // value throws `NumberFormatException`. A value of 1 picks the express
                            // return screen; anything else, such as 2, picks the store return
                            // screen.
                            if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                                intent.setClass(context, ReturnedGoodsDetailsExpressActivity.class);
                            } else {
                                intent.setClass(context, ReturnedGoodsDetailsStoreActivity.class);
                            }
                        }
                    } else {
                        intent.setClass(context, ServiceCenterActivity.class);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Applies two passes: the first switch sets the header, icons and button by order status, then
     * a second switch on the selected sub-order's outbound status can override the containers. For
     * example, status 4 with outbound 3 first shows the red header, then ends with the header
     * hidden and the progress row shown with the shipping icon.
     */
    public void updateOrderStatus(OrderDetailsBeanRequest orderDetails, int subPosition) {
        this.orderDetails = orderDetails;
        // Hidden up front so that only the status-1 branch makes the pay countdown text visible
        // again.
        payTimeText.setVisibility(View.GONE);
        switch (orderDetails.getOrderStatus()) {
            // The status-1 branch shows the red header without progress or after-sale button, and
            // restarts the countdown from the stored `payTime`.
            case 1:
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                saleButton.setVisibility(View.GONE);
                orderStatusText.setText("等待支付");
                payTimeText.setVisibility(View.VISIBLE);
                setCountDownTime(payTime);
                /** 设置图标方法 */
                Drawable waitIndent = getResources().getDrawable(R.drawable.icon_wait_indent);// 获取图标
                // `setCompoundDrawables` draws with the bounds already on the drawable, so bounds
                // are set to the intrinsic minimum size first; without this the icon has empty
                // bounds.
                waitIndent.setBounds(0, 0, waitIndent.getMinimumWidth(), waitIndent.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent, null, null, null);
                break;
            // Statuses 4 and 7 share one branch: header shown, progress hidden, after-sale button
            // visible, and a dispose icon beside the status text.
            case 4:
            case 7:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待商家处理");
                /** 设置图标方法 */
                Drawable waitIndent1 = getResources().getDrawable(R.drawable.icon_dispose_indent);// 获取图标
                waitIndent1.setBounds(0, 0, waitIndent1.getMinimumWidth(), waitIndent1.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent1, null, null, null);
                break;
            // Status 5 swaps the red header for the progress row and marks the ship step with the
            // shipments icon drawn above its text.
            case 5:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                Drawable waitIndent11 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                waitIndent11.setBounds(0, 0, waitIndent11.getMinimumWidth(),
                        waitIndent11.getMinimumHeight());
                shipText.setCompoundDrawables(null, waitIndent11, null, null);
                break;
            // Status 6 marks both the ship and receive steps. Order type 8 then switches back to
            // the header with group wording.
            case 6:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                Drawable waitIndent3 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                waitIndent3.setBounds(0, 0, waitIndent3.getMinimumWidth(),
                        waitIndent3.getMinimumHeight());
                shipText.setCompoundDrawables(null, waitIndent3, null, null);
                Drawable waitIndent2 = getResources().getDrawable(R.drawable.icon_receive_indent);// 获取图标
                // `waitIndent2` takes its bounds from `waitIndent3`'s minimum size, not from its
                // own.
                waitIndent2.setBounds(0, 0, waitIndent3.getMinimumWidth(),
                        waitIndent3.getMinimumHeight());
                receiveText.setCompoundDrawables(null, waitIndent2, null, null);
                if (orderDetails.getOrderType() == 8) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    // Only `isGroupFinish` values 1 and 2 set text. Any other value leaves
                    // whatever text the previous refresh set.
                    if (orderDetails.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款成功)");
                    }
                }

                // In status 6 the after-sale button appears only when an order-back record exists
                // and carries a non-null id.
                if (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getOrderBackId() == null) {
                    saleButton.setVisibility(View.GONE);
                } else {
                    saleButton.setVisibility(View.VISIBLE);
                }

                break;
            case 8:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待退回商品");
                /** 设置图标方法 */
                Drawable waitIndent5 = getResources().getDrawable(R.drawable.icon_return_indent);// 获取图标
                waitIndent5.setBounds(0, 0, waitIndent5.getMinimumWidth(), waitIndent5.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent5, null, null, null);
                break;
            case 9:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待商家退款");
                /** 设置图标方法 */
                Drawable waitIndent6 = getResources().getDrawable(R.drawable.icon_platform_indent);// 获取图标
                waitIndent6.setBounds(0, 0, waitIndent6.getMinimumWidth(), waitIndent6.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent6, null, null, null);
                break;
            // Status 2 shows the header with the cancel icon and no after-sale button.
            case 2:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("订单已取消");
                Drawable waitIndent7 = getResources().getDrawable(R.drawable.icon_cancel_indent);// 获取图标
                waitIndent7.setBounds(0, 0, waitIndent7.getMinimumWidth(), waitIndent7.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent7, null, null, null);
                break;

            // Status 13 always shows the after-sale button. Order type 8 takes group text by
            // `isGroupFinish` (1 or 2); other order types use the generic text.
            case 13:
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款中)");
                    }

                } else {
                    orderStatusText.setText("订单售后中");
                }

                saleButton.setVisibility(View.VISIBLE);
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_wait_sale);// 获取图标
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                orderStatusText.setCompoundDrawables(drawable4, null, null, null);
                break;
            // Status 3 defaults to the progress view. An unfinished group (order type 8,
            // `isGroupFinish` 0) instead shows the header with the missing member count, e.g. 2
            // gives "待分享(还差 2 人)". That branch leaves `contentLayout` visible.
            case 3:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    orderStatusText.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                    /** 设置图标方法 */
                    Drawable pinTuanDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);// 获取图标
                    pinTuanDrawable.setBounds(0, 0, pinTuanDrawable.getMinimumWidth(), pinTuanDrawable.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(pinTuanDrawable, null, null, null);
                }
                //统一发货时间赋值
                if(orderDetails.isGroupFinish() == 1 && orderDetails.getOrderType() == 8 && orderDetails.getGroupInfo().getIsShowSendTime()) {
                    sendTimeText.setVisibility(View.VISIBLE);
                    sendTimeText.setText("预计" + orderDetails.getGroupInfo().getSendTime() + "，统一发货");
                }
                break;
            // Statuses with no branch leave every widget as the previous refresh left it, though
            // the outbound switch below still runs.
            default:
                break;
        }
        // 按子订单出库状态调整显示
        switch (orderDetails.getOrderSplits().get(subPosition).getOutboundStatus()) {
            // Outbound 2 and 6 force the progress view without changing any icon.
            case 2:
            case 6:
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                shipText.setCompoundDrawables(null, drawable2, null, null);
                break;
            // Outbound 5 shows the finished icon unless the order status is 2, in which case the
            // cancelled header stays. The "已完成" text is skipped for order type 8, so group text
            // set earlier is kept.
            case 5:
                if (orderDetails.getOrderStatus() != 2) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    /** 设置图标方法 */
                    Drawable drawable3 = getResources().getDrawable(R.drawable.icon_finish_indent);// 获取图标
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(drawable3, null, null, null);
                    if (orderDetails.getOrderType() != 8) {
                        orderStatusText.setText("已完成");
                    }
                }
                break;
        }
    }

    /**
     * 刷新订金更新状态
     */
    public void updateDepositStatus(OrderDetailsDepositBean orderDetailsDepositBean, int subPosition) {
        // Deposit variant of `updateOrderStatus`: same two-pass structure, with deposit-specific
        // texts in statuses 1 and 2 and an extra status 14. It returns without touching the view
        // if the bean or either of its parts is null. Otherwise it replaces `orderDetails`, so
        // later button taps use the deposit order's details.
        if (orderDetailsDepositBean == null || orderDetailsDepositBean.getDepositInfoBean() == null || orderDetailsDepositBean.getDetailsBean() == null) {
            return;
        }
        DepositInfoBean depositInfoBean = orderDetailsDepositBean.getDepositInfoBean();
        this.orderDetails = orderDetailsDepositBean.getDetailsBean();
        // Both time texts start hidden, so only statuses 1, 2 and 14 show them again.
        depositPayTimeText.setVisibility(View.GONE);
        payTimeText.setVisibility(View.GONE);
        switch (orderDetails.getOrderStatus()) {
            case 1:
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                saleButton.setVisibility(View.GONE);
                orderStatusText.setText("等待支付定金");
                payTimeText.setVisibility(View.VISIBLE);
                // Same countdown restart as the plain status-1 branch, from the stored `payTime`;
                // only the heading text differs.
                setCountDownTime(payTime);
                /** 设置图标方法 */
                Drawable waitIndent = getResources().getDrawable(R.drawable.icon_wait_indent);// 获取图标
                waitIndent.setBounds(0, 0, waitIndent.getMinimumWidth(), waitIndent.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent, null, null, null);
                break;
            case 4:
            case 7:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待商家处理");
                /** 设置图标方法 */
                Drawable waitIndent1 = getResources().getDrawable(R.drawable.icon_dispose_indent);// 获取图标
                waitIndent1.setBounds(0, 0, waitIndent1.getMinimumWidth(), waitIndent1.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent1, null, null, null);
                break;
            case 5:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                Drawable waitIndent11 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                waitIndent11.setBounds(0, 0, waitIndent11.getMinimumWidth(),
                        waitIndent11.getMinimumHeight());
                shipText.setCompoundDrawables(null, waitIndent11, null, null);
                break;
            case 6:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                Drawable waitIndent3 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                waitIndent3.setBounds(0, 0, waitIndent3.getMinimumWidth(),
                        waitIndent3.getMinimumHeight());
                shipText.setCompoundDrawables(null, waitIndent3, null, null);
                Drawable waitIndent2 = getResources().getDrawable(R.drawable.icon_receive_indent);// 获取图标
                waitIndent2.setBounds(0, 0, waitIndent3.getMinimumWidth(),
                        waitIndent3.getMinimumHeight());
                receiveText.setCompoundDrawables(null, waitIndent2, null, null);
                // As in the plain variant, order type 8 in status 6 overrides the progress view
                // with the header and group text.
                if (orderDetails.getOrderType() == 8) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    if (orderDetails.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款成功)");
                    }
                }

                if (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getOrderBackId() == null) {
                    saleButton.setVisibility(View.GONE);
                } else {
                    saleButton.setVisibility(View.VISIBLE);
                }

                break;
            case 8:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待退回商品");
                /** 设置图标方法 */
                Drawable waitIndent5 = getResources().getDrawable(R.drawable.icon_return_indent);// 获取图标
                waitIndent5.setBounds(0, 0, waitIndent5.getMinimumWidth(), waitIndent5.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent5, null, null, null);
                break;
            case 9:
                saleButton.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("等待商家退款");
                /** 设置图标方法 */
                Drawable waitIndent6 = getResources().getDrawable(R.drawable.icon_platform_indent);// 获取图标
                waitIndent6.setBounds(0, 0, waitIndent6.getMinimumWidth(), waitIndent6.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent6, null, null, null);
                break;
            case 2:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                orderStatusText.setText("订单已取消");
                // The extra cancel note names which payment was missed. When `isDepositPay` is
                // false it names the deposit; when true it names the final balance.
                depositPayTimeText.setVisibility(View.VISIBLE);
                String orderStatus = !depositInfoBean.isDepositPay() ? "定金" : "尾款";
                depositPayTimeText.setText("预售商品，未按时支付" + orderStatus + "，订单已取消。");
                Drawable waitIndent7 = getResources().getDrawable(R.drawable.icon_cancel_indent);// 获取图标
                waitIndent7.setBounds(0, 0, waitIndent7.getMinimumWidth(), waitIndent7.getMinimumHeight());
                orderStatusText.setCompoundDrawables(waitIndent7, null, null, null);
                break;
            case 13:
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款中)");
                    }
                } else {
                    orderStatusText.setText("订单售后中");
                }

                saleButton.setVisibility(View.VISIBLE);
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_wait_sale);// 获取图标
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                orderStatusText.setCompoundDrawables(drawable4, null, null, null);
                break;
            case 3:
                saleButton.setVisibility(View.GONE);
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                if (orderDetails.getOrderType() == 8 && orderDetails.isGroupFinish() == 0) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    orderStatusText.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                    /** 设置图标方法 */
                    Drawable pinTuanDrawable = getResources().getDrawable(R.drawable.icon_cancel_indent);// 获取图标
                    pinTuanDrawable.setBounds(0, 0, pinTuanDrawable.getMinimumWidth(), pinTuanDrawable.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(pinTuanDrawable, null, null, null);
                }
                //统一发货时间赋值
                if(orderDetails.isGroupFinish() == 1 && orderDetails.getOrderType() == 8 && orderDetails.getGroupInfo().getIsShowSendTime()) {
                    sendTimeText.setVisibility(View.VISIBLE);
                    sendTimeText.setText("预计" + orderDetails.getGroupInfo().getSendTime() + "，统一发货");
                }
                break;
            // Status 14 shows the header but leaves the progress and content containers as they
            // were.
            case 14:
                headFrame.setVisibility(View.VISIBLE);
                redLayout.setVisibility(View.VISIBLE);

                // `isStartTime` is the result of `DateUtils.isDateOneBigger` on the server time,
                // formatted to a string, against the final-payment start time. True selects the
                // "等待支付尾款" text; false selects "等待尾款支付开始".
                boolean isStartTime = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()),
                        depositInfoBean.getFinalPayStartTime());
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_wait_indent);// 获取图标
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                orderStatusText.setCompoundDrawables(drawable5, null, null, null);
                if(isStartTime){
                    orderStatusText.setText("等待支付尾款");
                }else{
                    orderStatusText.setText("等待尾款支付开始");
                }
                depositPayTimeText.setVisibility(View.VISIBLE);

                // The final-payment window is shown as the start and end strings joined by "~",
                // exactly as the bean holds them.
                depositPayTimeText.setText(depositInfoBean.getFinalPayStartTime() + "~" + depositInfoBean.getFinalPayEndTime());
                payTimeText.setVisibility(View.VISIBLE);
                // payTimeText is reused as a label here. No countdown is started for this status,
                // and a timer left from an earlier call is cancelled.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                payTimeText.setText("尾款支付时间:");
                break;

            default:
                break;
        }
        // 按子订单出库状态调整显示
        switch (orderDetails.getOrderSplits().get(subPosition).getOutboundStatus()) {
            case 2:
            case 6:
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                headFrame.setVisibility(View.GONE);
                redLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_shipments_indent);// 获取图标
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                shipText.setCompoundDrawables(null, drawable2, null, null);
                break;
            // Same rule as the plain variant: the finished icon for any status except 2, and no
            // "已完成" text for order type 8.
            case 5:
                if (orderDetails.getOrderStatus() != 2) {
                    headFrame.setVisibility(View.VISIBLE);
                    redLayout.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    /** 设置图标方法 */
                    Drawable drawable3 = getResources().getDrawable(R.drawable.icon_finish_indent);// 获取图标
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(drawable3, null, null, null);
                    if (orderDetails.getOrderType() != 8) {
                        orderStatusText.setText("已完成");
                    }
                }

                break;
        }
    }

    /**
     * 设置支付倒计时
     */
    public void setPayTime(String olderTime) {
        // Stores the duration so later status-1 refreshes reuse it, makes the countdown text
        // visible and starts counting immediately.
        payTime = olderTime;
        payTimeText.setVisibility(VISIBLE);
        setCountDownTime(payTime);
    }

    /**
     * Cancels and drops any running timer first, so two timers never write to `payTimeText` at
     * once. It then builds a fresh `PayCountDownTimer` from the parsed `time` and starts it.
     */
    public void setCountDownTime(String time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // `BaseParser.parseLong` turns `time` into the value passed as `millisInFuture`, with
            // 0L given as its first argument.
            long millisInFuture = BaseParser.parseLong(0L, time);
            countDownTimer = new PayCountDownTimer(millisInFuture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached to the new timer before `start`, so the first tick already
        // updates the text.
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onFinished() {
                // Expiry is forwarded only when a listener was registered; with none set, the
                // countdown simply stops.
                if (timeOverListener != null) {
                    timeOverListener.onTimeOver();
                }
            }

            // Each tick rewrites the pay text using only the minutes and seconds strings; the hour
            // string is not placed in the text.
            @Override
            public void onGetTime(String hour, String minutes, String second) {
                payTimeText.setText("请在" + minutes + "分" + second + "秒内完成支付，超时订单自动取消");

            }

            // Day-based ticks are ignored, so this view only renders through `onGetTime`.
            @Override
            public void onGetDayTime(String day, String hour, String minutes, String second) {

            }
        });
        countDownTimer.start();
    }


    /**
     * Replaces any previous listener. Passing null stops expiry from being reported.
     */
    public void setOnTimeOverListener(OnTimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }

    /**
     * Callback fired from the countdown's finish handler, letting the host react when the payment
     * window runs out.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }

    /**
     * Thin subclass that only forwards the duration to `CountDownTimer`; all ticking and finishing
     * behaviour comes from the base class.
     */
    class PayCountDownTimer extends CountDownTimer {
        public PayCountDownTimer(long millisInFuture) {
            super(millisInFuture);
        }
    }

}
