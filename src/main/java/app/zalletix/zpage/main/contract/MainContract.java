/*
 * Callbacks that MainPresenter uses to hand the rong token, the live config and the general config
 * to the main screen; the shown presenter calls them only on success.
 */
package app.zalletix.zpage.main.contract;

import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;

public interface MainContract {

    interface  View {
        void onRongTokenSuccess(String rongCloudToken);
        void onLiveConfigSuccess(LiveConfigBean liveConfigBean);
        void onConfigSuccess(ConfigVo configVo);
    }

}
