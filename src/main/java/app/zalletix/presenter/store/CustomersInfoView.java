/*
 * Receives the customer info result when CustomersInfoPresenter's request succeeds.
 */
package app.zalletix.presenter.store;

import app.zalletix.entity.resulte.CustomersInfoResult;

public interface CustomersInfoView {
    void getCustomersInfo(CustomersInfoResult customersInfoResult);
}
