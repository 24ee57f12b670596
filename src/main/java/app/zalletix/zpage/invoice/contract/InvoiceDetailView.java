/*
 * A single callback that hands a loaded invoice details result to its screen.
 */
package app.zalletix.zpage.invoice.contract;

import app.zalletix.entity.resulte.InvoiceDetailsResult;

public interface InvoiceDetailView {

    interface InvoiceDetailsView {
        void onDetailsLoaded(InvoiceDetailsResult invoiceDetail);
    }

}
