/*
 * Binds share-reward coupons into item_sharecoupon rows of a BaseQuickAdapter list, showing the
 * discount amount, the minimum spend and an expiry marker derived from each coupon's send end
 * time.
 */
package app.zalletix.zpage.sharenew;

import app.zalletix.R;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.entity.resulte.ShareVo;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareCouponRvAdapter extends BaseQuickAdapter<ShareVo.ShareRewardCouponBean, BaseViewHolder> {
    public ShareCouponRvAdapter() {
        super(R.layout.item_sharecoupon);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareVo.ShareRewardCouponBean couponBean) {
        bindCoupon(holder, couponBean);
    }

    protected void bindCoupon(BaseViewHolder holder, ShareVo.ShareRewardCouponBean coupon) {
        // A null item leaves the row exactly as it was last bound.
        if (coupon == null) {
            return;
        }

        // Rows are recycled, so the tag is hidden first and every branch below sets the visibility
        // of iv_pasted and tv_coupontag again.
        holder.setVisible(R.id.tv_coupontag, false);
        // When isDateOneBigger holds for the current time against sendEndTime, iv_pasted shows;
        // otherwise the tag reads 今日过期 only if that end time falls today.
        if (DateUtils.isDateOneBigger(DateUtils.getCurrentTime(), coupon.getSendEndTime())) {
            holder.setVisible(R.id.iv_pasted, true);
        } else {
            holder.setVisible(R.id.iv_pasted, false);
            if (DateUtils.isToday(coupon.getSendEndTime())) {
                holder.setVisible(R.id.tv_coupontag, true);
                holder.setText(R.id.tv_coupontag, "今日过期");
            } else {
                holder.setVisible(R.id.tv_coupontag, false);
            }
        }
        holder.setText(R.id.couponMoney, PriceFormatter2.formatPriceText("¥" + coupon.getDiscountMoney()));
        // Produces 满…元使用 around the required money as formatted by PriceFormatter.formatMoney.
        holder.setText(R.id.couponRule, "满" + PriceFormatter.formatMoney(coupon.getRequiredMoney()) + "元使用");

    }
}
