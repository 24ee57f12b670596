/*
 * Renders the status header of an order detail screen together with a payment countdown. Each
 * setData overload stores the order in orderData and, by its status code, sets which of the head,
 * red and progress layouts show, along with the status text and its icon. The deposit overload
 * also covers presale orders, with deposit and final-payment texts. setCountDownTime keeps at most
 * one OrderCountDownTimer in countDownTimer: it writes the remaining time into payTimeText on each
 * tick and calls OnTimeOverListener when it ends. A click on saleText reads the same orderData to
 * pick an after-sale screen, so setData must run before that click is handled.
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

public class OrderDetailsTopO2OLayout extends RelativeLayout {
    private OrderDetailsBeanRequest orderData;
    private LinearLayout redLayout;
    private LinearLayout progressLayout;
    private TextView orderStatusText;
    private TextView deliveryText;
    private TextView payTimeText;
    private TextView saleText;
    private FrameLayout headLayout;
    private TextView depositPayTimeText;
    private OrderCountDownTimer countDownTimer;
    /**
     * Kept between calls so that a later setData with status 1 restarts the countdown from the
     * last value given to setPayTime. Before any setPayTime call it is "0".
     */
    private String payTime = "0";

    private OnTimeOverListener timeOverListener;
    /**
     * Stored by every constructor and used by onSaleClick to start the after-sale screens.
     */
    private Context context;

    public OrderDetailsTopO2OLayout(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public OrderDetailsTopO2OLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public OrderDetailsTopO2OLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    /**
     * All constructors route here, so every view field is bound from
     * layout_order_details_status_mdps before any public method runs. The click handler is
     * attached once.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_mdps, this);
        redLayout = view.findViewById(R.id.layout_red);
        progressLayout = view.findViewById(R.id.layout_progress);
        orderStatusText = view.findViewById(R.id.tv_orderstatus);
        deliveryText = view.findViewById(R.id.tv_peisong);
        payTimeText = view.findViewById(R.id.tv_pay_time);
        saleText = view.findViewById(R.id.tv_isSale);
        headLayout = view.findViewById(R.id.fl_head);
        depositPayTimeText = view.findViewById(R.id.tv_deposit_pay_time);

        // The progress layout starts hidden. The setData branches that show the red header hide it
        // again, and no code in this class shows it.
        progressLayout.setVisibility(GONE);
        saleText.setOnClickListener(this::onSaleClick);
    }

    /**
     * Acts only when the order's haveOrderBack is the string "1". With backType 1 on an order of
     * type 7 it opens IntegralRefundActivity. Otherwise, when totalNum is 1, it passes storeId and
     * orderBackId to one of three screens: RefundDetailsActivity for backType 1,
     * ReturnedGoodsDetailsExpressActivity when deliveryType converts to 1, and
     * ReturnedGoodsDetailsStoreActivity for any other delivery type. Any other totalNum opens
     * ServiceCenterActivity with only the orderNo.
     */
    private void onSaleClick(View view) {
        if (!StringUtils.isEquals("1", orderData.getHaveOrderBack())) {
            return;
        }

        if (orderData.getOrderBackVo().getBackType() == 1 && orderData.getOrderType() == 7) {
            IntegralRefundActivity.start(context, String.valueOf(orderData.getStore().getStoreId()), orderData.getOrderBackVo().getOrderBackId());
        } else {
            Intent intent = new Intent();
            if (orderData.getOrderBackVo().getTotalNum() == 1) {
                intent.putExtra("storeId", orderData.getStore().getStoreId());
                intent.putExtra("orderBackId", orderData.getOrderBackVo().getOrderBackId());
                if (orderData.getOrderBackVo().getBackType() == 1) {
                    intent.setClass(context, RefundDetailsActivity.class);
                } else {
                    int deliveryType = Integer.valueOf(orderData.getDeliveryType()).intValue();
                    if (deliveryType == 1) {
                        intent.setClass(context, ReturnedGoodsDetailsExpressActivity.class);
                    } else {
                        intent.setClass(context, ReturnedGoodsDetailsStoreActivity.class);
                    }
                }
            } else {
                intent.setClass(context, ServiceCenterActivity.class);
                intent.putExtra("orderNo", orderData.getOrderNo());
            }
            context.startActivity(intent);
        }
    }


    public void setData(OrderDetailsBeanRequest data) {
        orderData = data;
        // Hidden up front, so in this overload only status 1 makes payTimeText visible again.
        payTimeText.setVisibility(GONE);
        switch (data.getOrderStatus()) {
            // Each call with status 1 restarts the countdown from the stored payTime, so calling
            // setData again resets the remaining time to that value.
            case 1:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                orderStatusText.setText("等待支付");
                payTimeText.setVisibility(VISIBLE);
                setCountDownTime(payTime);
                Drawable topWait = getResources().getDrawable(R.drawable.icon_wait_indent);
                topWait.setBounds(0, 0, topWait.getMinimumWidth(), topWait.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topWait, null, null, null);
                break;
            case 2:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                orderStatusText.setText("订单已取消");
                Drawable topCancel = getResources().getDrawable(R.drawable.icon_cancel_indent);
                topCancel.setBounds(0, 0, topCancel.getMinimumWidth(), topCancel.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topCancel, null, null, null);
                break;
            // This status hides the red header and only swaps the top icon of deliveryText. For a
            // type-8 order with isGroupFinish 0, the header comes back with the number of people
            // still needed; for example, 2 gives "待分享(还差 2 人)".
            case 3:
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                Drawable topDelivery = getResources().getDrawable(R.drawable.icon_delivery_normal_indent);
                topDelivery.setBounds(0, 0, topDelivery.getMinimumWidth(), topDelivery.getMinimumHeight());
                deliveryText.setCompoundDrawables(null, topDelivery, null, null);
                if (data.getOrderType() == 8 && data.isGroupFinish() == 0) {//拼团中
                    headLayout.setVisibility(VISIBLE);
                    redLayout.setVisibility(VISIBLE);
                    progressLayout.setVisibility(GONE);
                    orderStatusText.setText("待分享(还差 " + data.getGroupInfo().getNeedPeopleNum() + " 人)");
                    Drawable topCancel1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                    topCancel1.setBounds(0, 0, topCancel1.getMinimumWidth(), topCancel1.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(topCancel1, null, null, null);
                }
                break;
            // Hides the header and sets the delivered icon on deliveryText. saleText and
            // progressLayout keep the visibility an earlier call gave them.
            case 5:
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                Drawable topSuccess = getResources().getDrawable(R.drawable.icon_delivery_indent);
                topSuccess.setBounds(0, 0, topSuccess.getMinimumWidth(), topSuccess.getMinimumHeight());
                deliveryText.setCompoundDrawables(null, topSuccess, null, null);
                break;
            // For a type-8 order the text depends on isGroupFinish: 1 gives the group success
            // text, 2 gives the group failure text, and any other value leaves the previous status
            // text in place. saleText shows only when orderBackVo exists and carries an
            // orderBackId.
            case 6:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (data.getOrderType() == 8) {
                    if (data.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(已完成)");
                    } else if (data.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款成功)");
                    }
                } else {
                    orderStatusText.setText("已完成");
                }

                if (data.getOrderBackVo() != null && data.getOrderBackVo().getOrderBackId() != null) {
                    saleText.setVisibility(VISIBLE);
                } else {
                    saleText.setVisibility(GONE);
                }
                Drawable topFinish = getResources().getDrawable(R.drawable.icon_finish_indent);
                topFinish.setBounds(0, 0, topFinish.getMinimumWidth(), topFinish.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topFinish, null, null, null);
                break;
            // Uses the same group-order text rule as status 6, but shows saleText without checking
            // orderBackVo.
            case 13:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (data.getOrderType() == 8) {
                    if (data.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(售后中)");
                    } else if (data.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款中)");
                    }
                } else {
                    orderStatusText.setText("订单售后中");
                }
                Drawable topSale = getResources().getDrawable(R.drawable.icon_wait_sale);
                topSale.setBounds(0, 0, topSale.getMinimumWidth(), topSale.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topSale, null, null, null);
                saleText.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Returns without touching any view if the wrapper, its detailsBean or its depositInfoBean is
     * null. depositPayTimeText is hidden up front, and only statuses 2 and 14 show it again.
     * Statuses 3, 5, 6 and 13 render as in the other overload, and status 1 differs only in naming
     * the deposit.
     */
    public void setData(OrderDetailsDepositBean depositBean) {
        if (depositBean == null || depositBean.getDetailsBean() == null || depositBean.getDepositInfoBean() == null)
            return;
        orderData = depositBean.getDetailsBean();
        DepositInfoBean infoBean = depositBean.getDepositInfoBean();
        depositPayTimeText.setVisibility(GONE);
        payTimeText.setVisibility(GONE);

        switch (orderData.getOrderStatus()) {
            case 1:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);

                orderStatusText.setText("等待支付定金");
                payTimeText.setVisibility(VISIBLE);
                setCountDownTime(payTime);
                Drawable topWait = getResources().getDrawable(R.drawable.icon_wait_indent);
                topWait.setBounds(0, 0, topWait.getMinimumWidth(), topWait.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topWait, null, null, null);
                break;
            case 2:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);

                orderStatusText.setText("订单已取消");
                depositPayTimeText.setVisibility(VISIBLE);
                // Names the fee that went unpaid. When isDepositPay is true the text reads
                // "预售商品，未按时支付尾款，订单已取消。"; when it is false, the same sentence names 定金 instead.
                String feeName = infoBean.isDepositPay() ? "尾款" : "定金";
                depositPayTimeText.setText("预售商品，未按时支付" + feeName + "，订单已取消。");
                Drawable topCancel = getResources().getDrawable(R.drawable.icon_cancel_indent);
                topCancel.setBounds(0, 0, topCancel.getMinimumWidth(), topCancel.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topCancel, null, null, null);
                break;
            case 13:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (orderData.getOrderType() == 8) {
                    if (orderData.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(售后中)");
                    } else if (orderData.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款中)");
                    }
                } else {
                    orderStatusText.setText("订单售后中");
                }
                Drawable topSale = getResources().getDrawable(R.drawable.icon_wait_sale);
                topSale.setBounds(0, 0, topSale.getMinimumWidth(), topSale.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topSale, null, null, null);
                saleText.setVisibility(VISIBLE);
                break;
            case 14:

                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                // Compares the server clock, formatted as a string by DateUtils, with
                // finalPayStartTime. The result picks between the waiting-for-final-payment text
                // and the waiting-for-the-window-to-open text.
                boolean isTimeOver = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), infoBean.getFinalPayStartTime());

                Drawable topWait1 = getResources().getDrawable(R.drawable.icon_wait_indent);
                topWait1.setBounds(0, 0, topWait1.getMinimumWidth(), topWait1.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topWait1, null, null, null);

                if (isTimeOver) {
                    orderStatusText.setText("等待支付尾款");
                } else {
                    orderStatusText.setText("等待尾款支付开始");
                }
                depositPayTimeText.setVisibility(VISIBLE);
                // Shows the final-payment window as the two strings from infoBean joined by "~".
                // progressLayout is left as it was in this branch.
                depositPayTimeText.setText(infoBean.getFinalPayStartTime() + "~" + infoBean.getFinalPayEndTime());
                payTimeText.setVisibility(VISIBLE);
                // The countdown is cancelled before payTimeText gets its fixed label, because each
                // tick of a live timer would overwrite the label with the payment-deadline
                // message.
                cancelCountDown();
                payTimeText.setText("尾款支付时间:");
                break;
            case 3:
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                Drawable topDelivery = getResources().getDrawable(R.drawable.icon_delivery_normal_indent);
                topDelivery.setBounds(0, 0, topDelivery.getMinimumWidth(), topDelivery.getMinimumHeight());
                deliveryText.setCompoundDrawables(null, topDelivery, null, null);
                if (orderData.getOrderType() == 8 && orderData.isGroupFinish() == 0) {//拼团中
                    headLayout.setVisibility(VISIBLE);
                    redLayout.setVisibility(VISIBLE);
                    progressLayout.setVisibility(GONE);
                    orderStatusText.setText("待分享(还差 " + orderData.getGroupInfo().getNeedPeopleNum() + " 人)");
                    Drawable topCancel1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                    topCancel1.setBounds(0, 0, topCancel1.getMinimumWidth(), topCancel1.getMinimumHeight());
                    orderStatusText.setCompoundDrawables(topCancel1, null, null, null);
                }
                break;
            case 5:
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                Drawable topSuccess = getResources().getDrawable(R.drawable.icon_delivery_indent);
                topSuccess.setBounds(0, 0, topSuccess.getMinimumWidth(), topSuccess.getMinimumHeight());
                deliveryText.setCompoundDrawables(null, topSuccess, null, null);
                break;
            case 6:
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (orderData.getOrderType() == 8) {
                    if (orderData.isGroupFinish() == 1) {
                        orderStatusText.setText("拼团成功(已完成)");
                    } else if (orderData.isGroupFinish() == 2) {
                        orderStatusText.setText("拼团失败(退款成功)");
                    }
                } else {
                    orderStatusText.setText("已完成");
                }

                if (orderData.getOrderBackVo() != null && orderData.getOrderBackVo().getOrderBackId() != null) {
                    saleText.setVisibility(VISIBLE);
                } else {
                    saleText.setVisibility(GONE);
                }
                Drawable topFinish = getResources().getDrawable(R.drawable.icon_finish_indent);
                topFinish.setBounds(0, 0, topFinish.getMinimumWidth(), topFinish.getMinimumHeight());
                orderStatusText.setCompoundDrawables(topFinish, null, null, null);
                break;
        }
    }

    /**
     * Stores the value for later status-1 setData calls and starts a countdown at once, showing
     * payTimeText whatever the current status.
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
        payTimeText.setVisibility(VISIBLE);
        setCountDownTime(payTime);
    }

    /**
     * Replaces any running timer first, so two timers never write payTimeText or fire onFinished
     * at the same time. The time string is parsed with BaseParser.parseLong and passed to
     * OrderCountDownTimer as its length.
     */
    public void setCountDownTime(String time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            TimeZone tzone = TimeZone.getTimeZone("GMT+00:00");
            df.setTimeZone(tzone);
            long timer = BaseParser.parseLong(0, time);
            countDownTimer = new OrderCountDownTimer(timer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The day callback is ignored. Each onGetTime writes the minutes and seconds into the
        // payment message, and onFinished calls the time-over listener only if one is set.
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetDayTime(String days, String hours, String min, String sec) {

            }

            @Override
            public void onGetTime(String hours, String min, String sec) {
                payTimeText.setText("请在" + min + "分" + sec + "秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onFinished() {
                if (timeOverListener != null) {
                    timeOverListener.onTimeOver();
                }
            }
        });
        countDownTimer.start();
    }

    /**
     * Stops and drops the timer so it neither ticks nor reaches onFinished. A null timer is
     * skipped, so repeated calls have no further effect.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns the callback off.
     */
    public void setOnTimeOverListener(OnTimeOverListener listener) {
        this.timeOverListener = listener;
    }

    /**
     * Fired from the countdown's onFinished, the only place in this layout that calls it.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }

    /**
     * Inner subclass that only forwards the countdown length to the shared CountDownTimer. Being
     * non-static, each instance holds a reference to this layout.
     */
    class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long seconds) {
            super(seconds);
        }

    }
}
