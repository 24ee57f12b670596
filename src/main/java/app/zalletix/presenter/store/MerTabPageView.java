/*
 * Receives the tab list that MerTabPagePresenter loads for an id.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.MerTabPageResult;

import java.util.List;

public interface MerTabPageView extends BaseView {
    void getMerTabPage(List<MerTabPageResult> merTabPageResult);
}
