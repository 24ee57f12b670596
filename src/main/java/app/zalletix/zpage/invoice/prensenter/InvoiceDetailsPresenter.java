/*
 * Loads one invoice's details by order number and passes the result straight to the view. Only the
 * success path is overridden here, so any failure goes to the base subscriber's handling and the
 * view gets no callback.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.zpage.invoice.contract.InvoiceDetailView;

public class InvoiceDetailsPresenter extends BaseNPresenter {
    private InvoiceDetailView.InvoiceDetailsView view;

    public InvoiceDetailsPresenter(InvoiceDetailView.InvoiceDetailsView view) {
        this.view = view;
    }

    /**
     * orderNo is sent as given, with no check in this method.
     */
    public void loadInvoiceDetails(String orderNo) {
        ApiServices.apiService.queryInvoice(orderNo).subscribe(
                        new ApiSubscriber<InvoiceDetailsResult>(this) {
                            @Override
                            public void onSuccess(InvoiceDetailsResult result) {
                                view.onDetailsLoaded(result);
                            }
                        }
                );
    }
}
