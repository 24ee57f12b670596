/*
 * Callback through which a view receives two ExpressBean lists: the current express list and a
 * separate history list.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.ExpressBean;

import java.util.List;

public interface ExpressInfoView {

    void showExpressList(List<ExpressBean> expressList);

    void showExpressHistory(List<ExpressBean> historyExpressList);

}
