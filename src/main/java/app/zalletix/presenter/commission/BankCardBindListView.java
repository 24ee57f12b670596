/*
 * Receives the bound bank card list loaded by BankCardBindListPresenter.
 */
package app.zalletix.presenter.commission;

import app.zalletix.entity.resulte.BankCardBindBeanRequest;

import java.util.List;

public interface BankCardBindListView {
    void showBankCardList(List<BankCardBindBeanRequest> list);
}
