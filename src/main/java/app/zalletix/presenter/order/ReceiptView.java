/*
 * Callback told the order number after goods receipt succeeds, with LoadingCallback hooks.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;

public interface ReceiptView extends LoadingCallback{
    void receiptGoodsSuccess(String orderNo);
}
