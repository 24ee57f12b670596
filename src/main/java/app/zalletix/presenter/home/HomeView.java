package app.zalletix.presenter.home;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;

/**
 * Callbacks the home screen implements for HomePagePresenter: home-page data with a flag set when
 * a store id was given, the frame page, the notice text, and the signal that pop-ups are queued.
 */
public interface HomeView extends LoadingCallback {
    void dealHomePageInfo(HomePageEntity homePageEntity, boolean isEdge);

    void getMerHomeFramePage(MerHomeFramePageResult merHomeFramePageResult);

    void getNotice(String data);

    void showPop();
}
