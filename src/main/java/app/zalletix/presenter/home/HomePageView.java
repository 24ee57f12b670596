/*
 * Base-view callback for the home page: it receives the page entity with a success flag, a notice
 * message, a frame-page result, and a no-argument showPop signal.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;

public interface HomePageView extends BaseView {
    void dealHomePageInfo(HomePageEntity homePageEntity, boolean isSuccess);

    void getNotice(String msg);

    void getMerHomeFramePage(MerHomeFramePageResult result);

    void showPop();
}
