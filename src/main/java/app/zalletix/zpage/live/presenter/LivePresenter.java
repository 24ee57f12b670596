/*
 * Runs the live room's network calls, which enter a room, leave it, load its commodities and read
 * its online count, and reports each result to the LiveView given at construction. The room is
 * identified by a MsgModule carrying a LiveBean built from the live id, except when leaving, which
 * posts a plain map. Each request is subscribed with this presenter passed to ApiSubscriber.
 */
package app.zalletix.zpage.live.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.MsgModule;
import app.zalletix.zpage.live.contract.LiveContract;

import com.belrotia.point.BuriedPointManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class LivePresenter extends BaseNPresenter {

    private LiveContract.LiveView view;
    /**
     * Cleared after the first successful online-count reply and never reset, so only that reply
     * reaches the view during the presenter's life.
     */
    private boolean firstResult = true;
    /**
     * Used only as the context for the tracking event in quitLive.
     */
    private RxAppCompatActivity activity;


    public LivePresenter(LiveContract.LiveView view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 获取直播流
     *
     * @param liveId
     */
    public void loadLiveInfo(int liveId) {
        MsgModule msgmodule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgmodule.setLive(liveBean);
        ApiServices.apiService.enterLive(msgmodule).subscribe(new ApiSubscriber<LiveBean>(this) {
            @Override
            public void onSuccess(LiveBean liveBean) {
                view.onLiveInfo(liveBean);
            }

            @Override
            protected boolean onFail(String errorCode, String errMsg) {
                // Errors are forwarded to the view with the server's code and message.
                view.onLiveInfoError(errorCode, errMsg);
                return false;
            }


        });
    }

    /**
     * 退出直播间
     *
     * @param liveId
     */
    public void quitLive(int liveId) {
        // The event is logged before the request, so it is recorded even when leaving fails.
        BuriedPointManager.getInstance().onEvent(activity, "live_quit");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", liveId);
        ApiServices.apiServiceAlt.leaveLive(paramsMap).subscribe(new ApiSubscriber<BaseResultEntity>(this) {
            @Override
            public void onSuccess(BaseResultEntity baseResultEntity) {
                // The view hears about the exit only on success.
                view.onQuitLive();
            }
        });
    }


    /**
     * 获取直播间商品
     *
     * @param liveId
     */
    public void loadLiveCommodities(int storeId, int liveId) {
        MsgModule msgModule = new MsgModule();
        MsgModule.LiveBean liveBean = new MsgModule.LiveBean(liveId);
        liveBean.setId(liveId);
        msgModule.setLive(liveBean);
        // Unlike entering, this request also names the store the commodities belong to.
        msgModule.setStoreId(storeId);
        ApiServices.apiService.findLiveCommodities(msgModule).subscribe(new ApiSubscriber<CommondEntity>(this) {
            @Override
            public void onSuccess(CommondEntity commondEntity) {
                view.onLiveCommodities(commondEntity);
            }
        });
    }

    /**
     * 获取在线人数
     *
     * @param liveId
     * @param groupId
     */
    public void loadOnlineCount(int liveId, String groupId) {
        MsgModule msgModule = new MsgModule();
        msgModule.setGroupId(groupId);
        msgModule.setLive(new MsgModule.LiveBean(liveId));
        ApiServices.apiService.getOnlineCount(msgModule).subscribe(new ApiSubscriber<Integer>(this) {
            @Override
            protected boolean onFail(String errorCode, String errMsg) {
                // Failures are not passed to the view.
                return false;
            }

            @Override
            public void onSuccess(Integer integer) {
                // 只取第一次返回的数据
                if (firstResult) {
                    view.onOnlineCount(integer);
                    firstResult = false;
                }
            }
        });
    }
}
