/*
 * Coupon row for a multi-type list. getItemType returns the view type that the list adapter reads
 * to pick a row layout. Money amounts and use times are kept as strings.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class CouponBean implements MultiItemEntity, Serializable {
    /**
     * Checked flag of the row; this class has no setter for it.
     */
    private boolean check;
    private String commodityScopeType;
    private String couponDetailNo;
    private String couponName;
    private String discountMoney;
    private int itemType;
    private String requiredMoney;
    private int type;
    private String useEndTime;
    private String useStartTime;
    private String vipScopeType;

    public boolean isCheck() {
        return check;
    }

    public String getCommodityScopeType() {
        return commodityScopeType;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * This is the only setter, so itemType is the one field a caller can change after loading. It
     * is separate from type, and getItemType reads only itemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public int getType() {
        return type;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }
}
