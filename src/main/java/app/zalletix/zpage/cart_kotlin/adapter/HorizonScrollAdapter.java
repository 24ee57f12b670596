/*
 * Binds cart items into a horizontal strip of thumbnails with BaseQuickAdapter, which inflates
 * item_horiscroll for each item. convert only forwards to bindItem. bindItem loads the picture
 * with rounded corners and fills in the quantity and the sales price.
 */
package app.zalletix.zpage.cart_kotlin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.ShoppingCartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class HorizonScrollAdapter
        extends BaseQuickAdapter<ShoppingCartBean.ValidPartitionBean.CartItemsBean, BaseViewHolder> {
    public HorizonScrollAdapter( List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> data) {
        super(R.layout.item_horiscroll, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean.ValidPartitionBean.CartItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,ShoppingCartBean.ValidPartitionBean.CartItemsBean item) {
        ImageView imageView=helper.getView(R.id.iv_pic);
        GlideImageLoader.loadRoundedCornerImage(imageView,item.getPicUrl());
        // The quantity is prefixed with "x", so a quantity of 3 is shown as "x3".
        helper.setText(R.id.tv_num,"x"+item.getQuantity());
        // The id comes from app.eldatix.wanjiahui.R, not app.zalletix.R, so item_horiscroll must
        // contain a view with that id.
        TextView textView=helper.getView(app.eldatix.wanjiahui.R.id.tv_price);
        // The sales price is shown after a ¥ prefix exactly as getSalesPrice returns it, with no
        // formatting; getPriceMap must return a non-null object here.
        textView.setText("¥"+item.getPriceMap().getSalesPrice());
    }
}
