package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * Request for the coupons that can be received.
 */
public class ReceivableCouponModule implements Serializable {
}
