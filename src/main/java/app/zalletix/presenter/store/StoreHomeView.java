/*
 * Screen contract for StoreHomePresenter: one callback per request, plus the loading and error
 * callbacks from LoadingCallback.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;

public interface StoreHomeView extends LoadingCallback {

    void showStoreHome(StoreHomeBeanResult result);

    //获取自定义页面成功
    void showHomeFramePage(MerHomeFramePageResult result);

}
