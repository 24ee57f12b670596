/*
 * Base-view callback given a message after an express update succeeds.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

public interface OrderExpressUpdateView extends BaseView {
    void orderExpressSuccess(String msg);
}
