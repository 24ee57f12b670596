package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request to receive a coupon.
 */
public class ReceiveCouponModule implements Serializable {
}
