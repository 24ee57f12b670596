/*
 * Pairs a presenter request that cancels refunds by after-sale number with its view's success
 * callback.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

public interface CancelRefundContact {

    interface View{
        void cancelRefundsSuccess(String result);
    }

    interface Presenter{
        void cancelRefunds(String after_sale_no, Activity activity);
    }
}
