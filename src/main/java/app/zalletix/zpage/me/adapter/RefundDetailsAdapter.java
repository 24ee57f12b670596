/*
 * Shows the commodities of a refund detail. It uses the same row layout and name styling as the
 * order-item refund list, but reads from OrderBackCommodity. The price gets a currency sign in
 * front, the count label has no space before the x, and the spec line is hidden but keeps its
 * space when empty.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundDetailsAdapter extends BaseMultiItemQuickAdapter<OrderRefundsDetailRequest.OrderBackCommodity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity item) {
        bindItem(helper, item);
    }

    public RefundDetailsAdapter(List<OrderRefundsDetailRequest.OrderBackCommodity> data) {
        super(data);
        addItemType(0, R.layout.item_refund_details_list);
    }

    protected void bindItem(BaseViewHolder viewHolder, OrderRefundsDetailRequest.OrderBackCommodity item) {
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
        CommodityBinder.getInstance().applyTagBackground(tvCommodityName, "赠品");
        // Gifts show the gift tag in front of their name. Other items pass an empty tag, though
        // the tag background is still applied above.
        if (item.isGift()) {
            tvCommodityName.getSelf().setContent("赠品", item.getCommodityName());
        } else {
            tvCommodityName.setContent("", item.getCommodityName());
        }
        tvNum.setText("数量x" + item.getNum());
        // The price is shown as "￥" plus the raw value, so 12.50 shows "￥12.50".
        tvPrice.setText("￥" + item.getPrice());
        PicassoUtils.loadImage(mContext, item.getCommodityUrl(), ivCommodity);
        if (StringUtils.isEmpty(item.getSpecDesc())) {
            tvDesc.setVisibility(View.INVISIBLE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getSpecDesc());
        }
    }
}
