/*
 * Contract between presenter and view for saving an invoice built from a field map.
 */
package app.zalletix.zpage.invoice.contact;

import java.util.Map;

public interface BuildInvoiceContact {

    interface Presenter {
        void saveBuildInvoice(Map<String, Object> map);
    }

    interface View {
        void saveSuccess();

        void onError(String notice);
    }
}
