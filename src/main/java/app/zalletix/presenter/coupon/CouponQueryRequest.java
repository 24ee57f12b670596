/*
 * Query for coupons of a store, by coupon types and goods ids.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;
import java.util.List;

public class CouponQueryRequest implements Serializable {
    private List<String> commodityIdList;
    private List<Integer> couponTypeList;
    private int storeId;

    public CouponQueryRequest() {
    }

    /**
     * Takes its arguments in the order store, types, goods, which differs from the field order.
     * The no-argument form leaves storeId 0 and both lists null.
     */
    public CouponQueryRequest(int storeId, List<Integer> couponTypeList, List<String> commodityIdList) {
        this.storeId = storeId;
        this.couponTypeList = couponTypeList;
        this.commodityIdList = commodityIdList;
    }
}
