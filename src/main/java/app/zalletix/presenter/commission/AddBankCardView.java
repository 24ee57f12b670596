/*
 * Base-view callback handed a message string through addBankSuccess.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseView;

public interface AddBankCardView extends BaseView {
    void addBankSuccess(String msg);
}
