/*
 * Declares a confirm view's callbacks for readiness, submission and receiving a cart validation
 * result.
 */
package app.zalletix.zpage.integral.contract;

import app.zalletix.presenter.confirmorder.CartValidationResult;

public interface IntegralConfirmContract {

    interface IntegralConfirmView {

        void onReady();

        void onSubmit();

        void attachPresenter(CartValidationResult result);
    }
}
