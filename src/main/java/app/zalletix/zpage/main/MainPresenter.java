/*
 * Fetches three pieces of start-up data for the main screen and passes each result to the
 * MainContract.View given at construction. loadRongToken and loadLiveConfig hand the response
 * straight to the view. loadConfig first copies several switches into UserPrefs and only then
 * notifies the view, so the prefs are already set when the view callback runs. The first two use
 * an ApiSubscriber bound to this presenter, while loadConfig uses a plain BaseObserver. Every
 * onFailure here returns false, and no failure is passed on to the view.
 */
package app.zalletix.zpage.main;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.zpage.main.contract.MainContract;

public class MainPresenter extends BaseNPresenter {

    /**
     * Receives every success callback and is held for the presenter's whole lifetime.
     */
    private MainContract.View  view;

    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    public void loadRongToken(){
        ApiServices.INSTANCE.getRongToken().subscribe(new ApiSubscriber<String>(this) {
            @Override
            public void onSuccess(String rongToken) {
                view.onRongTokenSuccess(rongToken);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return false;
            }
        });
    }

    public void loadLiveConfig(){
        ApiServices.INSTANCE.getLiveConfig().subscribe(new ApiSubscriber<LiveConfigBean>(this) {
            @Override
            public void onSuccess(LiveConfigBean liveConfigBean) {
                view.onLiveConfigSuccess(liveConfigBean);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return false;
            }
        });
    }

    public void loadConfig() {

        // Config is requested for the channel number that MatchedStoreManager returns from
        // getChannelNo2.
        ApiServices.INSTANCE.getConfig(MatchedStoreManager.Companion.getInstance().getChannelNo2()).subscribe(new BaseObserver<ConfigVo>() {
            @Override
            public void onSuccess(ConfigVo configVo) {
                // Self-pick cancel is switched on whenever the days value is positive, and 0
                // switches it off.
                UserPrefs.getInstance().setSelfPickCancel(configVo.isSelfPickOrderCancelDays() > 0);
                UserPrefs.getInstance().setPriceExplain(configVo.getPriceDescUrl());
                UserPrefs.getInstance().setStoreClassifyStyle(configVo.getCategoryStyle());
                // Evaluation counts as open only when the status equals 0; any other value, for
                // example 1, stores false.
                UserPrefs.getInstance().setOpenEvaluation(configVo.getOpenCommentStatus() == 0);
                UserPrefs.getInstance().setOpenGiftCard(configVo.isOpenGiftCard());
                // This call runs after all the prefs writes, so the view can read the fresh
                // values.
                view.onConfigSuccess(configVo);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return false;
            }
        });
    }
}
