/*
 * Base-view callback given a message after a receipt-goods request succeeds.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

public interface OrderReceiptGoodsView extends BaseView {
    void receiptGoodsSuccess(String msg);
}
