/*
 * Fills the header of an order-details screen for pickup orders. It shows either a status banner
 * with an icon and text or a step-progress strip, plus a payment countdown and an after-sales
 * link. Each setData overload, one for plain orders and one for deposit (presale) orders, stores
 * the order, sets banner visibility and texts from the order status, then updates the step icons
 * from the first split's outbound status. setPayTime and setCountDownTime share the single
 * countDownTimer field; each start cancels the previous timer, and the end of the countdown is
 * passed to the registered OnTimeOverListener. Tapping the after-sales text reads the stored
 * order, so setData must have run first.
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
 * Compound view that inflates its own layout into itself and keeps references to the child views
 * it updates; callers only pass data in and listen for the countdown ending.
 */
public class OrderDetailsTopPickSelfLayout extends RelativeLayout {
    private TextView statusText;
    private TextView prepareText;
    private TextView selfPickText;
    private TextView receiveText;
    private LinearLayout redLayout;
    private LinearLayout progressLayout;
    /**
     * At most one live countdown is kept; setCountDownTime and deposit status 14 cancel it and set
     * it to null before anything else uses payTimeText.
     */
    private OrderCountDownTimer countDownTimer;
    /**
     * Raw countdown length as a string, stored by setPayTime so a later setData with status 1 can
     * restart the timer from it; until then the default "0" parses to a zero-length countdown.
     */
    private String payTime = "0";
    private TextView payTimeText;
    private TextView saleText;
    /**
     * Last order given to either setData overload; the after-sales click handler reads it to pick
     * the screen to open and the extras to pass.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Kept so the click handler can build intents and call startActivity outside the constructor.
     */
    private Context context;
    private FrameLayout headLayout;

    /**
     * Optional; onFinished checks it for null, so the countdown can run without one.
     */
    private OnTimeOverListener timeOverListener;
    /**
     * Used only by the deposit overload, for the cancel reason in status 2 and the balance payment
     * window in status 14.
     */
    private TextView depositPayTimeText;


