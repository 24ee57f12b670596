/*
 * Pairs one commodity list entry with one decoration coupon result, both read from a JSON object
 * shaped as key/val.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券的第二跳
 */

public class CouponSecondResult {

    /**
     * Gson fills listBean from the JSON field "key" and couponResult from "val", so the Java names
     * never appear in the payload.
     */
    @SerializedName("key")
    CategoryCommoditiesResult.ListBean listBean;
    @SerializedName("val")
    DecorationCouponEntity.DecorationCouponResult couponResult;

    public CategoryCommoditiesResult.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(CategoryCommoditiesResult.ListBean listBean) {
        this.listBean = listBean;
    }

    public DecorationCouponEntity.DecorationCouponResult getCouponResult() {
        return couponResult;
    }

    public void setCouponResult(DecorationCouponEntity.DecorationCouponResult couponResult) {
        this.couponResult = couponResult;
    }
}
