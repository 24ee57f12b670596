/*
 * Base-view callback that receives one PageInfoResult for display.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInfoResult;

public interface PageInfoView extends BaseView {
    void getPageInfo(PageInfoResult pageInfo);
}
