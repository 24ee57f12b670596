/*
 * Callbacks for an invoice list screen: either a page of orders arrives or loading fails.
 */
package app.zalletix.zpage.invoice.contract;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface InvoiceListContract {

    public interface InvoiceListView {
        void dataListSuccess(OrderBeanRequest orderListRequest);
        void onError();
    }

}
