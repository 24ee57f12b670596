/*
 * Callback through which the home history presenter hands the loaded history list to its screen.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.HomeHistoryResult;

import java.util.List;

public interface HomeHistoryView extends BaseView {

    void getHomeHistory(List<HomeHistoryResult> list);
}
