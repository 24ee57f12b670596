/*
 * Presenter with no view, no fields and no requests; it only inherits BaseNPresenter.
 */
package app.zalletix.presenter.publish;

import app.zalletix.common.base.BaseNPresenter;

public class ExaminePublishPresenter extends BaseNPresenter {

    public ExaminePublishPresenter() {
    }
}
