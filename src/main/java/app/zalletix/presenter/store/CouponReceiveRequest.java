/*
 * Receive-coupon body carrying couponNo and storeId, set only through the two-argument
 * constructor; the empty constructor leaves both null.
 */
package app.zalletix.presenter.store;

public class CouponReceiveRequest extends ReceiveCouponModule {
    private String couponNo;
    private String storeId;

    public CouponReceiveRequest() {
    }

    public CouponReceiveRequest(String couponNo, String storeId) {
        this.couponNo = couponNo;
        this.storeId = storeId;
    }
}
