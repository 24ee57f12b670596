/*
 * Callback that receives the string returned when a refund is cancelled.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

public interface OrderCancelRefundsView extends BaseView {
    void cancelRefundsSuccess(String data);
}
