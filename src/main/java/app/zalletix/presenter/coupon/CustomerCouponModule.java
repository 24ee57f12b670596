package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * Request for the user's coupons.
 */
public class CustomerCouponModule implements Serializable {
}