    /**
     * All three constructors store the context and call initView, so every child-view field is set
     * however the view is created, from code or from XML.
     */
    public OrderDetailsTopPickSelfLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }


    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Passing this as the parent attaches the inflated layout directly under this
        // RelativeLayout, so the findViewById calls below search the children that were just
        // inflated.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_zt, this);
        redLayout = view.findViewById(R.id.layout_red);
        progressLayout = view.findViewById(R.id.layout_progress);
        statusText = view.findViewById(R.id.tv_orderstatus);
        prepareText = view.findViewById(R.id.tv_beihuo);
        selfPickText = view.findViewById(R.id.tv_ziqu);
        payTimeText = view.findViewById(R.id.tv_pay_time);
        depositPayTimeText = view.findViewById(R.id.tv_deposit_pay_time);
        receiveText = view.findViewById(R.id.tv_receive);
        saleText = view.findViewById(R.id.tv_isSale);
        headLayout = view.findViewById(R.id.fl_head);
        // Only the after-sales text is clickable; its visibility is controlled by setData.
        saleText.setOnClickListener(this::onOrderBackClick);
    }

    /**
     * 订单售后跳转
     */
    private void onOrderBackClick(View view) {
        // Stops unless the order's haveOrderBack value equals "1" according to
        // StringUtils.isEquals; every later step dereferences getOrderBackVo, so this check guards
        // the rest of the method.
        if (!StringUtils.isEquals("1", orderDetails.getHaveOrderBack())) {
            return;
        }
        // A refund (backType 1) on an order of type 7 goes to its own refund screen through that
        // activity's start helper; the store id is passed as a string, and the method returns
        // before the generic intent is built.
        if (orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
            IntegralRefundActivity.start(context, String.valueOf(orderDetails.getStore().getStoreId()), orderDetails.getOrderBackVo().getOrderBackId());
            return;
        }
        Intent intent = new Intent();
        // With exactly one after-sales item, the detail screen for that item opens with storeId
        // and orderBackId extras; with any other totalNum, the service-center list opens with only
        // the order number.
        if (orderDetails.getOrderBackVo().getTotalNum() == 1) {
            intent.putExtra("storeId", orderDetails.getStore().getStoreId());
            intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
            if (orderDetails.getOrderBackVo().getBackType() == 1) {//退款
                intent.setClass(context, RefundDetailsActivity.class);
            } else if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {//快递退货
                intent.setClass(context, ReturnedGoodsDetailsExpressActivity.class);
            } else {
                intent.setClass(context, ReturnedGoodsDetailsStoreActivity.class);
            }
        } else {//多个售后项目跳转到售后服务列表
            intent.setClass(context, ServiceCenterActivity.class);
            intent.putExtra("orderNo", orderDetails.getOrderNo());
        }
        context.startActivity(intent);
    }


    /**
     * 赋值
     */
    public void setData(OrderDetailsBeanRequest orderDetails) {
        // Stored before anything else so the click handler always sees the order currently shown.
        this.orderDetails = orderDetails;
        int status = orderDetails.getOrderStatus();
        // Hidden by default; only status 1 shows it again. Statuses not listed in the switch below
        // leave the banner, progress strip and sale link as earlier calls or the layout left them.
        payTimeText.setVisibility(GONE);
        switch (status) {
            case 1: {
                //待支付
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                statusText.setText("等待支付");
                payTimeText.setVisibility(VISIBLE);
                // Restarts the countdown from the payTime stored by setPayTime, cancelling any
                // timer already running.
                setCountDownTime(payTime);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to its size or the icon would be drawn with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 2: {
                //已取消
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                statusText.setText("订单已取消");
                Drawable drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            // Status 3 normally shows the progress strip instead of the banner. A type-8 group
            // order with isGroupFinish 0 switches back to the banner and shows how many people are
            // still missing, e.g. needPeopleNum 2 gives "待分享(还差 2 人)".
            case 3: {
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                progressLayout.setVisibility(VISIBLE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 0) {
                        headLayout.setVisibility(VISIBLE);
                        redLayout.setVisibility(VISIBLE);
                        progressLayout.setVisibility(GONE);
                        statusText.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        statusText.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                break;
            }
            case 5:
            case 6: {
                //已完成
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                // For type-8 group orders the text depends on isGroupFinish: 1 and 2 each set
                // their own text, and any other value leaves statusText with its previous text.
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        statusText.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        statusText.setText("拼团失败(退款成功)");
                    }
                } else {
                    statusText.setText("已完成");
                }
                // The after-sales link appears only when an after-sales record with a non-null id
                // exists; otherwise it is hidden.
                if (orderDetails.getOrderBackVo() != null && orderDetails.getOrderBackVo().getOrderBackId() != null) {
                    saleText.setVisibility(VISIBLE);
                } else {
                    saleText.setVisibility(GONE);
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 13: {
                //售后中（售后订单状态）
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        statusText.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        statusText.setText("拼团失败(退款中)");
                    }
                } else {
                    statusText.setText("订单售后中");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                // In status 13 the link is always shown without checking the after-sales record,
                // so a tap depends only on haveOrderBack.
                saleText.setVisibility(VISIBLE);
                break;
            }
        }
        // Only the first order split is read, so getOrderSplits must hold at least one entry.
        // Outbound status 5 lights both the pickup and the received steps, 3 and 6 only the pickup
        // step, and other values leave the step icons unchanged.
        switch (orderDetails.getOrderSplits().get(0).getOutboundStatus()) {
            case 5: {
                // Orders with otherType 1 use a different pickup-step icon than ordinary pickup
                // orders.
                Drawable drawable = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                selfPickText.setCompoundDrawables(null, drawable, null, null);
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                receiveText.setCompoundDrawables(null, drawable2, null, null);
                break;
            }
            case 3:
            case 6: {
                Drawable drawable = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                selfPickText.setCompoundDrawables(null, drawable, null, null);
                break;
            }
        }
        // Runs after both switches and for any status, so for otherType 1 it always replaces the
        // prepare-step icon and the labels of the prepare and pickup steps.
        if (orderDetails.getOtherType() == 1) {//待使用
            Drawable drawable = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            prepareText.setCompoundDrawables(null, drawable, null, null);
            prepareText.setText("确认中");
            selfPickText.setText("待使用");
        }
    }

    public void setData(OrderDetailsDepositBean orderDetailsDepositBean) {
        DepositInfoBean depositInfoBean = orderDetailsDepositBean.getDepositInfoBean();
        // The method returns before changing any view unless the wrapper, its details bean and its
        // deposit info are all present.
        if (orderDetailsDepositBean == null
                || orderDetailsDepositBean.getDetailsBean() == null
                || depositInfoBean == null) {
            return;
        }
        // Stores the inner order details so the after-sales click handler works the same as for
        // plain orders.
        orderDetails = orderDetailsDepositBean.getDetailsBean();
        int status = orderDetails.getOrderStatus();
        // Both time lines start hidden; statuses 2 and 14 show the deposit line, and statuses 1
        // and 14 show the countdown line.
        depositPayTimeText.setVisibility(GONE);
        payTimeText.setVisibility(GONE);
        switch (status) {
            case 1: {
                //待支付定金
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                statusText.setText("等待支付定金");
                payTimeText.setVisibility(VISIBLE);
                // Status 1 here means the deposit is unpaid; it uses the same countdown text as a
                // plain unpaid order.
                setCountDownTime(payTime);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 2: {
                //已取消
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                statusText.setText("订单已取消");
                String title = depositInfoBean.isDepositPay() ? "尾款" : "定金";//如果是已经支付定金了，那么就是支付尾款的时候超时了
                depositPayTimeText.setVisibility(VISIBLE);
                depositPayTimeText.setText("预售商品，未按时支付" + title + "，订单已取消。");
                Drawable drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 3: {
                headLayout.setVisibility(GONE);
                redLayout.setVisibility(GONE);
                progressLayout.setVisibility(VISIBLE);
                // Statuses 3, 5, 6 and 13 repeat the plain overload's handling, including the
                // group-order text chosen by isGroupFinish.
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 0) {
                        headLayout.setVisibility(VISIBLE);
                        redLayout.setVisibility(VISIBLE);
                        progressLayout.setVisibility(GONE);
                        statusText.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        statusText.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                break;
            }
            case 5:
            case 6: {
                //已完成
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        statusText.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        statusText.setText("拼团失败(退款成功)");
                    }
                } else {
                    statusText.setText("已完成");
                }
                if (orderDetails.getOrderBackVo() != null && orderDetails.getOrderBackVo().getOrderBackId() != null) {
                    saleText.setVisibility(VISIBLE);
                } else {
                    saleText.setVisibility(GONE);
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                break;
            }
            case 13: {
                //售后中（售后订单状态）
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        statusText.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        statusText.setText("拼团失败(退款中)");
                    }
                } else {
                    statusText.setText("订单售后中");
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                saleText.setVisibility(VISIBLE);
                break;
            }
            case 14: {
                // Status 14 is the balance stage: the current server time from TimeCenter, not the
                // device clock, is formatted and compared with the balance start time to choose
                // between two texts, while the icon is the same for both.
                headLayout.setVisibility(VISIBLE);
                redLayout.setVisibility(VISIBLE);
                //尾款支付开始时间
                String finalPayStartTime = depositInfoBean.getFinalPayStartTime();
                //当前时间
                String currentTime = DateUtils.formatLong2String(TimeCenter.getServerTime());
                //当前时间是否大于尾款支付开始时间
                boolean isDateOneBigger = DateUtils.isDateOneBigger(currentTime, finalPayStartTime);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                statusText.setCompoundDrawables(drawable, null, null, null);
                if (isDateOneBigger) {//已到尾款支付开始时间 显示："等待支付尾款"
                    statusText.setText("等待支付尾款");
                } else {//没到尾款支付开始时间 显示："等待尾款支付开始"
                    statusText.setText("等待尾款支付开始");
                }
                depositPayTimeText.setVisibility(VISIBLE);
                // Shows the balance payment window as the two stored time strings joined by "~",
                // without reformatting them.
                depositPayTimeText.setText(depositInfoBean.getFinalPayStartTime() + "~" + depositInfoBean.getFinalPayEndTime());
                payTimeText.setVisibility(VISIBLE);
                // payTimeText holds a fixed label here, so a countdown started earlier by
                // setPayTime is cancelled first.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                payTimeText.setText("尾款支付时间:");
                break;
            }
        }
        // Same step-icon update as in the plain overload, so the split list must again be
        // non-empty.
        switch (orderDetails.getOrderSplits().get(0).getOutboundStatus()) {
            case 5: {
                Drawable drawable = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                selfPickText.setCompoundDrawables(null, drawable, null, null);
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                receiveText.setCompoundDrawables(null, drawable2, null, null);
                break;
            }
            case 3:
            case 6: {
                Drawable drawable = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                selfPickText.setCompoundDrawables(null, drawable, null, null);
                break;
            }
        }
        // As in the plain overload, otherType 1 relabels the prepare and pickup steps after every
        // other update.
        if (orderDetails.getOtherType() == 1) {//待使用
            Drawable drawable = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            prepareText.setCompoundDrawables(null, drawable, null, null);
            prepareText.setText("确认中");
            selfPickText.setText("待使用");
        }
    }


    /**
     * Stores the value for later setData calls and starts the countdown at once; a later setData
     * with status 1 restarts it from the same value.
     */
    public void setPayTime(String payTime) {
        this.payTime = payTime;
        payTimeText.setVisibility(VISIBLE);
        setCountDownTime(payTime);
    }


    /**
     * Thin subclass that only passes the total time to CountDownTimer.
     */
    class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long allTime) {
            super(allTime);
        }
    }


    /**
     * Cancels and drops the current timer first so two timers never write to payTimeText at the
     * same time, then builds a new one from payTime parsed as a long with 0L passed as the
     * fallback.
     */
    public void setCountDownTime(String payTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long time = BaseParser.parseLong(0L, payTime);
            countDownTimer = new OrderCountDownTimer(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only onGetTime and onFinished do anything; day-based ticks are ignored.
        countDownTimer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetDayTime(String day, String hour, String minute, String second) {

            }

            @Override
            public void onGetTime(String hour, String minute, String second) {
                // Only minutes and seconds go into the prompt; the hour argument is not used.
                payTimeText.setText("请在" + minute + "分" + second + "秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onFinished() {
                // The listener is read when the countdown ends, so one set after start still
                // receives the callback.
                if (timeOverListener != null) {
                    timeOverListener.onTimeOver();
                }
            }
        });
        // Started only after the listener is attached, so callbacks from the start of the
        // countdown are not missed.
        countDownTimer.start();
    }

    /**
     * Replaces any earlier listener; passing null turns the countdown-end callback off.
     */
    public void setOnTimeOverListener(OnTimeOverListener listener) {
        this.timeOverListener = listener;
    }

    /**
     * Implemented by the screen hosting this view to react when the payment countdown reaches its
     * end.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
