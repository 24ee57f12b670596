/*
 * Declares the callbacks the live-room presenter uses to hand back room info or its error, the
 * exit, the commodities and the online count.
 */
package app.zalletix.zpage.live.contract;

import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;

public interface LiveContract {

    interface LiveView {
        void onLiveInfo(LiveBean bean);

        void onLiveInfoError(String code, String msg);

        void onQuitLive();

        void onLiveCommodities(CommondEntity shop);

        void onOnlineCount(int number);
    }
}
