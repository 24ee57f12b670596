/*
 * Shows the status header of an order detail screen. setData chooses, from the order status alone,
 * between the red banner (layout_red, with a text and a left icon) and the step row, where the top
 * icon of tv_peisong marks progress; it also shows tvSale for after-sale orders. The order it
 * stores is read later by setPayTime and the tvSale click, so setData must run first. For an
 * unpaid order, setPayTime starts a ProCountTimeDown that rewrites tv_pay_time on each tick and
 * notifies the OnTimeOverListener when it ends. setCountDownTime cancels any earlier countdown
 * before it starts a new one.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class OrderDetailsStatusLayoutMDPS extends RelativeLayout {
    private TextView tv_orderstatus,tv_peisong,tv_pay_time,tvSale;
    private LinearLayout layout_progress,layout_red;
    private Context mContext;
    /**
     * Set by setData; the click handler and setPayTime read it without a check, so they depend on
     * setData having run.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * The current payment countdown, or null; it is cancelled before a new one replaces it.
     */
    private ProCountTimeDown countTimeDown;
    private OnTimeOverListener mlistener;

    public OrderDetailsStatusLayoutMDPS(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutMDPS(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutMDPS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }
    /**
     * Runs from every constructor. The progress row starts hidden, and only statuses 3 and 5 show
     * it.
     */
    private void initView(Context context){
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_mdps,this);
        layout_red = (LinearLayout) view.findViewById(R.id.layout_red);
        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);
        tv_orderstatus = (TextView) view.findViewById(R.id.tv_orderstatus);
        tv_peisong = (TextView) view.findViewById(R.id.tv_peisong);
        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
        tvSale = (TextView) view.findViewById(R.id.tv_isSale);
        layout_progress.setVisibility(GONE);
        // Builds the after-sale detail intent at click time from the stored order, with storeId
        // and orderBackId as extras.
        tvSale.setOnClickListener(//售后详情
                v -> {
                    Intent intent = new Intent();
                    intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                    intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                    // Refunds (backType 1) open the refund page; any other backType is routed by
                    // delivery type.
                    if (orderDetails.getOrderBackVo().getBackType() == 1) {//退款
                        intent.setClass(mContext, RefundDetailsActivity.class);
                    } else {//退货
                        // deliveryType 1 selects the express return page; every other value
                        // selects the in-store page.
                        if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {//快递，否则到店
                            intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                        } else {
                            intent.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                        }
                    }
                    mContext.startActivity(intent);
                }


        );

    }
    /**
     * Unlike the version that takes a split position, this one reads only the order status and has
     * no second switch that could override the result.
     */
    public void setData(OrderDetailsBeanRequest orderDetails) {
        this.orderDetails=orderDetails;
        Drawable drawable;
        // Statuses without a case, such as 4, leave every widget as it was; no case here hides
        // tvSale, so only status 13 changes it.
        switch (orderDetails.getOrderStatus()) {
            case 1://1：待付款
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待支付");
                drawable = this.getResources().getDrawable(R.drawable.icon_wait_indent);
                // Bounds are required because setCompoundDrawables uses them to size the icon.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2://2：已取消
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");
                drawable = this.getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;

            // Hides the banner, shows the progress row and swaps the delivery-step icon.
            case 3://3：已付款待派送
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_delivery_normal_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null,drawable, null, null);
                break;
            // Same as status 3 but with the delivered icon. Here too the progress row is shown.
            case 5://5：已配送
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_delivery_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_peisong.setCompoundDrawables(null,drawable, null, null);

                break;
            // The only status that shows the finished banner here.
            case 6://6：交易完成
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已完成");
                drawable = this.getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // The only case that makes tvSale visible, giving access to the after-sale detail
            // page.
            case 13://13:订单售后中
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单售后中");
                tvSale.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }
    /**
     * Reads the stored order, so it must follow setData. For status 1 it shows tv_pay_time and
     * restarts the countdown; for any other status it only hides the text.
     */
    public void setPayTime(String time){
        if(orderDetails.getOrderStatus()==1){
            tv_pay_time.setVisibility(VISIBLE);
            setCountDownTime(time);
        }else{
            tv_pay_time.setVisibility(GONE);
        }
    }
    //倒计时
    public void setCountDownTime(String endTime) {
        // Cancels and drops the previous timer so that a second call does not leave two timers
        // updating the same text.
        if (countTimeDown != null){
            countTimeDown.cancel();
            countTimeDown = null;
        }

        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // The parsed number becomes the countdown length in milliseconds.
            long endCountdownMillisecond = BaseParser.parseLong(0L, endTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hours, String minute, String second) {
                // Only minutes and seconds go into the message.
                tv_pay_time.setText("请在"+minute+"分"+second+"秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String day, String hours, String minute, String second) {

            }

            @Override
            public void onFinished() {
                // Checked at finish time, so registering the listener late still works, and having
                // no listener is allowed.
                if (mlistener!=null){
                    mlistener.onTimeOver();
                }
            }
        });
        // Begins ticking once the callbacks are attached.
        countTimeDown.start();
    }


    public void setOnTimeOverListener(OnTimeOverListener listener){
        this.mlistener=listener;

    }
    /**
     * Notifies the host that the unpaid-order countdown has run out.
     */
    public interface OnTimeOverListener{
        public void onTimeOver();

    }
    /**
     * Adds nothing to CountDownTimer beyond passing the duration to it.
     */
    class ProCountTimeDown extends CountDownTimer {
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }

    }
}
