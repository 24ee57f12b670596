package app.zalletix.presenter.coupon;

import app.zalletix.common.base.BaseNPresenter;

/**
 * No behaviour of its own; it only inherits from BaseNPresenter.
 */
public class StoreCouponPresenter extends BaseNPresenter {}
