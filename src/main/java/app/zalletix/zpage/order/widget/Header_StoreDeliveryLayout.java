/*
 * Order-details header view that inflates its layout into itself and binds the child views at
 * construction. The screen fills it with either setRequestData or setDepositData. Both pass the
 * order to the status/time layout and register a time-over callback that forwards to
 * OnHeaderDeliveryListener. Both then show the optional notice from the saved JSON config, set the
 * hint text from the order status and show the store name or a fallback. The listener has to be
 * set before the time-over callback runs.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.view.controls.OrderDetailsTopO2OLayout;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

public class Header_StoreDeliveryLayout extends FrameLayout {

    //订单配送布局
    //店铺名称
    @BindView(R.id.tv_header_store_delivery_storeName)
    TextView tvStoreName;
    //配送提示
    @BindView(R.id.ll_header_store_delivery_tip)
    LinearLayout layoutHint;
    @BindView(R.id.tv_header_store_delivery_tip)
    TextView tvHint;
    @BindView(R.id.tv_header_store_delivery_notice)
    TextView tvNotice;
    //订单时间、状态
    @BindView(R.id.header_storeDelivery_layout_statusMdps)
    OrderDetailsTopO2OLayout layoutDetailsStatusMdps;

    /**
     * Activity used only as the inflation context.
     */
    private Activity activity;
    /**
     * Receives onTimeOver from both the request and the deposit flow.
     */
    private OnHeaderDeliveryListener listener;

    /**
     * initView runs inside the constructor, so the bound views exist before any setter is called.
     */
    public Header_StoreDeliveryLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and
        // ButterKnife binds the annotated fields from it.
        ButterKnife.bind(this, LayoutInflater.from(activity).inflate(R.layout.header_store_delivery, this, true));
    }

    public void setRequestData(OrderDetailsBeanRequest data) {
        layoutDetailsStatusMdps.setData(data);
        // Each call replaces the callback registered by the previous call.
        layoutDetailsStatusMdps.setOnTimeOverListener(() -> onDetailsTimeOver());

        // With no saved notice config, the hint size and notice visibility keep whatever a
        // previous call set.
        if (!StringUtils.isEmpty(AppConfig2.getNotice())) {
            NoticeResult noticeResult = new Gson().fromJson(AppConfig2.getNotice(), NoticeResult.class);
            ViewGroup.LayoutParams layoutParam = tvHint.getLayoutParams();
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // With no order-page point, the notice is hidden and the hint takes the full height.
            // Otherwise the hint wraps its content to leave room for the visible notice text.
            if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                tvNotice.setVisibility(GONE);
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tvHint.setLayoutParams(layoutParam);
            } else {
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvHint.setLayoutParams(layoutParam);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(noticeResult.getOrderPagePoint());
            }
        }
        // setHintData reads getOrderSplits().get(0), so the order needs at least one split.
        setHintData(data);
        if (data.getStore() != null)
            tvStoreName.setText(data.getStore().getName());
        else
            tvStoreName.setText("暂无门店信息");
    }

    private void onDetailsTimeOver() {
        listener.onTimeOver();
    }

    public void setDepositData(OrderDetailsDepositBean data) {
        // If any part is missing, the method returns before touching a view, so the header keeps
        // its earlier content.
        if (data == null || data.getDetailsBean() == null || data.getDepositInfoBean() == null)
            return;
        layoutDetailsStatusMdps.setData(data);
        layoutDetailsStatusMdps.setOnTimeOverListener(() -> onDepositTimeOver());

        if (!StringUtils.isEmpty(AppConfig2.getNotice())) {
            NoticeResult noticeResult = new Gson().fromJson(AppConfig2.getNotice(), NoticeResult.class);
            ViewGroup.LayoutParams layoutParam = tvHint.getLayoutParams();
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (StringUtils.isEmpty(noticeResult.getOrderPagePoint())) {
                tvNotice.setVisibility(GONE);
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tvHint.setLayoutParams(layoutParam);
            } else {
                layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvHint.setLayoutParams(layoutParam);
                tvNotice.setVisibility(VISIBLE);
                tvNotice.setText(noticeResult.getOrderPagePoint());
            }
        }
        // The hint and the store name come from the nested details bean, the same type that
        // setRequestData receives.
        setHintData(data.getDetailsBean());
        if (data.getDetailsBean().getStore() != null)
            tvStoreName.setText(data.getDetailsBean().getStore().getName());
        else
            tvStoreName.setText("暂无门店信息");
    }

    private void onDepositTimeOver() {
        listener.onTimeOver();
    }

    /**
     * layoutHint is set to GONE first and in every case, so only tvHint changes. Status 3 shows
     * the preparing text and status 5 the courier text. Status 6 and any other status leave
     * tvHint's text unchanged.
     */
    public void setHintData(OrderDetailsBeanRequest data) {
        layoutHint.setVisibility(GONE);
        OrderDetailsBeanRequest.OrderSplit orderSplit = data.getOrderSplits().get(0);
        OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo cityDeliveryInfo = orderSplit.getCityDeliveryInfo();
        int status = data.getOrderStatus();
        switch (status) {
            case 3:
                layoutHint.setVisibility(GONE);
                tvHint.setText("门店人员正在为您备货，请耐心等待");
                break;
            case 5:
                layoutHint.setVisibility(GONE);
                // With an empty courier name, the generic delivery text is used. Otherwise the
                // name and phone are joined with no separator between them.
                if (StringUtils.isEmpty(cityDeliveryInfo.getCourierName())) {
                    tvHint.setText("配送员:正在为您送货");
                } else {
                    tvHint.setText("配送员:" + cityDeliveryInfo.getCourierName()
                            + cityDeliveryInfo.getCourierPhone() + "正在为您送货");
                }
                break;
            case 6:
                layoutHint.setVisibility(GONE);
                break;
        }
    }

    /**
     * 订单时间布局若存在，则返回
     */
    public OrderDetailsTopO2OLayout getPayTimeLayout() {
        // Null only if binding did not find the view.
        if (layoutDetailsStatusMdps != null) {
            return layoutDetailsStatusMdps;
        } else
            return null;
    }

    public void setOnHeaderDeliveryListener(OnHeaderDeliveryListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback fired when the status layout's timer reports time over, in either flow.
     */
    public interface OnHeaderDeliveryListener {
        void onTimeOver();
    }

}
