/*
 * Renders the action-button strip of an order details screen and routes taps on those buttons.
 * setData stores the order and coupon id, then decides which of three buttons are visible and what
 * they say. That choice depends on the order status, the delivery type and the first split's
 * outbound status. onClick reads the same stored order again, so setData must have run before any
 * tap. Depending on the button and status, a tap opens a screen with order extras, shows a pick-up
 * code dialog, or confirms through a hint dialog and hands the order number to the registered
 * OnClickStatusListener.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.ApplyRefundActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.order.activity.OrderRefundableActivity;
import app.zalletix.zpage.pay.PayActivity;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.Serializable;

/**
 * The view is its own click listener, so all three buttons share one onClick that switches first
 * on view id and then on order status.
 */
public class OrderDetailsStatusLayout extends RelativeLayout implements View.OnClickListener{
    /**
     * Kept for starting activities, building dialogs and logging analytics events.
     */
    private Context mContext;
    /**
     * The three action buttons; setData sets their visibility and labels, and the same button maps
     * to a different action in onClick depending on status.
     */
    private TextView tv_red,tv_gray_border,tv_red_border;
    /**
     * Inner container from the inflated layout, hidden as a whole when a status has no buttons to
     * show.
     */
    private RelativeLayout layout_order_details_status;


    /**
     * Optional; every call through it is null-checked, so actions that need the host do nothing
     * until a listener is set.
     */
    private OnClickStatusListener onClickStatusListener;
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Passed unchanged into the refund and after-sale intents; it may be null if the caller passes
     * null.
     */
    private String couponId;

