/*
 * Presenter and view contract that fetches invoice details by id for the view.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.InvoiceDetailsResult;

public interface InvoiceDetailsContact {
    interface Presenter {
        void getDetails(String id);
    }

    interface View {
        void onSuccess(InvoiceDetailsResult detailsResult);
    }
}
