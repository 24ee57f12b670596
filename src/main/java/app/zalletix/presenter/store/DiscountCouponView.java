/*
 * Screen contract for DiscountCouponPresenter: the loading and error callbacks inherited from
 * LoadingCallback, plus one method per successful request.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;

public interface DiscountCouponView extends LoadingCallback {
     void showVoucher(CardVoucherResult result);
     void showDiscountCoupons(DiscountCouponResult result);
}