    /**
     * All three constructors keep the context and inflate the same layout, so the view works when
     * built from code or from XML.
     */
    public OrderDetailsStatusLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public OrderDetailsStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
    }


    private void initView(Context context){
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status,this);
        layout_order_details_status = (RelativeLayout)view.findViewById(R.id.layout_order_details_status);
        tv_gray_border = (TextView)view.findViewById(R.id.tv_gray_border);
        tv_red_border = (TextView)view.findViewById(R.id.tv_red_border);
        tv_red = (TextView)view.findViewById(R.id.tv_red);

        tv_red_border.setOnClickListener(this);
        tv_gray_border.setOnClickListener(this);
        tv_red.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A status with no matching case does nothing; for example, a red-bordered tap at status 4
        // has no case because that button only shows a label there.
        switch (view.getId()){
            case R.id.tv_red_border:
                switch (orderDetails.getOrderStatus()){
                    case 1:// 取消订单
                        cancelOrder();
                        break;
                    case 3:// 查看提货码
                        // The dialog comes from the DialogUtils singleton and is keyed by the
                        // order number.
                        PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance().getPickGoodsCodeDialog(mContext, orderDetails.getOrderNo());
                        pickGoodsCodeDialog.show();
                        break;
                    case 6:// 评价
                        Intent intent = new Intent(mContext, AssessmentCenterActivity.class);
                        mContext.startActivity(intent);//去评价中心
                        ZhugeSDK.getInstance().track(mContext, "order_comment");
                        break;
                }
                break;
            case R.id.tv_gray_border:
                switch (orderDetails.getOrderStatus()){
                    case 1:// 取消订单
                        cancelOrder();
                        break;
                    case 3:// 申请退款
                        // Delivery type "1" always allows the refund; other types allow it only
                        // when the first split's outbound status is 1. This matches where setData
                        // shows the refund label. For example, type "2" with outbound status 6
                        // does nothing. The delivery type must be non-null here, and splits must
                        // be non-empty for other types.
                        if (orderDetails.getDeliveryType().equals("1")) {
                            toRefund();
                        } else {
                            if (orderDetails.getDeliveryType().equals("2")) {
                                if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                                    toRefund();
                                }
                            } else {
                                if (orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                                    toRefund();
                                }
                            }
                        }
                        break;
                    // Statuses 5 and 6 share one after-sale route, carrying the coupon id and
                    // order number.
                    case 5:// 申请售后
                    case 6:
                        Intent intent = new Intent(mContext, OrderRefundableActivity.class);
                        intent.putExtra("couponId", couponId);
                        intent.putExtra("orderNo", orderDetails.getOrderNo());
                        mContext.startActivity(intent);
                        ZhugeSDK.getInstance().track(mContext, "order_refund");
                        break;
                    // The detail screen is picked by back type and then delivery type. Back type 1
                    // opens refund details. Any other back type opens the express returned-goods
                    // screen when the delivery type is 1, and the store one otherwise.
                    case 13:
                        Intent intent1 = new Intent();
                        intent1.putExtra("storeId", orderDetails.getStore().getStoreId());
                        intent1.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                        if (orderDetails.getOrderBackVo().getBackType() == 1) {
                            intent1.setClass(mContext, RefundDetailsActivity.class);
                        } else {
                            if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                                intent1.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                            } else {
                                intent1.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                            }
                        }
                        mContext.startActivity(intent1);
                        break;
                }
                break;
            case R.id.tv_red:
                switch (orderDetails.getOrderStatus()){
                    case 1:// 立即支付
                        Intent intent = new Intent(mContext, PayActivity.class);
                        ConfirmSuccessBean successBean = new ConfirmSuccessBean();
                        successBean.setAmount(orderDetails.getOrderFee());
                        successBean.setOrderNo(orderDetails.getOrderNo());
                        // If the delivery type is not numeric, the bean keeps its default delivery
                        // type and the payment screen still opens.
                        try {
                            successBean.setDeliveryType(Integer.valueOf(orderDetails.getDeliveryType()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("successBean", successBean);
                        mContext.startActivity(intent);
                        ZhugeSDK.getInstance().track(mContext, "order_pay");
                        break;
                    case 5:// 确认收货
                        // Confirming receipt is delegated to the host, which gets the order number
                        // of the order stored at tap time.
                        if(onClickStatusListener != null){
                            onClickStatusListener.receiptGoods(orderDetails.getOrderNo());
                        }
                        break;
                    case 6:// 评价
                        Intent intent1 = new Intent(mContext, AssessmentCenterActivity.class);
                        mContext.startActivity(intent1);//去评价中心
                        ZhugeSDK.getInstance().track(mContext, "order_comment");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请退款
     */
    private void toRefund(){
        // The fee goes out as after_sales_amount. The item list is cast to Serializable so the
        // Intent can carry it whole, which means the returned list must be of a serializable type
        // or the cast throws.
        Intent intent = new Intent(mContext, ApplyRefundActivity.class);
        intent.putExtra("orderNo", orderDetails.getOrderNo());
        intent.putExtra("couponId", couponId);
        intent.putExtra("after_sales_amount", orderDetails.getOrderFee());
        intent.putExtra("backCommodities", (Serializable) orderDetails.getOrderItems());
        mContext.startActivity(intent);
        ZhugeSDK.getInstance().track(mContext, "order_refund");
    }

    /**
     * 取消售后申请
     */
    private void cancelAfterSale(){
        // Only the left button dismisses the dialog in this code; the right button hands off to
        // the host through onCancelAfterSale.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext, "撤销本次售后申请！", "如果问题未解决，您还可以再次发起申请", "再想想", "继续", null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                if(onClickStatusListener != null){
                    onClickStatusListener.onCancelAfterSale();
                }
            }

            @Override
            public void onCentreClickListener() {}
        });
        hintDialog.show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(){
        // The event is logged when the confirmation dialog opens, before the user confirms or
        // backs out.
        ZhugeSDK.getInstance().track(mContext, "order-unfinished_icon_click");
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext, "取消订单", "您确定要取消订单吗？", "再想想", "确定", null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                if(onClickStatusListener != null){
                    // Sends the order number of the order stored at the moment of the tap, which
                    // may differ from the one shown when the dialog opened if setData ran in
                    // between.
                    onClickStatusListener.onCancelOrder(orderDetails.getOrderNo());
                }
            }

            @Override
            public void onCentreClickListener() {}
        });
        hintDialog.show();
    }


    /**
     * 设置数据
     * @param orderDetails
     */
    public void setData(OrderDetailsBeanRequest orderDetails,String couponId, OrderDetailsStatusLayout layout){
        // Both values are stored before any layout work, so later taps act on the newest order and
        // coupon.
        this.couponId = couponId;
        this.orderDetails = orderDetails;
        // Every call starts from the same state: the container is hidden and the caller's layout
        // is shown. Statuses with no case, such as 10, therefore end with the container hidden and
        // the outer layout visible.
        layout_order_details_status.setVisibility(GONE);
        // Only this line null-checks layout. Status 2, status 13, and status 3 with delivery type
        // "2" and outbound status 6 use layout without a check, so callers must pass a non-null
        // layout in those cases.
        if (layout != null) {
            layout.setVisibility(VISIBLE);
        }
        switch (orderDetails.getOrderStatus()){

            case 1:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red.setVisibility(VISIBLE);
                tv_red.setText("立即支付");
                tv_gray_border.setVisibility(VISIBLE);
                tv_gray_border.setText("取消订单");
                tv_red_border.setVisibility(GONE);
                break;
            case 2:
                // Status 2 hides the outer layout passed in by the caller, not this view's own
                // container. The caller's view is shown again when setData is later called with
                // another status.
                layout.setVisibility(GONE);
                break;
            case 3:
                // Both bordered buttons start hidden, and the branches below show at most one of
                // them.
                layout_order_details_status.setVisibility(VISIBLE);
                tv_gray_border.setVisibility(GONE);
                tv_red_border.setVisibility(GONE);
                // Type "1" shows refund. Type "2" shows refund on outbound status 1 and hides
                // everything on 6. Other types show refund on 1 and the pick-up code on 6. Any
                // other outbound value leaves the container visible with no button.
                if(orderDetails.getDeliveryType().equals("1")){
                    tv_gray_border.setVisibility(VISIBLE);
                    tv_gray_border.setText("申请退款");
                }else if(orderDetails.getDeliveryType().equals("2")){
                    if(orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1) {
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请退款");
                    }else if(orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6) {
                        layout_order_details_status.setVisibility(GONE);
                        layout.setVisibility(GONE);
                    }
                }else{
                    if(orderDetails.getOrderSplits().get(0).getOutboundStatus() == 1){
                        tv_gray_border.setVisibility(VISIBLE);
                        tv_gray_border.setText("申请退款");
                    }else if(orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6){
                        tv_red_border.setVisibility(VISIBLE);
                        tv_red_border.setText("查看提货码");
                    }
                }
                tv_red.setVisibility(GONE);
                break;
            // Statuses 4, 7, 8 and 9 show only a status label on the red-bordered button; onClick
            // has no case for them, so tapping it does nothing.
            case 4:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("等待退款");
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;
            case 5:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red_border.setVisibility(GONE);
                //快递 显示“确认收货”
                if("1".equals(orderDetails.getDeliveryType())) {
                    tv_red.setVisibility(VISIBLE);
                    tv_red.setText("确认收货");
                }else{
                    tv_red.setVisibility(GONE);
                }
                // The gray button stays hidden at status 5, so the only tappable action is the
                // receipt button, and only for delivery type "1".
                tv_gray_border.setVisibility(GONE);
                tv_gray_border.setText("申请售后");
                break;
            case 6:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red.setVisibility(GONE);
                // The evaluation button is hidden when a back record exists whose status is not 2.
                // It is shown when there is no back record or when the record's status is 2; for
                // example, a null back record shows it.
                if(orderDetails.getOrderBackVo()!= null && (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getStatus() != 2)){
                    tv_red_border.setVisibility(GONE);
                }else{
                    tv_red_border.setVisibility(VISIBLE);
                    tv_red_border.setText("评价");
                }
                // The after-sale button depends only on the refund flag, independent of the
                // evaluation button above.
                if(orderDetails.isRefundFlag()){
                    tv_gray_border.setVisibility(VISIBLE);
                    tv_gray_border.setText("申请售后");
                }else{
                    tv_gray_border.setVisibility(GONE);
                }
                break;
            case 7:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("等待退货");
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;
            case 8:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("退货中");
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;
            case 9:
                layout_order_details_status.setVisibility(VISIBLE);
                tv_red_border.setVisibility(VISIBLE);
                tv_red_border.setText("退款中");
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                break;
            // Status 13 hides every button, the container and the caller's layout.
            case 13:
                tv_gray_border.setVisibility(GONE);
                tv_red.setVisibility(GONE);
                tv_red_border.setVisibility(GONE);
                layout_order_details_status.setVisibility(GONE);
                layout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the host callbacks off.
     */
    public void setOnClickStatusListener(OnClickStatusListener clickStatusListener){
        this.onClickStatusListener = clickStatusListener;
    }
    /**
     * Callbacks for actions the host carries out itself; each receives the order number except
     * onCancelAfterSale, which takes no arguments.
     */
    public interface OnClickStatusListener{
        void onCancelAfterSale();
        void onCancelOrder(String orderNo);
        void receiptGoods(String orderNo);
    }

}
