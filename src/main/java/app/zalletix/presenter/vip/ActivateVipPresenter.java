/*
 * Presenter with no members of its own beyond what BaseNPresenter provides.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BaseNPresenter;

public class ActivateVipPresenter extends BaseNPresenter {
}
