/*
 * Displays the status header of a self-pickup order detail page and the countdown for paying an
 * unpaid order. The constructors inflate the layout and cache its views. setData then chooses
 * between a single status banner and a progress strip based on the order status, and sets the
 * progress icons from the first split's outbound status. setPayTime reads the order stored by
 * setData, so it must be called after it; it starts, restarts or stops the countdown, and the end
 * of the countdown is reported through OnTimeOverListener. The timer is cancelled when the view
 * leaves the window.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 自提订单详情
 */

public class OrderDetailsStatusLayoutZT extends RelativeLayout {

    /**
     * layout_red holds a single status line with an icon, and layout_progress holds the step
     * icons; for the statuses it handles, setData makes exactly one of them visible.
     */
    private LinearLayout layout_red,layout_progress;
    private TextView tv_orderstatus,tv_beihuo,tv_ziqu,tv_pay_time,tv_receive;
    private OrderDetailsBeanRequest orderDetails;
    private Context mContext;
    /**
     * The current countdown, or null. Every restart, stop or detach cancels it before dropping the
     * reference, so an old timer cannot keep writing to tv_pay_time.
     */
    private ProCountTimeDown countTimeDown;
    private OnTimeOverListener mlistener;

    public OrderDetailsStatusLayoutZT(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutZT(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutZT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * RelativeLayout, so the lookups below search within this view.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_zt, this);
        layout_red = (LinearLayout) view.findViewById(R.id.layout_red);
        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);
        tv_orderstatus= (TextView) view.findViewById(R.id.tv_orderstatus);
        tv_beihuo= (TextView) view.findViewById(R.id.tv_beihuo);
        tv_ziqu= (TextView) view.findViewById(R.id.tv_ziqu);
        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
        tv_receive = (TextView) view.findViewById(R.id.tv_receive);
    }

    /**
     * Stores the order for later use by setPayTime, then configures the views. The order must have
     * at least one split, because the first split is always read.
     */
    public void setData(OrderDetailsBeanRequest orderDetails) {
        this.orderDetails=orderDetails;
        Drawable drawable;
        // Status values other than 1, 2, 3, 5, 6 and 13 leave both layouts' visibility and the
        // status text unchanged.
        switch (orderDetails.getOrderStatus()) {
            case 1:// 等待支付
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("等待支付");
                drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                // setCompoundDrawables draws a drawable within its bounds, so each drawable is
                // first given bounds of its minimum size; without them the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:// 订单已取消
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单已取消");
                drawable = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // Statuses 5 and 6 are both shown as completed.
            case 5:
            case 6:
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("已完成");
                drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // Status 3 hides the banner and shows the progress steps instead; the status text and
            // icon keep whatever they held before.
            case 3:// 显示进度
                layout_red.setVisibility(View.GONE);
                layout_progress.setVisibility(View.VISIBLE);
                break;
            case 13:// 订单售后中
                layout_red.setVisibility(View.VISIBLE);
                layout_progress.setVisibility(View.GONE);
                tv_orderstatus.setText("订单售后中");
                drawable = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
        }
        // Only the first split's outbound status drives the step icons. Status 5 lights both the
        // pickup and the receive steps, 3 and 6 light only the pickup step, and any other value
        // leaves the icons as they are.
        switch(orderDetails.getOrderSplits().get(0).getOutboundStatus()){
            case 5:
                // When otherType is 1, the pickup step uses a different icon.
                drawable = getResources().getDrawable(orderDetails.getOtherType()==1? R.drawable.yiye_unuse_red:R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable, null, null);
                drawable = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_receive.setCompoundDrawables(null, drawable, null, null);
                break;
            case 6:
            case 3:
                drawable = getResources().getDrawable(orderDetails.getOtherType()==1? R.drawable.yiye_unuse_red:R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable, null, null);
                break;
        }
        // This block runs after both switches, so for otherType 1 the stock-up icon and the texts
        // of the stock-up and pickup steps replace the defaults.
        if(orderDetails.getOtherType()==1){
            drawable = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_beihuo.setCompoundDrawables(null, drawable, null, null);
            tv_beihuo.setText("确认中");
            tv_ziqu.setText("待使用");
        }
    }

    /**
     * Shows the payment countdown only for status 1 (awaiting payment). For any other status it
     * hides the line and cancels any running timer.
     */
    public void setPayTime(String countdownTime){
        if(orderDetails.getOrderStatus()==1){
            tv_pay_time.setVisibility(View.VISIBLE);
            setCountDownTime(countdownTime);
        }else{
            tv_pay_time.setVisibility(View.GONE);
            if (countTimeDown != null) {
                countTimeDown.cancel();
                countTimeDown = null;
            }
        }
    }

    /**
     * Cancels any running timer first, so repeated calls restart the countdown instead of stacking
     * timers. The new timer's length comes from the string, parsed with BaseParser.parseLong.
     */
    public void setCountDownTime(String kCountdownTime) {
        if (countTimeDown != null) {
            countTimeDown.cancel();//重置计时器
            countTimeDown = null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long endCountdownMillisecond = BaseParser.parseLong(0, kCountdownTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {

            @Override
            public void onGetTime(String hour, String min, String sec) {
                // The hour value is not used, so the message shows only minutes and seconds.
                tv_pay_time.setText("请在"+min+"分"+sec+"秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String D, String H, String M, String S) {
            }

            // Reports the end of the countdown to the listener set through setOnTimeOverListener;
            // if no listener is set, the countdown ends silently.
            @Override
            public void onFinished() {
                if (mlistener != null) {
                    mlistener.onTimeOver();
                }
            }
        });
        countTimeDown.start();
    }

    /**
     * A thin subclass that only passes the duration to CountDownTimer.
     */
    class ProCountTimeDown extends CountDownTimer {
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer once the view leaves the window, so its callbacks no longer update a
        // detached view or fire onTimeOver later.
        if (countTimeDown != null) {
            countTimeDown.cancel();
            countTimeDown = null;
        }
    }

    public void setOnTimeOverListener(OnTimeOverListener li) {
        this.mlistener = li;
    }

    /**
     * Callback for the end of the payment countdown.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
