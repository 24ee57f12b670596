/*
 * Declares the two callbacks a gift card detail screen implements: one receives the loaded card
 * detail and one receives the result of confirming an order.
 */
package app.zalletix.zpage.giftscard.presenter;

import app.zalletix.entity.resulte.MyGiftCardDetailBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;

public interface GiftCardDetailContract {
    interface View2{
        void showDetail(MyGiftCardDetailBean templateDetailBean);
        void showConfirmResult(CartValidationResult cartValidationResult);
    }
}
