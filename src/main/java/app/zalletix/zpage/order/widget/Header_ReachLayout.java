/*
 * Renders the header of a store pick-up order detail screen: the status block, the pick-up time
 * row, a multi-package banner, the store name and address, and call and navigation actions. The
 * host fills it through setOrderDetails or setDepositDetails. Each of these stores the order in
 * orderDetails, wires the call, map and package click handlers, and passes its data on to
 * OrderDetailsTopPickSelfLayout. setWriteOffStores and setStore can then replace the store block,
 * and they remember the shown store in selectedStore for the store chooser. The chooser handlers
 * read orderDetails, so an order setter must run before those clicks. Time-over events from the
 * status block are forwarded to the TimeOverListener given in setOnHeaderReachListener.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.Navigator;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.view.controls.OrderDetailsTopPickSelfLayout;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.prodetails.ChooseStoreActivity;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.List;

/**
 * 到店自提订单详情头部
 */

public class Header_ReachLayout extends FrameLayout {
    /**
     * Status block at the top; both order setters hand it their data and register the time-over
     * forwarder on it.
     */
    @BindView(R.id.layout_details_status_zt)
    OrderDetailsTopPickSelfLayout layoutDetailsStatusZt;
    /**
     * Call action; its click handler is replaced by setWriteOffStores, setStore and both order
     * setters, so the last one called decides which number is dialled.
     */
    @BindView(R.id.iv_call)
    TextView ivCall;
    @BindView(R.id.iv_nav)
    TextView iv_nav;
    @BindView(app.eldatix.wanjiahui.R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_adress)
    TextView tvStoreAdress;
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Multi-package banner container, shown only for order status 3 with a non-empty package list.
     */
    @BindView(R.id.ll_multipackage)
    LinearLayout ll_multipackage;
    @BindView(R.id.tv_multipackage)
    TextView tv_multipackage;
    @BindView(R.id.tv_reach_time)
    TextView tv_reach_time;
    /**
     * Refund notice, shown or hidden only by showRefundNotice.
     */
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_reach_title)
    TextView tv_reach_title;
    @BindView(R.id.tv_write_all)
    TextView tv_write_all;
    @BindView(R.id.tvLookMoreWriteOffStore)
    TextView tvLookMoreWriteOffStore;
    /**
     * Label of the time row, switched by otherType in the order setters.
     */
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    /**
     * Read once when the view is built, so later changes to the preference are not seen here. When
     * false, the refund notice stays hidden and the overdue styling of the time row is never
     * chosen.
     */
    private boolean selfPickCancel = UserPrefs.getInstance().getSelfPickCancel();
    /**
     * Set through setOnHeaderReachListener and read at the moment the status block reports
     * time-over.
     */
    private TimeOverListener timeOverListener;
    /**
     * Set only by the Activity constructor; the call dialog uses it as host, and the navigation
     * handlers cast it to OrderDetailsReachActivity for its fragment manager.
     */
    private Activity activity;
    /**
     * Order shown by the header, set by setOrderDetails or setDepositDetails; showRefundNotice and
     * the store chooser handlers read it.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Store currently shown in the write-off block; its id is passed to the store chooser as the
     * preselected store.
     */
    private WriteStoreVo.ListBean selectedStore;

    public Header_ReachLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();

    }

    public Header_ReachLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * The only constructor that records the host activity, which the call and navigation actions
     * depend on.
     */
    public Header_ReachLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        bindViews();
    }

    /**
     * Inflates the layout with this view as the attached parent, then binds the annotated fields
     * through ButterKnife, which uses Header_ReachLayout_ViewBinding. Every constructor calls it,
     * so all bound fields exist before any setter runs.
     */
    private void bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(getContext())
                .inflate(R.layout.header_order_details_reach, this, true));
    }


    /**
     * Shows a refund warning under the time row. It needs orderDetails to be set first; without
     * it, or when selfPickCancel is off, the notice is hidden. The argument is used in both
     * branches.
     */
    public void showRefundNotice(SelfPickBackTimeVo cancelLimitTime) {
        if (orderDetails == null || !selfPickCancel) {
            tv_notice.setVisibility(GONE);
            return;
        }


        // DateUtils.isDateOneBigger compares the current server time, formatted as a string, with
        // the booked end time of the first split. When it returns true, the notice names the
        // over-time deadline; otherwise it gives the number of days after which an order that is
        // not picked up is refunded.
        if (DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo())) {
            tv_notice.setVisibility(VISIBLE);
            tv_notice.setText("请在" + cancelLimitTime.getOverTime() + "前提货，超时将自动退款");

        } else {
            tv_notice.setVisibility(VISIBLE);
            tv_notice.setText("超" + cancelLimitTime.getOverDays() + "天后未提货,将自动退款");
        }

    }

    /**
     * Switches the store block to write-off mode: it retitles the block, hides tv_write_all and
     * shows the first store of the list. With one store the link to more stores stays hidden; with
     * three stores it shows and its text reports 3. An empty list hides the link and leaves the
     * store fields and click handlers unchanged.
     */
    public void setWriteOffStores(List<WriteStoreVo.ListBean> writeStores) {
        tv_reach_title.setText("核销门店");
        tv_write_all.setVisibility(GONE);
        tvLookMoreWriteOffStore.setVisibility(writeStores.size() > 1 ? VISIBLE : GONE);
        if (writeStores.size() > 0) {
            // Remembered so that the chooser opened from the link starts on the store currently
            // shown.
            selectedStore = writeStores.get(0);
            tvLookMoreWriteOffStore.setOnClickListener(this::openStoreChooser);
            tvLookMoreWriteOffStore.setText("查看" + writeStores.size() + "家可核销门店");
            tvStore.setText(writeStores.get(0).getDifIndusMerchantName());
            // Clears any icons around the merchant label.
            tvStore.setCompoundDrawables(null, null, null, null);
            tvStoreName.setText(writeStores.get(0).getStoreName());
            tvStoreAdress.setText(writeStores.get(0).getStoreAddress());
            // These handlers capture the list and use its first entry; a later setStore replaces
            // them.
            ivCall.setOnClickListener(v -> callFirstStore(writeStores, v));
            iv_nav.setOnClickListener(v -> showFirstStoreMap(writeStores, v));
        }
    }

    /**
     * Opens the store chooser with the first item's commodity id, the shown store id, the store
     * number and the channel id as text. The context must be an OrderDetailsReachActivity, and
     * orderDetails must already be set.
     */
    private void openStoreChooser(View v) {
        ChooseStoreActivity.startSelect((OrderDetailsReachActivity) getContext(),
                orderDetails.getOrderItems().get(0).getCommodityId(), selectedStore.getStoreId(), orderDetails.getDifStoreNo(), orderDetails.getDifChannelId() + "");
    }

    private void callFirstStore(List<WriteStoreVo.ListBean> writeStores, View view) {
        showCallDialog(writeStores.get(0).getContactMobile());
    }

    /**
     * Opens the navigation dialog for the first store's coordinates on the host activity's
     * fragment manager.
     */
    private void showFirstStoreMap(List<WriteStoreVo.ListBean> writeStores, View view) {
        OrderDetailsReachActivity synthesizeFragmentActivity = (OrderDetailsReachActivity) activity;
        DialogFactory.getInstance().createNaviDialog(writeStores.get(0).getLat(), writeStores.get(0).getLng())
                .show(synthesizeFragmentActivity.getSupportFragmentManager(), null);

    }

    /**
     * Shows one store and rebinds call, navigation and the tv_write_all link to it; null is
     * ignored and leaves the current store in place.
     */
    public void setStore(WriteStoreVo.ListBean writeStores) {
        if (writeStores == null) {
            return;
        }
        selectedStore = writeStores;
        tvStore.setText(writeStores.getDifIndusMerchantName());
        tvStoreName.setText(writeStores.getStoreName());
        tvStoreAdress.setText(writeStores.getStoreAddress());
        ivCall.setOnClickListener(v -> callStore(writeStores, v));
        iv_nav.setOnClickListener(v -> showStoreMap(writeStores, v));
        // The chooser opened here preselects this captured store instead of reading selectedStore.
        tv_write_all.setOnClickListener(v -> openStoreChooserForStore(writeStores, v));
    }

    private void callStore(WriteStoreVo.ListBean writeStores, View view) {
        showCallDialog(writeStores.getContactMobile());

    }

    private void showStoreMap(WriteStoreVo.ListBean writeStores, View view) {
        OrderDetailsReachActivity synthesizeFragmentActivity = (OrderDetailsReachActivity) activity;
        DialogFactory.getInstance().createNaviDialog(writeStores.getLat(), writeStores.getLng())
                .show(synthesizeFragmentActivity.getSupportFragmentManager(), null);
    }

    private void openStoreChooserForStore(WriteStoreVo.ListBean writeStores, View v) {
        ChooseStoreActivity.startSelect((OrderDetailsReachActivity) getContext(),
                orderDetails.getOrderItems().get(0).getCommodityId(), writeStores.getStoreId(), orderDetails.getDifStoreNo(), orderDetails.getDifChannelId() + "");
    }

    /**
     * Deposit-order variant of setOrderDetails: it takes the order from the deposit bean and
     * renders the same header, but the status block receives the whole deposit bean. It does
     * nothing unless the bean, its deposit info and its order details are all present.
     */
    public void setDepositDetails(OrderDetailsDepositBean depositBean) {
        if (depositBean == null || depositBean.getDepositInfoBean() == null || depositBean.getDetailsBean() == null) {
            return;
        }
        orderDetails = depositBean.getDetailsBean();
        // These handlers read orderDetails.getStore() at click time, so they follow whichever
        // order was set last.
        ivCall.setOnClickListener(v -> callDepositStore(v));
        iv_nav.setOnClickListener(v -> showDepositStoreMap(v));
        // The banner needs order status 3 and at least one package. With 0 unsent packages it
        // shows a general line saying that packages still await pick-up; with 2 it states that 2
        // packages await pick-up.
        if (orderDetails.getOrderStatus() == 3 && orderDetails.getOrderPackage() != null && orderDetails.getOrderPackage().getPackageList() != null && orderDetails.getOrderPackage().getPackageList().size() > 0) {
            ll_multipackage.setVisibility(VISIBLE);
            if (orderDetails.getOrderPackage().getNotSendPackageNum() == 0) {
                tv_multipackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
            } else {
                tv_multipackage.setText("该订单已拆成多个包裹备货，" + orderDetails.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
            }
        } else {
            ll_multipackage.setVisibility(GONE);
        }
        // An otherType of 1 labels the time row as write-off time; any other value labels it as
        // pick-up time.
        if (orderDetails.getOtherType() == 1) {
            tv_temp.setText("核销时间");
        } else {
            tv_temp.setText("自提时间");
        }

        // The null check is on the self-pick end time, and the text is built from the
        // self-pick times. The first split must carry self-pick info.
        if (orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo() != null) {
            // The end time is split on spaces and the part at index 1 is shown, so a value like "D
            // 18:00" yields "18:00". The end time must therefore carry a space-separated time
            // part.
            String[] times = orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo().split(" ");
            // The overdue styling needs four conditions together: the date check returns true,
            // order status is 3, the first split's outbound status is 6, and selfPickCancel is on.
            // Then the row gets an overdue prefix and price_color; otherwise it shows the plain
            // "from - end time" range in black.
            if (DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo()) && orderDetails.getOrderStatus() == 3 && orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6 && selfPickCancel) {
                tv_reach_time.setText("已超时  " + orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom() + " - " + times[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.price_color));

            } else {

                tv_reach_time.setText(orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom() + " - " + times[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.tv_color_black));

            }
        }
        // Records a click event, then opens the package list for this order number.
        tv_multipackage.setOnClickListener(v -> openMultiPackage(v));

        List<OrderDetailsBeanRequest.OrderSplit> orderSplitTemp = orderDetails.getOrderSplits();
        if (!ListUtils.isEmpty(orderSplitTemp)) {
            OrderDetailsBeanRequest.OrderSplit.SelfPickUpInfo selfPickUpInfo = orderSplitTemp.get(0).getSelfPickUpInfo();
            // Chooses the store for the address block. A non-empty storeDeliveryInfo JSON string
            // on the first split wins and is parsed with Gson. Otherwise the order's store is
            // used, and with no store both lines show a no-store placeholder.
            if (StringUtils.isEmpty(selfPickUpInfo.getStoreDeliveryInfo())) {
                if (orderDetails.getStore() != null) {
                    tvStoreAdress.setText("地址:" + orderDetails.getStore().getStoreAddress());
                    tvStoreName.setText(orderDetails.getStore().getName());
                } else {
                    tvStoreAdress.setText("暂无门店信息");
                    tvStoreName.setText("暂无门店信息");
                }
            } else {
                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos deliveryStore = new Gson().fromJson(selfPickUpInfo.getStoreDeliveryInfo(), ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.class);
                tvStoreAdress.setText("地址:" + deliveryStore.getAddress());
                tvStoreName.setText(deliveryStore.getName());
            }

        }


        // tvStore is overwritten only when the order has a store; otherwise the name set earlier
        // stays.
        if (orderDetails.getStore() != null) {
            tvStore.setText(orderDetails.getStore().getName());
        }

        // The status block is filled last, and its time-over events are routed to notifyTimeOver.
        layoutDetailsStatusZt.setData(depositBean);
        layoutDetailsStatusZt.setOnTimeOverListener(this::notifyTimeOver);
    }

    /**
     * Dials the order store's contact; showCallDialog ignores an empty number.
     */
    private void callDepositStore(View v) {
        showCallDialog(orderDetails.getStore().getStoreContact());

    }

    private void showDepositStoreMap(View v) {
        OrderDetailsReachActivity synthesizeFragmentActivity = (OrderDetailsReachActivity) activity;
        DialogFactory.getInstance().createNaviDialog(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude())
                .show(synthesizeFragmentActivity.getSupportFragmentManager(), null);

    }

    private void openMultiPackage(View v) {
        BuriedPointManager.getInstance().trackEvent(getContext(), "order detail_multi package_click");
        MultiPackageActivity.start(getContext(), orderDetails.getOrderNo());
    }

    /**
     * Forwards the status block's time-over signal, so the listener has to be registered before
     * the status block can fire.
     */
    private void notifyTimeOver() {
        timeOverListener.onTimeOver();

    }

    /**
     * Renders the header from a plain order with the same steps as setDepositDetails, except that
     * the handlers capture the passed order and the status block receives the order itself. The
     * order must be non-null, and its first split must carry self-pick info, because that split is
     * read for the time row before the emptiness check below.
     */
    public void setOrderDetails(OrderDetailsBeanRequest orderDetails) {
        this.orderDetails = orderDetails;
        ivCall.setOnClickListener(v -> callOrderStore(orderDetails, v));
        iv_nav.setOnClickListener(v -> showOrderStoreMap(orderDetails, v));
        if (orderDetails.getOrderStatus() == 3 && orderDetails.getOrderPackage() != null && orderDetails.getOrderPackage().getPackageList() != null && orderDetails.getOrderPackage().getPackageList().size() > 0) {
            ll_multipackage.setVisibility(VISIBLE);
            if (orderDetails.getOrderPackage().getNotSendPackageNum() == 0) {
                tv_multipackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
            } else {
                tv_multipackage.setText("该订单已拆成多个包裹备货，" + orderDetails.getOrderPackage().getNotSendPackageNum() + "个包裹待提货");
            }
        } else {
            ll_multipackage.setVisibility(GONE);
        }
        if (this.orderDetails.getOtherType() == 1) {
            tv_temp.setText("核销时间");
        } else {
            tv_temp.setText("自提时间");
        }

        // Same time-row rule as in setDepositDetails: overdue styling applies only when the date
        // check, status 3, outbound status 6 and selfPickCancel all hold.
        if (orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo() != null) {
            String[] times = orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo().split(" ");
            if (DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeTo()) && orderDetails.getOrderStatus() == 3 && orderDetails.getOrderSplits().get(0).getOutboundStatus() == 6 && selfPickCancel) {
                tv_reach_time.setText("已超时  " + orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom() + " - " + times[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.price_color));

            } else {

                tv_reach_time.setText(orderDetails.getOrderSplits().get(0).getSelfPickUpInfo().getBespokeTimeFrom() + " - " + times[1]);
                tv_reach_time.setTextColor(getResources().getColor(R.color.tv_color_black));

            }
        }
        tv_multipackage.setOnClickListener(v -> openOrderMultiPackage(orderDetails, v));


        List<OrderDetailsBeanRequest.OrderSplit> orderSplitTemp = orderDetails.getOrderSplits();
        if (!ListUtils.isEmpty(orderSplitTemp)) {
            OrderDetailsBeanRequest.OrderSplit.SelfPickUpInfo selfPickUpInfo = orderSplitTemp.get(0).getSelfPickUpInfo();
            // Same store precedence as in setDepositDetails: parsed storeDeliveryInfo first, then
            // the order's store, then the placeholder.
            if (StringUtils.isEmpty(selfPickUpInfo.getStoreDeliveryInfo())) {
                if (orderDetails.getStore() != null) {
                    tvStoreAdress.setText("地址:" + orderDetails.getStore().getStoreAddress());
                    tvStoreName.setText(orderDetails.getStore().getName());
                } else {
                    tvStoreAdress.setText("暂无门店信息");
                    tvStoreName.setText("暂无门店信息");
                }
            } else {
                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos deliveryStore = new Gson().fromJson(selfPickUpInfo.getStoreDeliveryInfo(), ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos.class);
                tvStoreAdress.setText("地址:" + deliveryStore.getAddress());
                tvStoreName.setText(deliveryStore.getName());
            }

        }


        if (orderDetails.getStore() != null) {
            tvStore.setText(orderDetails.getStore().getName());
        }

        // Unlike the deposit path, the status block gets the plain order here.
        layoutDetailsStatusZt.setData(orderDetails);
        layoutDetailsStatusZt.setOnTimeOverListener(this::notifyOrderTimeOver);
    }

    /**
     * Uses the order captured by setOrderDetails rather than the field.
     */
    private void callOrderStore(OrderDetailsBeanRequest orderDetails, View v) {
        showCallDialog(orderDetails.getStore().getStoreContact());

    }

    private void showOrderStoreMap(OrderDetailsBeanRequest orderDetails, View v) {
        OrderDetailsReachActivity synthesizeFragmentActivity = (OrderDetailsReachActivity) activity;
        DialogFactory.getInstance().createNaviDialog(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude())
                .show(synthesizeFragmentActivity.getSupportFragmentManager(), null);

    }

    private void openOrderMultiPackage(OrderDetailsBeanRequest orderDetails, View v) {
        BuriedPointManager.getInstance().trackEvent(getContext(), "order detail_multi package_click");
        MultiPackageActivity.start(getContext(), orderDetails.getOrderNo());
    }

    private void notifyOrderTimeOver() {
        timeOverListener.onTimeOver();

    }


    /**
     * 拨打电话
     */
    public void showCallDialog(String phone) {

        // An empty or null number shows no dialog.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // The number becomes the dialog text, with a cancel button on the left and a call button
        // on the right.
        final HintDialog hintDialog = DialogFactory.getInstance()
                .createHintDialog(activity, phone, "", "取消", "呼叫", null);

        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                hintDialog.dismiss();
                // Dismisses first, then hands the number to Navigator.dialPhone with the host
                // activity.
                Navigator.dialPhone(activity, phone);
            }

            // Left empty; only the two side buttons act.
            @Override
            public void onCenterClick() {

            }
        });

        hintDialog.show();

    }

    /**
     * Passes the pay time straight to the status block when that view is bound.
     */
    public void setPayTime(String payTime) {
        if (layoutDetailsStatusZt != null) {
            layoutDetailsStatusZt.setPayTime(payTime);
        }
    }

    /**
     * Callback raised when the status block reports that its time has run out.
     */
    public interface TimeOverListener {
        void onTimeOver();
    }

    public void setOnHeaderReachListener(TimeOverListener listener) {
        timeOverListener = listener;
    }

}
