/*
 * Shows the order items of a refund as a strip of product pictures, one cell per item.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderItem;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundPicAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        bindItem(helper, item);
    }

    public RefundPicAdapter(List<OrderItem> data) {
        super(data);
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    protected void bindItem(BaseViewHolder viewHolder, OrderItem commodity) {
        ImageView ivShop = viewHolder.getView(app.eldatix.wanjiahui.R.id.iv_icon);
        // Unlike the detail picture strip, this one shows no gift badge.
        PicassoUtils.loadImage(mContext, commodity.getPicUrl(), ivShop);
    }
}
