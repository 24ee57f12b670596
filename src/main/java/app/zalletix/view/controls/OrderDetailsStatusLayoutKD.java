/*
 * Shows the status header of an order detail screen. setData uses the order status, then the
 * outbound status of one order split, to choose between the red banner (layout_red, with a text
 * and a left icon) and the step row (layout_progress), and to decide whether tvSale is shown.
 * setData must run before setPayTime or a tvSale click, because both read the order it stores. For
 * an unpaid order, setPayTime starts a ProCountTimeDown that rewrites tv_pay_time on each tick
 * and, when it ends, calls the OnTimeOverListener given to setOnTimeOverListener. Only one
 * countdown is kept: starting another, or calling setPayTime for a status other than 1, cancels
 * the old one.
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

public class OrderDetailsStatusLayoutKD extends RelativeLayout {
    private TextView tv_orderstatus,tv_fahuo,tv_pay_time,tv_over,tvSale;
    private LinearLayout layout_red,layout_progress;
    private Context mContext;
    /**
     * Stored by setData and read later by setPayTime and the tvSale click handler, which therefore
     * need setData to have run first.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * The one live payment countdown, or null; it is cancelled and cleared before being replaced.
     */
    private ProCountTimeDown countTimeDown;
    /**
     * Called when the payment countdown finishes; stays null unless setOnTimeOverListener is
     * called.
     */
    private OnTimeOverListener mlistener;

    public OrderDetailsStatusLayoutKD(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutKD(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayoutKD(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }
    /**
     * Inflates the layout with this view as its root, so the inflated widgets become children of
     * this layout, then caches them by id. Every constructor calls it.
     */
    private void initView(Context context){
       View view =  LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_kd,this);
        layout_red = (LinearLayout) view.findViewById(R.id.layout_red);
        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);
        tv_orderstatus = (TextView) view.findViewById(R.id.tv_orderstatus);
        tv_fahuo = (TextView) view.findViewById(R.id.tv_fahuo);
        tv_over = (TextView) view.findViewById(R.id.tv_over);
        tvSale = (TextView) view.findViewById(R.id.tv_isSale);
        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);
        // Opens the after-sale detail page for the stored order, passing storeId and orderBackId
        // as extras; both values are read at click time from the last order given to setData.
        tvSale.setOnClickListener(//售后详情
              new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent();
                      intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                      intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                      // A backType of 1 goes to the refund page; every other backType is handled
                      // as a returned-goods case, split by delivery type below.
                      if (orderDetails.getOrderBackVo().getBackType() == 1) {//退款
                          intent.setClass(mContext, RefundDetailsActivity.class);
                      } else {//退货
                          // A deliveryType of 1 opens the express return page; any other value
                          // opens the in-store return page.
                          if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {//快递，否则到店
                              intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                          } else {
                              intent.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                          }

                      }
                      mContext.startActivity(intent);
                  }
              }


        );
    }

    /**
     * position indexes getOrderSplits() and must be a valid index into that list. Two switches run
     * in order: the order-status switch sets the banner or step row, then the outbound-status
     * switch may override that. Example: order status 4 (banner and tvSale shown) with outbound
     * status 3 ends with the banner hidden, the step row shown and the tv_fahuo icon set, while
     * tvSale stays visible because the second switch never touches it.
     */
    public void setData(OrderDetailsBeanRequest orderDetails,int position) {
        this.orderDetails=orderDetails;
        Drawable drawable;
        // Statuses with no case here change nothing, so the widgets keep whatever state an earlier
        // call or the layout gave them.
        switch (orderDetails.getOrderStatus()) {
            case 1://1：待付款
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tvSale.setVisibility(GONE);
                tv_orderstatus.setText("等待支付");
                // setCompoundDrawables draws a drawable using its bounds, so each icon first gets
                // bounds matching its minimum size; with empty bounds it would take no space.
                drawable = this.getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2://2：已取消
                tvSale.setVisibility(GONE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");
                drawable = this.getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // Only switches to the step row and sets no icon, so tv_fahuo and tv_over keep the
            // icons they already had.
            case 3:
                tvSale.setVisibility(GONE);
               layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                break;
            case 4://4：等待商家处理
                tvSale.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待商家处理");
                drawable = this.getResources().getDrawable(R.drawable.icon_dispose_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;

            case 5://5：已发货
                tvSale.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_shipments_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The icon goes on top of tv_fahuo (second argument), marking that step in the
                // row.
                tv_fahuo.setCompoundDrawables(null,drawable, null, null);
                break;
            // Marks both steps: tv_fahuo gets the shipments icon and tv_over the receive icon.
            case 6:
                tvSale.setVisibility(GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_shipments_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null,drawable, null, null);
                Drawable bDrawable = this.getResources().getDrawable(R.drawable.icon_receive_indent);
                bDrawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_over.setCompoundDrawables(null,bDrawable, null, null);
                break;
            // Renders exactly like status 4.
            case 7:
                tvSale.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待商家处理");
                drawable = this.getResources().getDrawable(R.drawable.icon_dispose_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 8:
                tvSale.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待退回商品");
                drawable = this.getResources().getDrawable(R.drawable.icon_return_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            case 9:
                tvSale.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待商家退款");
                drawable = this.getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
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
        // Runs after the order-status switch, so for outbound statuses 2, 3, 5 and 6 its choice of
        // banner or step row wins. Other outbound values leave the first switch's result in place.
        switch (orderDetails.getOrderSplits().get(position).getOutboundStatus()) {
            case 2:
            case 6:
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                break;
            case 3:
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(VISIBLE);
                drawable = this.getResources().getDrawable(R.drawable.icon_shipments_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_fahuo.setCompoundDrawables(null,drawable, null, null);
                break;
            case 5://5完成
                // Example: order status 6 with outbound status 5 replaces the step row with the
                // banner reading finished; order status 2 with outbound status 5 keeps the
                // cancelled banner.
                if (orderDetails.getOrderStatus() != 2) {//订单未取消，出库单完成那么订单就是完成状态
                    layout_red.setVisibility(VISIBLE);
                    layout_progress.setVisibility(GONE);
                    drawable = this.getResources().getDrawable(R.drawable.icon_finish_indent);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                    tv_orderstatus.setText("订单已完成");
                }
                break;
        }
    }
    /**
     * Requires setData first. Only status 1 shows the countdown; any other status hides the text
     * and stops and clears a running timer so it cannot later fire onTimeOver.
     */
    public void setPayTime(String time){
        if(orderDetails.getOrderStatus()==1){
            tv_pay_time.setVisibility(VISIBLE);
            setCountDownTime(time);
        }else{
            tv_pay_time.setVisibility(GONE);
            if (countTimeDown != null){
                countTimeDown.cancel();
                countTimeDown = null;
            }
        }
    }
    //倒计时
    public void setCountDownTime(String endTime) {
        // Cancels the previous timer so that two countdowns never write tv_pay_time or fire the
        // listener at the same time.
        if (countTimeDown != null){
            countTimeDown.cancel();
            countTimeDown = null;
        }

        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // The parsed value is passed as the constructor's millisInFuture, so endTime is taken
            // as the remaining time in milliseconds.
            long endCountdownMillisecond = BaseParser.parseLong(0L, endTime);
            countTimeDown = new ProCountTimeDown(endCountdownMillisecond);
        } catch (Exception e) {
            e.printStackTrace();
        }
        countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hours, String minute, String second) {
                // The message is built from the minute and second values only.
                tv_pay_time.setText("请在"+minute+"分"+second+"秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String day, String hours, String minute, String second) {

            }

            @Override
            public void onFinished() {
                // The listener is read when the countdown ends, so it may be registered after the
                // countdown starts.
                if (mlistener!=null){
                    mlistener.onTimeOver();
                }
            }
        });
        // Starts only after the tick listener is attached, so every tick reaches tv_pay_time.
        countTimeDown.start();
    }


    public void setOnTimeOverListener(OnTimeOverListener listener){
        this.mlistener=listener;

    }
    /**
     * Lets the host react when the payment countdown reaches its end.
     */
    public interface OnTimeOverListener{
        public void onTimeOver();

    }
    /**
     * Passes the countdown length straight to CountDownTimer and adds no behavior of its own.
     */
    class ProCountTimeDown extends CountDownTimer {
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }

    }
}
