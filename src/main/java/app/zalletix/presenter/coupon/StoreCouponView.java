/*
 * Base-view callback for coupon screens: one method takes a DiscountCouponResult, two take lists
 * of StoreCouponReceiveBean, and showStoreCoupon takes only a message string.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;

import java.util.List;

public interface StoreCouponView extends BaseView {
    void getCardVoucher(DiscountCouponResult result);

    void showCouponCenterList(List<StoreCouponReceiveBean> cancelResult);

    void showStoreCouponList(List<StoreCouponReceiveBean> couponList);

    void showStoreCoupon(String msg);
}
