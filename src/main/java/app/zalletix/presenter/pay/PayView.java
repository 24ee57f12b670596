/*
 * View callback through which a boolean pay state is reported.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;

public interface PayView extends BaseView {
    void getIsPay(boolean isPay);
}
