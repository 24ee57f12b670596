package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseNPresenter;

/**
 * This presenter has no members of its own.
 */
public class PageInfoPresenter extends BaseNPresenter {
}
