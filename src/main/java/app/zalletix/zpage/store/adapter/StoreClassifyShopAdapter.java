/*
 * Convert fills each row. It sets the name and price directly, and the picture and cart button
 * through the shared CommodityBinder, whose setters return the binder so the calls can chain. That
 * one instance is given this row's context and goods before each use.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The goods of the chosen category: picture, name, price and the add-to-cart button, which adds
 * through {@link CommodityBinder} when the goods may be bought.
 */
public class StoreClassifyShopAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    public StoreClassifyShopAdapter(@Nullable List<CategoryCommoditiesResult.ListBean> data) {
        super(R.layout.item_store_classify_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean bean) {
        // Views are fetched through the holder, which caches them per row.
        ImageView picture = helper.getView(R.id.iv_picUrl);
        ImageView addToCart = helper.getView(R.id.addCommodityToCart);
        helper.setText(R.id.commodityName, bean.getCommodityName());
        TextView price = helper.getView(R.id.commodityPrice);
        // The price is the yuan sign followed by getFinalPrice's value as it is, so 12.5 shows as
        // ¥12.5; nothing here rounds or pads it.
        price.setText("¥" + bean.getFinalPrice());
        CommodityBinder.getInstance()
                .setContext(helper.itemView.getContext())
                .setCommodity(bean)
                .loadImage(picture, null, null)
                .setVisibleIfAll(addToCart, bean.isAllowedAddCart(), bean.isAllowedPurchase())
                .bindAddToCartClick(addToCart, picture, bean, null, true, (ResultCallback<Boolean>) null);
    }
}
