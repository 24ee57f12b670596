/*
 * RecyclerView adapter that lists a shop's coupons, one text line per row, fed from either of two
 * lists. setCoupons fills the CouponNewVo list. setList fills the store receivable list and drops
 * the CouponNewVo list. Whenever the CouponNewVo list is set, both the row count and the binding
 * use it. Each row's text comes from CouponFormatter.formatFullReduce, given the coupon's type,
 * required money and discount values.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.util.CouponFormatter;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 **店铺优惠
 */
public class ShopCouponAdapter extends RecyclerView.Adapter {
    private List<CouponNewVo> coupons;
    private List<StoreCouponReceiveBean> storeCoupons;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a ShopCouponViewHolder.
        bindViewHolder((ShopCouponViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    /**
     * storeCoupons is left as it is, but this list takes precedence over it for as long as it is
     * non-null.
     */
    public void setCoupons(List<CouponNewVo> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /** A store's receivable coupons (the cart edit page's list), shown the same way. */
    public void setList(List<StoreCouponReceiveBean> storeCoupons) {
        this.storeCoupons = storeCoupons;
        // Clearing coupons is what lets the store list show, because getItemCount and
        // bindViewHolder check coupons first.
        this.coupons = null;
        notifyDataSetChanged();
    }

    public List<StoreCouponReceiveBean> getList() {
        return storeCoupons;
    }

    @NonNull
    public ShopCouponViewHolder createCouponViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopCouponViewHolder(DecorationPageHelper.inflate2(parent.getContext(),R.layout.item_shop_coupon,parent,false));
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(@NonNull ShopCouponViewHolder holder, int position) {
        // Only the store list is used when coupons is null. A null entry leaves whatever text the
        // recycled row held before.
        if (null == coupons && null != storeCoupons) {
            StoreCouponReceiveBean coupon = storeCoupons.get(position);
            if (null != coupon) {
                holder.coupon.setText(CouponFormatter.formatFullReduce(coupon.getType(), coupon.getRequiredMoney(), coupon.getDiscountMoney(), coupon.getDiscountMoney()));
            }
        }
        // When both lists are present, this branch alone decides the row text.
        if (null != coupons) {
            CouponNewVo couponNewVo = coupons.get(position);
            if (null != couponNewVo) {
                holder.coupon.setText(CouponFormatter.formatFullReduce(couponNewVo.getType(), couponNewVo.getRequiredMoney(), couponNewVo.getDiscountMoney(), couponNewVo.getDiscount()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: coupons with 3 entries and storeCoupons with 5 gives 3 rows. Only storeCoupons
        // with 5 gives 5 rows. Both null gives 0 rows.
        return null != coupons ? coupons.size() : null != storeCoupons ? storeCoupons.size() : 0;
    }

    class ShopCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon)
        TextView coupon;

        public ShopCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
