/*
 * Shows the map header of an order-detail screen: the store name, a notice line, delivery-time
 * text, courier details and a map with two markers, one at the delivery address and one at the
 * store or at a given position. The host calls setOrderData to choose which parts are visible, and
 * initMap to set up the map. When the map finishes loading, loadMapByStatus either centres on the
 * store or goes to showCourierInfo. Courier positions come back through PositionPresenter,
 * third-party courier data through setThirdDeliveryInfo, and both feed focusOnLocation or
 * focusOnCourierLocation, which redraw the markers.
 */
package app.zalletix.zpage.order.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.PositionPresenter;
import app.zalletix.zpage.address.location.AddressMapHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 订单详情界面地图
 */

public class Header_StoreDeliveryMapLayout extends FrameLayout {

    @BindView(R.id.activity_order_rl)
    RelativeLayout activityOrderRl;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_courier_phone)
    TextView tvCourierPhone;
    @BindView(R.id.tv_delivery_deadline_time)
    TextView tvDeliveryDeadlineTime;
    @BindView(R.id.tv_delivery_time)
    TextView tv_delivery_time;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_refresh_map)
    ImageView ivRefreshMap;

    /**
     * Taken from mapView once, in initMap. The focus methods skip all camera and marker work while
     * it is still null.
     */
    private AMap aMap;
    private AddressMapHelper mapController;
    /**
     * Used only as the host for the call dialog. Only the Activity constructor sets it.
     */
    private Activity activity;
    /**
     * Set by showCourierInfo from the city delivery info of a split that has a courier name, and
     * read when the courier phone text is tapped.
     */
    private String courierPhone;
    /**
     * Also set in showCourierInfo. Until then the refresh button does nothing, because
     * onRefreshMapClick returns on an empty id.
     */
    private String deliveryId;
    /**
     * Set by setThirdDeliveryInfo. A non-empty value makes the track label visible and lets an
     * even-numbered marker tap open the page.
     */
    private String trackUrl;
    /**
     * Only the Activity constructor sets this, so the attribute constructors leave it null. Every
     * method that reads it, apart from loadMapByStatus, expects it to be present.
     */
    private OrderDetailsBeanRequest orderDetails;
    /**
     * Assigned in initMap and used by the third-party branch of showCourierInfo, so initMap has to
     * run before that branch.
     */
    private OrderDetailsPresenter orderDetailsPresenter;


    /**
     * Constructor used from code: it keeps the activity and order for the map and delivery-time
     * methods, then inflates the layout.
     */
    public Header_StoreDeliveryMapLayout(Activity activity, OrderDetailsBeanRequest details) {
        super(activity);
        this.activity = activity;
        this.orderDetails = details;
        initView();
    }

    /**
     * Inflation constructors: they bind the views but set neither activity nor orderDetails.
     */
    public Header_StoreDeliveryMapLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Header_StoreDeliveryMapLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaches item_map directly to this FrameLayout and binds the annotated fields. Any method
     * that touches a bound view depends on this step.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_map, this,true);
        ButterKnife.bind(this, view);
    }

    /**
     * Only orders with status 3 or 5 keep the map area. Every other status hides activityOrderRl
     * and returns before any listener or text is set.
     */
    public void setOrderData(OrderDetailsBeanRequest detailsBean, PositionPresenter positionPresenter){

        switch (detailsBean.getOrderStatus()) {
            case 3:
            case 5:
                break;
            default:
                activityOrderRl.setVisibility(GONE);
                return;
        }

        // The refresh click reloads the courier position for the stored deliveryId through the
        // presenter passed in here.
        ivRefreshMap.setOnClickListener(view -> onRefreshMapClick(positionPresenter, view));
        // The notice is a JSON string from AppConfig2, parsed with Gson into a NoticeResult. When
        // the notice is empty, tvDiscount keeps whatever visibility it already had.
        if (!StringUtils.isEmpty(AppConfig2.getNotice())) {
            NoticeResult result = new Gson().fromJson(AppConfig2.getNotice(), NoticeResult.class);
            if (!StringUtils.isEmpty(result.getOrderPagePoint())) {
                tvDiscount.setVisibility(VISIBLE);
                tvDiscount.setText(result.getOrderPagePoint());
            } else {
                tvDiscount.setVisibility(GONE);
            }
        }

        if(detailsBean.getStore()!=null){
            tv_store_name.setText(detailsBean.getStore().getName());
        }else{
            tv_store_name.setText("暂无门店信息");
        }
        // Status 5 shows the courier row. Status 3 hides it and fills in the delivery-time text
        // instead.
        switch (detailsBean.getOrderStatus()) {
            case 5:
                rlDelivery.setVisibility(VISIBLE);
                break;
            case 3:
                rlDelivery.setVisibility(GONE);
                updateDeliveryTime();
                break;
            default:
                break;
        }

        // The refresh button only makes sense when a courier position can be reloaded, so it is
        // visible only for status 5.
        if (detailsBean.getOrderStatus() != 5) {
            ivRefreshMap.setVisibility(GONE);
        } else {
            ivRefreshMap.setVisibility(VISIBLE);
        }
    }

    private void onRefreshMapClick(PositionPresenter positionPresenter, View view) {
        if (TextUtils.isEmpty(deliveryId)) {
            return;
        }
        positionPresenter.loadPosition(deliveryId);
    }

    /**
     * Reads the constructor's orderDetails rather than the bean given to setOrderData. It needs
     * status 3 and delivery type "2" to show anything.
     */
    private void updateDeliveryTime() {
        // A null delivery type is treated as not "2", so nothing is shown.
        if (orderDetails.getOrderStatus() != 3 || !"2".equals(orderDetails.getDeliveryType())) {
            return;
        }
        // With no splits, the delivery-time text is hidden.
        if (ListUtils.isEmpty(orderDetails.getOrderSplits())) {
            tv_delivery_time.setVisibility(GONE);
        } else {
            // Only the first split is considered. It needs both timely flags set, and then the end
            // of its bespoke window is formatted as month, day and time. Otherwise the text stays
            // hidden.
            OrderDetailsBeanRequest.OrderSplit orderSplit = orderDetails.getOrderSplits().get(0);
            if (orderSplit.isTimeLyOrder() && orderSplit.isTimeLyOperation()) {
                String cityDeliveryTime = CountDownTimeUtils.getInstance().toChineseMonthDayTime(orderSplit.getCityDeliveryInfo().getBespokeTimeTo());
                tv_delivery_time.setText("您的预计配送时间已调整为" + cityDeliveryTime);
                tv_delivery_time.setVisibility(VISIBLE);
            } else {
                tv_delivery_time.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns early unless the delivery type is "2". Third-party orders ask the presenter for
     * courier data, and the reply arrives later through setThirdDeliveryInfo. All other orders are
     * handled here from their splits.
     */
    public void showCourierInfo(OrderDetailsBeanRequest orderBean, PositionPresenter positionPresenter) {
        if (orderBean == null) {
            return;
        }
        if (!StringUtils.isEquals(orderBean.getDeliveryType(), "2")) {
            return;
        }

        if (orderBean.isThirdDelivery()) {

            if (orderBean.getOrderSplits() == null || orderBean.getOrderSplits().size() <= 0) {
                return;
            }
            // Only the last split's outbound status is checked. Third-party info is requested only
            // when it equals 3.
            int outboundStatus = orderBean.getOrderSplits().get(orderBean.getOrderSplits().size() - 1).getOutboundStatus();
            if (outboundStatus == 3) {
                orderDetailsPresenter.loadThirdDeliveryInfo(orderBean.getOrderNo());
            }

        } else {

            if (orderBean.getOrderSplits() == null) {
                return;
            }
            // Each split that has courier info overwrites the same views and fields and requests
            // its own position. The last split with a courier name is therefore the one left on
            // screen and in courierPhone and deliveryId.
            for (int i = 0; i < orderBean.getOrderSplits().size(); i++) {

                OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo cityDeliveryInfo = orderBean.getOrderSplits().get(i).getCityDeliveryInfo();
                if (cityDeliveryInfo == null) {
                    continue;
                }

                // Without a courier name the generic text is shown, the phone is hidden, and no
                // position is loaded.
                if (StringUtils.isEmpty(cityDeliveryInfo.getCourierName())) {
                    tvInfo.setText("配送员正在为您配送");
                    tvCourierPhone.setVisibility(GONE);
                } else {
                    SpannableString spannableString = null;
                    String courierMessage;
                    int timeLength;
                    int laseMinutes = orderBean.getOrderSplits().get(i).getLaseMinutes();//分钟
                    String laseMessage = orderBean.getOrderSplits().get(i).getLaseMessage();

                    if (orderBean.getDeliveryType().equals("2") && orderBean.getOrderStatus() == 5) {
                        // spannableString stays null when laseMinutes is 0 or less, which leads to
                        // the fallback line below. laseMessage, when present, replaces the minute
                        // number in the text.
                        if (laseMinutes > 0) {
                            if (TextUtils.isEmpty(laseMessage)) {
                                courierMessage = "预计" + laseMinutes + "分钟内送达";
                                timeLength = String.valueOf(laseMinutes).length();
                            } else {
                                courierMessage = "预计" + laseMessage + "内送达";
                                timeLength = laseMessage.length();
                            }
                            spannableString = new SpannableString(courierMessage);


                            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources()
                                    .getColor(R.color.color_orange));

                            ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources()
                                    .getColor(R.color.tv_color_222_two));

                            // The span ranges assume a two-character prefix. For 25 minutes,
                            // timeLength is 2, so characters 0–2 are dark, 2–4 (the "25") are
                            // orange, and the rest of the text is dark.
                            spannableString.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(orangeSpan, 2, timeLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(getResources()
                                    .getColor(R.color.tv_color_222_two)), timeLength + 2, courierMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // The fallback text is set in orange for the whole line, instead of only
                        // the time part.
                        if (spannableString != null) {
                            tvDeliveryDeadlineTime.setText(spannableString);
                        } else {
                            tvDeliveryDeadlineTime.setText("如有疑问，请联系配送员哦～");
                            tvDeliveryDeadlineTime.setTextColor(getResources().getColor(R.color.color_orange));
                        }
                        tvDeliveryDeadlineTime.setVisibility(VISIBLE);
                    } else {
                        tvDeliveryDeadlineTime.setVisibility(GONE);
                    }

                    courierPhone = cityDeliveryInfo.getCourierPhone();
                    deliveryId = cityDeliveryInfo.getDeliveryId();

                    tvCourierPhone.setVisibility(VISIBLE);
                    tvCourierPhone.setOnClickListener(view -> onCourierPhoneClick(view));

                    tvInfo.setText("配送员 " + cityDeliveryInfo.getCourierName() + " 正在为您配送");

                    // Each courier split triggers a position load. The result is expected to come
                    // back through focusOnCourierLocation.
                    positionPresenter.loadPosition(cityDeliveryInfo.getDeliveryId());
                }
            }
        }
    }

    private void onCourierPhoneClick(View view) {
        ServiceChatHelper.getInstance().showCallDialog(activity, courierPhone);
    }

    /**
     * Fills the courier row from a third-party delivery result. The phone is captured in the click
     * lambda, so the courierPhone field is left untouched.
     */
    public void setThirdDeliveryInfo(ThirdDeliveryInfoBean deliveryInfoBean) {
        String courierName = deliveryInfoBean.getName();
        String courierPhone2 = deliveryInfoBean.getPhone();
        trackUrl = deliveryInfoBean.getTrackUrl();

        // An empty track URL takes priority over the courier name and shows the waiting text, even
        // when a name is present.
        if (TextUtils.isEmpty(trackUrl)) {
            tvInfo.setText("备货已完成，正在等待配送");
        } else if (StringUtils.isEmpty(courierName)) {
            tvInfo.setText("配送员正在为您配送");
        } else {
            tvInfo.setText("配送员 " + courierName + " 正在为您配送");
        }

        if (StringUtils.isEmpty(courierPhone2)) {
            tvCourierPhone.setVisibility(GONE);
        } else {
            tvCourierPhone.setVisibility(VISIBLE);
            tvCourierPhone.setOnClickListener(v -> onPhoneClick(courierPhone2, v));
        }

        // Only with a track URL and a store mention type of 5 does the camera move to the store.
        // That redraws the markers, and in status 5 it also reveals the track label.
        if (!StringUtils.isEmpty(trackUrl)) {
            if (getStoreMentionType() == 5) {
                focusOnLocation(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
            }
        }
    }

    private void onPhoneClick(String courierPhone2, View v) {
        ServiceChatHelper.getInstance().showCallDialog(activity, courierPhone2);
    }


    /**
     * The last split's type wins when it is 0 or higher. When it is negative, or when there are no
     * splits, the order-level value is used. For example, a last split with -1 falls back to the
     * order's value.
     */
    private int getStoreMentionType() {
        int itemsMentionType = -1;
        if (orderDetails.getOrderSplits() != null && orderDetails.getOrderSplits().size() > 0) {
            itemsMentionType = orderDetails.getOrderSplits().get(orderDetails.getOrderSplits().size() - 1).getStoreMentionType();
        }
        return itemsMentionType < 0 ? orderDetails.getStoreMentionType() : itemsMentionType;
    }

    /**
     * Sets the map area to half the screen height. On a display 2400 px tall it becomes 1200 px.
     */
    public void setMapHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        ViewGroup.LayoutParams layoutParams = activityOrderRl.getLayoutParams();
        layoutParams.height = dm.heightPixels / 2;
        activityOrderRl.setLayoutParams(layoutParams);
    }

    /**
     * Must run before any camera or marker method, because aMap is obtained here. The listener
     * registered here is what starts the first map work once loading completes.
     */
    public void initMap(Bundle savedInstanceState, RecyclerView rv_content, PositionPresenter positionPresenter, OrderDetailsPresenter orderDetailsPresenter) {
        this.orderDetailsPresenter = orderDetailsPresenter;
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        setMapHeight();
        // The position presenter is captured here, so the courier position requests made after the
        // map loads use this instance.
        aMap.setOnMapLoadedListener(() -> loadMapByStatus(positionPresenter));
        // The last argument 3 and setFirstLocate(false) are handed to AddressMapHelper, which is
        // not part of this file.
        mapController = new AddressMapHelper(savedInstanceState, aMap, mapView, activity, rv_content, 3);
        mapController.setFirstLocate(false);
    }

    /**
     * Status 3 centres on the store, if there is one. Status 5 starts the courier lookup. Any
     * other status leaves the map as it is.
     */
    private void loadMapByStatus(PositionPresenter positionPresenter) {
        if (orderDetails == null) {
            return;
        }
        switch (orderDetails.getOrderStatus()) {
            case 3:
                if (orderDetails.getStore() != null) {
                    focusOnLocation(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude());
                }
                break;
            case 5:
                showCourierInfo(orderDetails, positionPresenter);

                break;
        }
    }


    /**
     * The coordinates are strings, so a null or non-numeric value makes Double.parseDouble throw
     * before the aMap check. The camera moves without animation to zoom 15, with no tilt or
     * rotation.
     */
    public void focusOnLocation(String lat, String lng) {
        double lat2 = Double.parseDouble(lat);
        double lng2 = Double.parseDouble(lng);

        if (aMap != null) {
            //放大比例
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(lat2, lng2), 15, 0, 0));
            aMap.moveCamera(update);
            showStoreMarkers(lat, lng);
        }
    }

    /**
     * Works like focusOnLocation, but draws the simpler courier markers, which have no distance
     * text and no tap handling.
     */
    public void focusOnCourierLocation(String lat, String lng) {
        double lat2 = Double.parseDouble(lat);
        double lng2 = Double.parseDouble(lng);

        if (aMap != null) {
            //放大比例
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(lat2, lng2), 15, 0, 0));
            aMap.moveCamera(update);
            showCourierMarkers(lat, lng);
        }
    }

    /**
     * 显示收货地址和配送位置的 markers
     */
    public void showStoreMarkers(String lat, String lng) {
        // The info-window view is inflated on every call and becomes marker B's icon, so its text
        // and visibility have to be set before the marker is built.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        LinearLayout ll_a = view.findViewById(R.id.ll_a);
        RelativeLayout ll_come = view.findViewById(R.id.ll_come);
        View ll_distance = view.findViewById(R.id.ll_distance);
        TextView tv_mack = view.findViewById(R.id.tv_mack);
        TextView tv_transporter_track = view.findViewById(R.id.tv_transporter_track);

        Double lat2;
        Double lng2;
        ImageView iv_come = view.findViewById(R.id.iv_come);
        TextView tv_distance = view.findViewById(R.id.tv_distance);

        // Outside status 5, marker B is placed on the store whatever lat and lng were passed. The
        // icon is the business image for status 3 and the courier image otherwise.
        if (orderDetails.getOrderStatus() != 5) {
            lat2 = Double.valueOf(orderDetails.getStore().getLatitude());
            lng2 = Double.valueOf(orderDetails.getStore().getLongitude());
            ll_a.setVisibility(VISIBLE);
            ll_come.setVisibility(GONE);
            if (orderDetails.getOrderStatus() == 3) {
                iv_come.setImageResource(R.drawable.icon_business_map);
            } else {
                iv_come.setImageResource(R.drawable.icon_courier_map);
            }

        } else {
            ll_a.setVisibility(GONE);
            ll_come.setVisibility(VISIBLE);
            // The track label is shown only when a store mention type of 5 and a track URL both
            // hold.
            if (getStoreMentionType() == 5 && !StringUtils.isEmpty(trackUrl)) {
                tv_transporter_track.setVisibility(VISIBLE);
            }
            LatLng latLng0 = new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude()));
            LatLng latLng1 = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
            // Straight-line distance, in metres, from the delivery address to the given point.
            float distance = AMapUtils.calculateLineDistance(latLng0, latLng1);

            // For 850.7 m the text is "850m". For 1234.5 m it is 1.2345 rounded up to one decimal,
            // so "1.3km".
            if ((int) distance < 1000) {
                tv_distance.setText((int) distance + "m");
            } else {
                tv_distance.setText(new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
            }

            // Third-party orders swap in their own label and hide the distance row, although the
            // distance has still been computed.
            if (orderDetails.isThirdDelivery()) {
                tv_mack.setText("三方配送已接单");
                ll_distance.setVisibility(GONE);
            }
            lat2 = Double.valueOf(lat);
            lng2 = Double.valueOf(lng);
        }
        // Clearing first leaves exactly the two markers added below, so repeated position updates
        // do not pile up markers.
        aMap.clear();

        // Marker A always sits at the delivery address and uses the custom_info layout as its
        // icon.
        MarkerOptions markerOptionsA = new MarkerOptions()
                .position(new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude())))
                .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getContext()).inflate(R.layout.custom_info, null)))
                .draggable(true);
        aMap.addMarker(markerOptionsA).showInfoWindow();

        MarkerOptions markerOptionsB = new MarkerOptions()
                .position(new LatLng(lat2, lng2))
                .icon(BitmapDescriptorFactory.fromView(view))
                .draggable(true);
        Marker marker = aMap.addMarker(markerOptionsB);

        marker.showInfoWindow();

        // Set on every store redraw. The handler returns true, which tells the map the click is
        // already handled.
        aMap.setOnMarkerClickListener(marker1 -> onMarkerClick(marker1));
    }

    private boolean onMarkerClick(Marker marker) {
        onMarkerTapped(marker.getId());
        return true;
    }

    /**
     * The id is split on "Marker". For "Marker4" the parts are "" and "4", so markerNo is 4, which
     * is even, and the track page can open. The order must also be third-party with a store
     * mention type of 5. A string that fails to parse goes to BaseParser.parseInt with 1 as its
     * first argument.
     */
    private void onMarkerTapped(String markerId) {
        if (StringUtils.isEmpty(markerId)) {
            return;
        }
        String[] marks = markerId.split("Marker");
        if (marks == null || marks.length < 2) {
            return;
        }
        int markerNo = BaseParser.parseInt(1, marks[1]);
        if (markerNo % 2 == 0) {
            if (orderDetails.isThirdDelivery() && getStoreMentionType() == 5) {
                openTrackUrl();
            }
        }

    }

    private void openTrackUrl() {
        if (StringUtils.isEmpty(trackUrl)) {
            return;
        }

        // The web page opens only when FastClickAvoider does not report a fast click.
        if (!new FastClickAvoider().isFastClick()) {
            new WebPageLauncher(getContext()).openUrlWithBackButton(trackUrl, true);
        }
    }


    /**
     * 显示收货地址和配送位置的 markers
     */
    public void showCourierMarkers(String lat, String lng) {
        // Draws the same two markers as showStoreMarkers but sets no marker click listener and
        // shows no track label.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_info_window, null);
        LinearLayout ll_a = view.findViewById(R.id.ll_a);
        RelativeLayout ll_come = view.findViewById(R.id.ll_come);
        Double lat2;
        Double lng2;
        ImageView iv_come = view.findViewById(R.id.iv_come);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        TextView tv_ni = view.findViewById(R.id.tv_ni);
        if (orderDetails.getOrderStatus() != 5) {
            lat2 = Double.valueOf(orderDetails.getStore().getLatitude());
            lng2 = Double.valueOf(orderDetails.getStore().getLongitude());
            ll_a.setVisibility(VISIBLE);
            ll_come.setVisibility(GONE);
            if (orderDetails.getOrderStatus() == 3) {
                iv_come.setImageResource(R.drawable.icon_business_map);
            } else {
                iv_come.setImageResource(R.drawable.icon_courier_map);
            }

        } else {
            // In status 5, marker B sits at the courier position passed in, with the distance and
            // tv_ni views hidden.
            ll_a.setVisibility(GONE);
            ll_come.setVisibility(VISIBLE);
            tv_distance.setVisibility(GONE);
            tv_ni.setVisibility(GONE);
            lat2 = Double.valueOf(lat);
            lng2 = Double.valueOf(lng);
        }
        // Removes any earlier markers, including those from showStoreMarkers, before adding the
        // pair below.
        aMap.clear();

        MarkerOptions markerOptionsA = new MarkerOptions()
                .position(new LatLng(Double.valueOf(orderDetails.getAddress().getLatitude()), Double.valueOf(orderDetails.getAddress().getLongitude())))
                .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(getContext()).inflate(R.layout.custom_info, null)))
                .draggable(true);
        aMap.addMarker(markerOptionsA).showInfoWindow();

        MarkerOptions markerOptionsB = new MarkerOptions()
                .position(new LatLng(lat2, lng2))
                .icon(BitmapDescriptorFactory.fromView(view))
                .draggable(true);
        Marker marker = aMap.addMarker(markerOptionsB);
        marker.showInfoWindow();
    }


}
