/*
 * Store coupon query. The store id is an int and the types and goods ids are lists. Every field
 * can be read and replaced.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * Request for the coupons a store offers: the store, the coupon types and the goods in the cart.
 */
public class StoreCouponModule implements Serializable {
    private int storeId;
    private List<Integer> types;
    private List<String> commodityIds;

    /**
     * The no-argument form leaves storeId at 0 and both lists null.
     */
    public StoreCouponModule() {
    }

    /**
     * This form leaves commodityIds null. For example, new StoreCouponModule(5, types) sends store
     * 5 and the given types with no goods list.
     */
    public StoreCouponModule(int storeId, List<Integer> types) {
        this.storeId = storeId;
        this.types = types;
    }

    public StoreCouponModule(int storeId, List<Integer> types, List<String> commodityIds) {
        this.storeId = storeId;
        this.types = types;
        this.commodityIds = commodityIds;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getCommodityIds() {
        return commodityIds;
    }

    public void setCommodityIds(List<String> commodityIds) {
        this.commodityIds = commodityIds;
    }
}
