/*
 * Shows the after-sales detail of a points order that the merchant cancelled. start passes a store
 * id and a return-order id as extras; onCreate reads them, and initView requests the refund detail
 * with them. showRefundDetail then fills the views from the response and keeps it in refundDetail.
 * The click handlers for the related order, the copy button and the service button all read
 * refundDetail and do nothing until that response has arrived.
 */
package app.zalletix.zpage.integral;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class IntegralRefundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_back_integral)
    TextView tvBackIntegral;
    @BindView(R.id.rcrl_goods)
    RCRelativeLayout rcrlGoods;
    @BindView(R.id.iv_commodity_url)
    ImageView ivCommodityUrl;
    @BindView(R.id.tv_commodity_name)
    DecorationTextView tvCommodityName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_order_num)
    LinearLayout llOrderNum;
    @BindView(R.id.tv_order_back_no)
    TextView tvOrderBackNo;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.tv_order_back_order)
    TextView tvOrderBackOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back_type)
    TextView backType;
    @BindView(R.id.tv_call)
    TextView tv_call;
    private String storeId;
    private String orderBackId;

    /**
     * Null until the detail request succeeds. Every click handler checks it first.
     */
    private OrderRefundsDetailRequest refundDetail;

    public static void start(Context context, String storeId, String orderBackId) {
        Intent intent = new Intent(context, IntegralRefundActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("orderBackId", orderBackId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sends both values with the detail request, so they must be read before it runs.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_refund_integral, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("售后详情");
        // The arguments are passed as orderBackId first, then storeId. Only onSuccess is
        // overridden here, so the screen is filled only when the request succeeds.
        ApiServices.AccountApi.getRefundDetail(orderBackId, storeId)
                .subscribe(new ActivityCallback<OrderRefundsDetailRequest>(this) {
                    @Override
                    public void onSuccess(OrderRefundsDetailRequest response) {
                        showRefundDetail(response);
                    }
                });


    }

    private void showRefundDetail(OrderRefundsDetailRequest response) {
        refundDetail = response;
        // Status 2 shows the points-returned text along with the refund finish time. Every other
        // status shows the points-being-returned text and clears the time.
        if (response.getStatus() == 2) {
            tvStatus.setText("商家已取消订单,积分已返还");
            tv_create_time.setText(response.getFinishRefundTime());
        } else {
            tvStatus.setText("商家已取消订单,积分退回中");
            tv_create_time.setText("");
        }

        // The points amount appears here and again as the item price below.
        tvBackIntegral.setText(response.getIntegral() + "积分");
        // Only the first returned commodity is shown. With an empty list, the commodity, return
        // number, time and related order views keep their layout defaults.
        if (response.getOrderBackCommodityList().size() >= 1) {
            OrderRefundsDetailRequest.OrderBackCommodity refundsDetail = response.getOrderBackCommodityList().get(0);
            PicassoUtils.loadImage(this, refundsDetail.getCommodityUrl(), ivCommodityUrl);
            tvCommodityName.setTextSizes(14.0F, 11.0F).setTextColors(R.color.tv_color_black, R.color.white).setMaxLineCount(2);
            tvCommodityName.setContent("", refundsDetail.getCommodityName());
            tvNum.setText("数量x" + refundsDetail.getNum());
            tvPrice.setText(response.getIntegral() + "积分");
            // INVISIBLE rather than GONE keeps the space for the spec line in the layout when
            // there is no spec.
            if (StringUtils.isEmpty(refundsDetail.getSpecDesc())) {
                tvDesc.setVisibility(View.INVISIBLE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(refundsDetail.getSpecDesc());
            }
            tvOrderBackNo.setText("退货单号: " + response.getOrderBackNo());
            tvTime.setText("取消时间: " + response.getCreateTime());
            backType.setText("退款类型: " + "退积分");
            // The team and mark rows are hidden whenever a commodity is shown.
            tvTeam.setVisibility(View.GONE);
            tvOrderBackOrder.setText("关联单号: " + response.getOrderNo());
            tvMark.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_order, R.id.copy, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order:
                if (refundDetail == null) return;
                Intent intent = new Intent();
                // Delivery types 3, 2 and 1 map to their detail screens. For any other value
                // nothing is opened.
                if (refundDetail.getDeliveryType() == 3) {
                    intent.setClass(this, OrderDetailsReachActivity.class);
                } else if (refundDetail.getDeliveryType() == 2) {
                    intent.setClass(this, OrderDetailsStoreDeliveryActivity.class);
                } else if (refundDetail.getDeliveryType() == 1) {
                    intent.setClass(this, OrderDetailsExpressActivity.class);
                } else {
                    return;
                }
                // The related order number is passed as the orderNo extra, the same key the order
                // list uses.
                intent.putExtra("orderNo", refundDetail.getOrderNo());
                startActivity(intent, false);
                break;
            case R.id.copy:
                if (refundDetail == null) return;
                // Copies the return number, not the related order number, and then shows a success
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //复制内容到剪切板
                cmb.setText(refundDetail.getOrderBackNo());
                ToastUtils.init().show("复制成功!");
                break;
            case R.id.tv_call:
                if (refundDetail == null) return;
                // Opens the customer-service chat through ServiceChatHelper, with this activity as
                // the context.
                ServiceChatHelper.getInstance().contactService(this);
                break;
        }
    }
}
