/*
 * Declares the callbacks through which chat events reach the chat screen. They cover a placeholder
 * message, list refreshes (including a batch with its first and last messages and an added count),
 * conversation and visitor status, queue and transfer updates, leave-message entry, send status,
 * hyperlink and page-opening intents, settings info, evaluation invitations and results, and goods
 * display. Every method returns void, so an implementer only reacts to events.
 */
package cn.lorrolor.chatuicore;

import android.content.Intent;

import cn.lorrolor.utils.entity.NMsg;

import java.util.List;

/**
 * An implementation must provide all twenty-two methods, since none has a default body.
 */
public interface XNChatUICoreListener {
    /**
     * 占位消息
     */
    void notifyPredict(NMsg nMsg);

    /**
     * 刷新列表
     */
    void refreshListView();


    /**
     * 刷新会话信息
     */
    void onNotifyConversationInfo(String csrName, int status, int conversationId);




    /**显示历史记录
     *
     */
    void reloadHistroy();

    /**
     * 进入留言
     */
    void notifyEnterLeavmsg();

    /**
     * 放弃排队
     */
    void notifyGiveUPQuene(boolean isQueuing);

    /**
     * 刷新底部超链内容
     */
    void notifyRreshButtomHyperMedia(String hyperlink,String companyLoginId);


    /**
     * 发送状态
     */
    void notifySendStatus(boolean send);

    /**
     * 显示转接提示
     */
    void onShowTransferTip(String touchId, int transferType,String cateId);

    /**
     * 排队信息
     */
    void onNotifyQueueInfo(String touchId, int status, int index,int askStatus, String title, String queueing_msgpack_ex);

    /**
     * 转人工结果回调
     */
    void sendTransferResult(int result, String title);

    /**
     * 刷新快照视图
     */
    void notifySnapView(String touchId, String msgPack,int touchType);

    /**
     * 访客状态
     */
    void onNotifyVistorStatus(int status);


    /**
     * 打开超链页面
     */
    void onNotifyOpenHyperPage(Intent invoke);

    /**
     * 设置信息
     */
    void onNotifySettingsInfo(String menuId, String info, String action);


    /**
     * 从气泡打开其他页面
     */
    void openOtherPage4pop(Intent invoke);

    /**
     * 呼叫回调
     */
    void haierCall(String callId);


    /**
     * 邀请评价
     */
    void onNotifyInviteEvaluate(String type) ;
    /**
     * 评价结果
     */
    void onNotifyEvaluatedResult(int result, String errormsg, long time) ;


    /**
     * 消息提示
     */
    void haierMsg(String type);

    /**
     * 展示商品
     */
    void showGoods(String goodsInfo);

    /**
     * 刷新列表
     */
    void onNotifyFreshListview(List<NMsg> list, NMsg firstMsgId, NMsg lastMsg, int addCount);

}
