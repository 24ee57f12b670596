/*
 * Callback for the bank card screen: bankCardList receives the fetched cards after the loading
 * dialog is hidden.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.me.commission.BankCardBeanRequest;

import java.util.List;

@SuppressWarnings("all")
public interface BankCardListView extends BaseView {
    void bankCardList(List<BankCardBeanRequest> datas);
}
