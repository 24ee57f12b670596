/*
 * Callbacks an invoice submission uses to report success or a failure message.
 */
package app.zalletix.zpage.invoice.contract;

public interface BuildInvoiceContract {

    interface InvoiceSubmitView {
        void onSubmitSuccess();
        void onSubmitFailure(String msg);
    }

}
