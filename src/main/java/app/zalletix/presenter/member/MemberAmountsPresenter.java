package app.zalletix.presenter.member;

import app.zalletix.common.base.BaseNPresenter;

/**
 * Adds nothing to BaseNPresenter.
 */
public class MemberAmountsPresenter extends BaseNPresenter {
}
