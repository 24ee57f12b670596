package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * Request for the user's used and expired coupons.
 */
public class PastCouponModule implements Serializable {
}
