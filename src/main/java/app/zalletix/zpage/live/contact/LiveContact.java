/*
 * Pairs a live-room presenter, keyed by anchor id, that loads config, shop pages, likes, entering,
 * leaving and messages with a view receiving the config, the entered room, a leave notice, shop
 * lists, an int from likes, and an error code and message for entering.
 */
package app.zalletix.zpage.live.contact;

import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;

public interface LiveContact {

    interface View {
        void onLiveConfigSuccess(LiveConfigBean data);

        void enterLive(LiveBean entity);
        void leaveLive();

        void showShopList(CommondEntity commondEntity);

        void onLikeSuccess(int like);

        void enterLiveError(String code, String message);
    }

    interface Presenter {
        void getShopList(int liveAnchorId, int pageNo);

        void getLike(int liveAnchorId, String title);

        void getLiveConfig();

        void getEnterLive(int liveAnchorId);

        void getLeaveLive(int liveAnchorId);

        void sendMsg(int liveAnchorId, String sId);
    }
}
