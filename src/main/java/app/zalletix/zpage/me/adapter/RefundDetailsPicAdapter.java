/*
 * Shows the refund commodities as a strip of pictures, marking each gift with a badge.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundDetailsPicAdapter extends BaseMultiItemQuickAdapter<OrderRefundsDetailRequest.OrderBackCommodity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity item) {
        bindItem(helper, item);
    }

    public RefundDetailsPicAdapter(List<OrderRefundsDetailRequest.OrderBackCommodity> data) {
        super(data);
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    protected void bindItem(BaseViewHolder viewHolder, OrderRefundsDetailRequest.OrderBackCommodity commodity) {
        ImageView ivShop = (ImageView) viewHolder.getView(app.eldatix.wanjiahui.R.id.iv_icon);
        ImageView tvGift = (ImageView) viewHolder.getView(R.id.gift);
        // GONE rather than INVISIBLE is used so a recycled cell from a gift item does not keep the
        // badge.
        tvGift.setVisibility(commodity.isGift() ? View.VISIBLE : View.GONE);
        PicassoUtils.loadImage(mContext, commodity.getCommodityUrl(), ivShop);
    }
}
