/*
 * Shows the usage terms of an integral coupon: validity period, exchange deadline, store and
 * product scope, delivery methods and an optional remark. The constructors inflate the layout and
 * look up its views once. bindData then fills them from a ProIntegralDetailVo. Scope rows whose
 * type is non-zero get a right arrow and a click handler that opens the store list, a commodity
 * page or the coupon-use screen.
 */
package app.zalletix.zpage.integral.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.StringUtils;

public class Layout_ProIntegral extends FrameLayout {
    private TextView period, exchangeTime, store, product, delivery, tipRemark, remarks;
    private View remarkLine;

    public Layout_ProIntegral(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public Layout_ProIntegral(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        // attachToRoot is true, so the inflated item becomes a child of this FrameLayout and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_prointegral, this,true);
        period = view.findViewById(R.id.tv_period);

        exchangeTime = view.findViewById(R.id.tv_exchange_time);

        store = view.findViewById(R.id.tv_store);
        product = view.findViewById(R.id.tv_product);
        delivery = view.findViewById(R.id.tv_delivery);

        tipRemark = view.findViewById(R.id.tip_remark);
        remarks = view.findViewById(R.id.remarks);
        remarkLine = view.findViewById(R.id.line_remark);
    }

    public void bindData(ProIntegralDetailVo entity) {
        // A null or empty explanation hides the remark title, text and divider together.
        if(!TextUtils.isEmpty(entity.getConvertExplain())){
            tipRemark.setVisibility(VISIBLE);
            remarks.setText(entity.getConvertExplain());
            remarkLine.setVisibility(VISIBLE);
        }else{
            tipRemark.setVisibility(GONE);
            remarks.setVisibility(GONE);
            remarkLine.setVisibility(GONE);
        }

        period.setText(entity.getUseTimeStr());
        exchangeTime.setText(entity.getConvertEndTime());
        store.setText(entity.getStoreScopeType() == 0 ? "全部门店可用" : "部分门店可用");
        // Type 0 is labelled as all stores, so only a limited store scope gets the arrow and
        // becomes clickable.
        if (entity.getStoreScopeType() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_grey);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            store.setCompoundDrawables(null, null, drawable, null);
            store.setOnClickListener(view -> onStoreClick(entity, view));
        }
        product.setText(entity.getCommodityScopeType() == 0 ? "全部商品可用" : "部分商品可用");
        if (entity.getCommodityScopeType() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_right_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            product.setCompoundDrawables(null, null, drawable, null);
            product.setOnClickListener(view -> onProductClick(entity, view));
        }
        // 1: 快递配送; 2: 门店配送; 3: 门店自提
        String deliveryType = "";
        // The delivery type is searched for the codes 1, 2 and 3, and each code found appends its
        // label; labels after the first are prefixed with a pipe separator.
        if (entity.getUseDeliveryType().contains("1")) {
            deliveryType += " 快递配送 ";
        }
        if (entity.getUseDeliveryType().contains("2")) {
            deliveryType += " | 门店配送 ";
        }
        if (entity.getUseDeliveryType().contains("3")) {
            deliveryType += " | 门店自提";
        }
        // Example: "3" alone gives " | " plus the pickup label, which has one pipe, so the pipe is
        // removed and no leading separator shows. "1,3" also has one pipe and loses it, while
        // "1,2,3" has two and keeps both.
        if (StringUtils.getMatchStrCount(deliveryType, "|") == 1) {
            deliveryType = deliveryType.replace("|", "");
        }
        delivery.setText(deliveryType);
    }

    private void onStoreClick(ProIntegralDetailVo entity, View view) {
        // The coupon id string is parsed as an int, so a non-numeric id throws
        // NumberFormatException here.
        RangeStoreActivity.start(getContext(), Integer.parseInt(entity.getCouponId()));
    }

    private void onProductClick(ProIntegralDetailVo entity, View view) {
        // Scope type 5 opens the detail page of the first listed commodity, and does nothing if
        // that list is null or empty. Other non-zero types open the coupon-use screen with the
        // coupon number, titled with the commodity name.
        if (entity.getCommodityScopeType() == 5) {
            if (entity.getCouponUseCommodityDtos() != null
                    && entity.getCouponUseCommodityDtos().size() > 0) {
                ProDetailsActivity.startByCommodityId(getContext(), entity.getCouponUseCommodityDtos().get(0).getCommodityId());
            }

        } else {
            String title = entity.getCommodityName();
            Navigator.startCouponUse(getContext(), entity.getCouponNo(), title);
        }
    }
}
