/*
 * Presenter and view contract for paging orders by delivery mode, returning the results or an
 * error.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface InvoiceContact {

    interface Presenter {
        void getDataList(int index, int pageSize, int deliveryMode);
    }

    interface View {
        void dataListSuccess(OrderBeanRequest orderBeanRequest);

        void onError();
    }
}
