package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Body of the card voucher list request (getCardVouchers); no caller sets a field yet.
 */
public class CouponListRequest implements Serializable {
}
