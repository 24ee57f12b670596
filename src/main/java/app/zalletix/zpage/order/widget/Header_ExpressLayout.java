/*
 * Shows the top of an order detail page: a status view, a delivery row, an optional notice and the
 * store or supplier name. The constructor inflates header_express into this FrameLayout and
 * ButterKnife fills the view fields. Callers then pass a normal order to bindOrderDetails or a
 * deposit order to bindDepositDetails. Both bind methods send the status view's time-over callback
 * to the listener set by setOnHeaderDeliveryListener. A tap on the delivery row opens
 * ExpressActivity for the first tracking number and logs a click event.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.view.controls.OrderDetailsTopExpressLayout;
import app.zalletix.zpage.order.activity.ExpressActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

/**
 * 为了传递订单物流而封装的布局
 */
public class Header_ExpressLayout extends FrameLayout {
    /**
     * Status and countdown view, also handed out through getPayTimeLayout().
     */
    @BindView(R.id.layout_details_status_kd)
    OrderDetailsTopExpressLayout layout_details_status_kd;
    @BindView(R.id.ll_expressInfo)
    LinearLayout ll_expressInfo;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.tv_supplierName)
    TextView tv_supplierName;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Assigned only by the Activity constructor; the XML constructors leave it null, yet the
     * delivery-row click uses it to start ExpressActivity.
     */
    private Activity activity;
    /**
     * Called with no null check when the status view's timer ends, so it has to be set before a
     * bound order's countdown can finish.
     */
    private OnTimeOverListener deliveryListener;


    public Header_ExpressLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        initViews();
    }

    public Header_ExpressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public Header_ExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_express, this, true);
        // Fills the @BindView fields; every bind method depends on this having run in the
        // constructor.
        ButterKnife.bind(this, view);

    }

    /**
     * Reads the first split's express info without checking the list, so the order must carry at
     * least one split.
     */
    public void bindOrderDetails(OrderDetailsBeanRequest orderDetailsBean) {
        layout_details_status_kd.updateOrderStatus(orderDetailsBean, 0);
        // Re-registered on each bind, replacing any callback from an earlier call.
        layout_details_status_kd.setOnTimeOverListener(() -> notifyTimeOver());
        OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo = orderDetailsBean.getOrderSplits().get(0).getExpressInfo();
        // With no express info the row's visibility is left as it was, from the layout or a
        // previous bind.
        if (expressInfo != null) {
            if (expressInfo.getInfos() == null || expressInfo.getInfos().size() == 0) {
                ll_expressInfo.setVisibility(GONE);
            } else {
                ll_expressInfo.setVisibility(VISIBLE);
                // Only the first tracking entry's company is shown, even when there are several.
                tv_supplierName.setText(expressInfo.getInfos().get(0).getExpressCompany());
            }
        }
        // The notice is considered only for order statuses 3 and 5; any other status hides it.
        if (orderDetailsBean.getOrderStatus() == 3 || orderDetailsBean.getOrderStatus() == 5) {
            Gson gson = new Gson();
            // Parses the notice JSON kept by AppConfig2. Gson yields null for a null or empty
            // string, which hides the notice.
            NoticeResult notice = gson.fromJson(AppConfig2.getNotice(), NoticeResult.class);
            if (notice != null && !TextUtils.isEmpty(notice.getOrderPagePoint())) {
                ll_notice.setVisibility(VISIBLE);
                tvNotice.setText(notice.getOrderPagePoint());
            } else {
                ll_notice.setVisibility(GONE);
            }
        } else {
            ll_notice.setVisibility(GONE);
        }
        // The lambda captures this call's expressInfo; the click itself returns early when there
        // are no tracking entries.
        ll_expressInfo.setOnClickListener(v -> openExpressDetail(expressInfo, v));
        if (orderDetailsBean.getOrderSplits() != null) {
            if (!ListUtils.isEmpty(orderDetailsBean.getOrderSplits())) {
                OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressFirstInfo = orderDetailsBean.getOrderSplits().get(0).getExpressInfo();
                // Falls back to the store name when the first split has no supplier name. It
                // also falls back when that split has no express info.
                if (expressFirstInfo != null && !StringUtils.isEmpty(expressFirstInfo.getSupplierName())) {
                    tvStoreName.setText(expressFirstInfo.getSupplierName());
                } else {
                    // Both fallbacks read the order's store, so getStore() must not be null when
                    // no supplier name is used.
                    tvStoreName.setText(orderDetailsBean.getStore().getName());
                }
            } else {
                tvStoreName.setText(orderDetailsBean.getStore().getName());
            }
        } else {
            tvStoreName.setText(orderDetailsBean.getStore().getName());
        }
    }

    /**
     * Forwards the status view's time-over event to the outside listener.
     */
    private void notifyTimeOver() {
        deliveryListener.onTimeOver();
    }

    private void openExpressDetail(OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo, View v) {
        // Without any tracking entry there is nothing to open, so the tap is ignored.
        if (expressInfo == null || expressInfo.getInfos() == null || expressInfo.getInfos().size() == 0) {
            return;
        }
        Intent intent_expressDetail = new Intent(activity, ExpressActivity.class);
        // Passes only the first entry's tracking number under the key "expressNo".
        intent_expressDetail.putExtra("expressNo", expressInfo.getInfos().get(0).getExpressNo());
        activity.startActivity(intent_expressDetail);
        BuriedPointManager.getInstance().onEvent(activity, "order_delivery-info_click");
    }

    /**
     * Does nothing unless the wrapper, its details bean and its deposit info are all present, so
     * the views keep whatever was bound before.
     */
    public void bindDepositDetails(OrderDetailsDepositBean orderDetailsDepositBean) {
        if (orderDetailsDepositBean != null && orderDetailsDepositBean.getDetailsBean() != null && orderDetailsDepositBean.getDepositInfoBean() != null) {
            OrderDetailsBeanRequest orderDetailsBean = orderDetailsDepositBean.getDetailsBean();
            layout_details_status_kd.updateDepositStatus(orderDetailsDepositBean, 0);
            layout_details_status_kd.setOnTimeOverListener(() -> notifyDepositTimeOver());

            // As in bindOrderDetails, the first split is read unchecked, so the details bean must
            // have at least one split.
            OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo = orderDetailsBean.getOrderSplits().get(0).getExpressInfo();
            if (expressInfo != null) {
                if (expressInfo.getInfos() == null || expressInfo.getInfos().size() == 0) {
                    ll_expressInfo.setVisibility(GONE);
                } else {
                    ll_expressInfo.setVisibility(VISIBLE);
                    tv_supplierName.setText(expressInfo.getInfos().get(0).getExpressCompany());
                }
            }
            if (orderDetailsBean.getOrderStatus() == 3 || orderDetailsBean.getOrderStatus() == 5) {
                Gson gson = new Gson();
                NoticeResult notice = gson.fromJson(AppConfig2.getNotice(), NoticeResult.class);
                if (notice != null && !TextUtils.isEmpty(notice.getOrderPagePoint())) {
                    ll_notice.setVisibility(VISIBLE);
                    tvNotice.setText(notice.getOrderPagePoint());
                } else {
                    ll_notice.setVisibility(GONE);
                }
            } else {
                ll_notice.setVisibility(GONE);
            }
            ll_expressInfo.setOnClickListener(v -> openDepositExpressDetail(expressInfo, v));
            // No store-name fallback on this path: with no express info the name keeps its
            // previous text, and an empty supplier name is shown as empty.
            if (orderDetailsBean.getOrderSplits() != null && expressInfo != null) {
                tvStoreName.setText(orderDetailsBean.getOrderSplits().get(0).getExpressInfo().getSupplierName());
            }
        }
    }

    /**
     * Deposit orders send their time-over to the same listener as normal orders.
     */
    private void notifyDepositTimeOver() {
        deliveryListener.onTimeOver();
    }

    /**
     * Same guard, extra and event as openExpressDetail, for deposit orders.
     */
    private void openDepositExpressDetail(OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo, View v) {
        if (expressInfo == null || expressInfo.getInfos() == null || expressInfo.getInfos().size() == 0) {
            return;
        }
        Intent intent_expressDetail = new Intent(activity, ExpressActivity.class);
        intent_expressDetail.putExtra("expressNo", expressInfo.getInfos().get(0).getExpressNo());
        activity.startActivity(intent_expressDetail);
        BuriedPointManager.getInstance().onEvent(activity, "order_delivery-info_click");
    }

    /**
     * Lets callers reach the status view, for example to control its countdown.
     */
    public OrderDetailsTopExpressLayout getPayTimeLayout() {
        return layout_details_status_kd;
    }

    public void setOnHeaderDeliveryListener(OnTimeOverListener listener) {
        this.deliveryListener = listener;
    }

    /**
     * Callback invoked when the status view reports that its time is over.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
