package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request for the member coupons.
 */
public class VipCouponModule implements Serializable {
}
