/*
 * Shows one frequently bought product as a card: rounded image, purchase count, price and a cart
 * icon. setData fills the views from a ListBean and wires two actions. Tapping the card opens the
 * product detail page, and tapping the cart records a tracking event, then adds one unit to the
 * cart.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.AddShopListener;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;
import java.util.List;

/**
 * 常购商品
 */

public class OftenBuyLayout extends FrameLayout {

    @BindView(R.id.iv_pro)
    ImageView iv_pro;
    @BindView(app.eldatix.wanjiahui.R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_oftenbuy_price)
    PriceTagsView priceTagsView;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;


    private OnHeaderDeliveryListener listener;


    public OftenBuyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OftenBuyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates layout_oftenbuy into this FrameLayout and binds the four annotated views, which
     * setData relies on.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_oftenbuy, this, true);
        ButterKnife.bind(this, view);
    }


    public void setData(CategoryCommoditiesResult.ListBean bean){

        GlideImageLoader.loadRoundedImage(getContext(),bean.getCommodityUrl(),iv_pro);
        // The purchase count is shown as a label, so 3 purchases gives the count 3 inside the
        // fixed text.
        tv_tag.setText("已买" + bean.getPurchasedNum() + "次");

        // The cart icon's visibility changes only when a promotion has status 1. It then follows
        // isAllowedPurchase. With no such promotion it keeps the layout's own visibility.
        if (!ListUtils.isEmpty(bean.getPromotionSummaryInfos())){
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infos = bean.getPromotionSummaryInfos();
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getStatus() == 1){
                    iv_cart.setVisibility(bean.isAllowedPurchase() ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Three size values, horizontal layout and zero margins for the original price are set on
        // every bind, before the final price text is applied.
        priceTagsView.setPriceSize(14,18,14);
        priceTagsView.setOrientation(LinearLayout.HORIZONTAL);
        priceTagsView.setOriginalPriceMargin(0,0,0,0);
        priceTagsView.setText(bean.getFinalPrice());

        // A card tap opens product details using the bean's store commodity id.
        setOnClickListener(v -> onProductClick(bean,v));

        iv_cart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event carries the commodity name under a single key.
                HashMap<String, Object> map = MapFactory.ofObjectMap();
                map.put("商品名称",bean.getCommodityName());
                BuriedPointManager.getInstance().trackEvent(getContext(), "order_bought_add-cart",map);
                // Adds a quantity of 1 of this bean with this layout as the anchor view. The
                // success callback shows a delayed toast, and a cancel does nothing.
                CommodityBinder.getInstance().addToCart(OftenBuyLayout.this, bean, null, true, 1, new AddShopListener() {
                    @Override
                    public void onAddShop(AddShopBeanRequest bean){
                        ToastUtils2.getInstance().showToastDelayed("加入购物车成功");
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

    }


    private void onProductClick(CategoryCommoditiesResult.ListBean bean, View view) {
        ProDetailsActivity.start(getContext(), bean.getStoreCommodityId());
    }

    public void setOnHeaderDeliveryListener(OnHeaderDeliveryListener listener) {
        this.listener = listener;
    }

    public interface OnHeaderDeliveryListener {
    }
}
