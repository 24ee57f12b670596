/*
 * Callback with separate hooks for a plain express list and a searched express list, both of
 * ExpressBean.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.ExpressBean;

import java.util.List;

public interface ExpressListView {
    void expressListSuccess(List<ExpressBean> expressBeanList);

    void searchExpressListSuccess(List<ExpressBean> expressBeanList);
}
