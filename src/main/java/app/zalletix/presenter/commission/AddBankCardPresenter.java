/*
 * Declares no fields or methods; all behaviour comes from BaseNPresenter.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseNPresenter;

public class AddBankCardPresenter extends BaseNPresenter {
}
