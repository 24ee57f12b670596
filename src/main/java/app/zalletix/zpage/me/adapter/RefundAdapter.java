/*
 * Shows the order items of a refund. Each row has a name with an optional gift tag, a count, a
 * price, a picture, and a spec line that is blanked out when the spec is empty.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        bindItem(helper, item);
    }

    public RefundAdapter(List<OrderItem> data) {
        super(data);
        addItemType(0, R.layout.item_refund_details_list);
    }

    protected void bindItem(BaseViewHolder viewHolder, OrderItem commodity) {
        DecorationTextView tvCommodityName = viewHolder.getView(R.id.tv_commodityName);
        TextView tvNum = viewHolder.getView(R.id.tv_num);
        TextView tvDesc = viewHolder.getView(R.id.tv_desc);
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        ImageView ivCommodity = viewHolder.getView(R.id.iv_commodityUrl);
        // Name text at size 14 and tag text at size 11. The name wraps to at most two lines.
        tvCommodityName
                .setTextSizes(14, 11)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setCommodityMaxLines(2);
        // The gift tag's background is applied on every bind, whether or not the item is a gift.
        CommodityBinder.getInstance().applyTagBackground(tvCommodityName, "赠品");
        // Gifts get the gift tag in front of their name. Other items pass an empty tag.
        if (commodity.isGift()) {
            tvCommodityName.getSelf().setContent("赠品", commodity.getName());
        } else {
            tvCommodityName.setContent("", commodity.getName());
        }
        // For example, a count of 2 shows "数量 x2".
        tvNum.setText("数量 x" + commodity.getCount());
        tvPrice.setText(commodity.getPrice());
        PicassoUtils.loadImage(mContext, commodity.getPicUrl(), ivCommodity);
        // INVISIBLE keeps the row height the same whether or not a spec is shown.
        if (StringUtils.isEmpty(commodity.getSpecDesc())) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(commodity.getSpecDesc());
        }
    }
}
