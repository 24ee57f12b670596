/*
 * Connects the chat SDK's callbacks to a RobotChatViewModule and drives a startup chain:
 * initDataModule asks for settings for the site, the settings callback logs in to IM, and a
 * successful login requests an agent with the value 33. New messages, snapshot data, phone numbers
 * and haierMsg text are passed to the view module when one is set; most other callbacks have empty
 * bodies. The template id and page level are also written into the global util when it exists.
 */
package cn.lorrolor.robotwindow;

import android.content.Intent;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.chatuicore.XNChatUICoreListener;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.entity.NMsg;

import java.util.List;

public class DataModule implements XNChatUICoreListener {

    private RobotChatViewModule robotChatViewModule;
    private String templateId;

    /**
     * The listener is registered before setViewModule can run, so early callbacks find
     * robotChatViewModule null and are dropped by the null checks below.
     */
    public DataModule(){
        NSDKMsgUtils.getInstance().setNChatUICoreListener(this);
    }

    /**
     * The id is always kept in this object, but it is copied to the global util only when
     * getGlobalUtil returns non-null.
     */
    public void setTemplateId(String templateId){
        this.templateId = templateId;
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            GlobalUtilFactory.getGlobalUtil().templateId = templateId;
        }
    }


    public void setPageLevel(int level) {
        if (GlobalUtilFactory.getGlobalUtil() != null) {
            GlobalUtilFactory.getGlobalUtil().pageLevel = level;
        }
    }



    public void setViewModule(RobotChatViewModule viewModule){
        this.robotChatViewModule = viewModule;
    }

    /**
     * Starts only the first step of the chain; login happens later, in onNotifySettingsInfo.
     */
    public void initDataModule(){
        getConfigsFromNet();
    }

    private void getConfigsFromNet() {
        NLogger.t("DataModule").i( "开始获取配置");
        NSDKMsgUtils.getInstance().getSettingsInfo(GlobalUtilFactory.siteId);
    }

    private void initConnection() {
        NSDKMsgUtils.getInstance().loginIM(new LorrolorCoreCallback() {
            @Override
            public void successed() {
                NLogger.t("DataModule").i("IM 连接成功");
                requestingWaiter();
            }

            // A failed login is not handled, so no agent is requested and nothing retries.
            @Override
            public void failed(int code) {
            }
        });
    }

    private void requestingWaiter() {
        NLogger.t("DataModule").i( "开始请求客服 position 33");
        NSDKMsgUtils.getInstance().requestWaiter(33);
    }

    @Override
    public void onNotifyFreshListview(List<NMsg> list, NMsg nMsg, NMsg tempNMsg, int notifyModel) {
        // Only the second argument, the new message, is forwarded; a null message is dropped.
        if (nMsg == null) {
            return;
        }
        if (robotChatViewModule != null) {
            robotChatViewModule.updateNmsg(nMsg);
        }
    }

    @Override
    public void onNotifyConversationInfo(String kfname, int status, int converType) {
        NLogger.t("DataModule").i( "请求客服成功: " + kfname);
    }

    /**
     * The settings values are ignored; only the fact that this callback fired matters, and each
     * call starts another login.
     */
    @Override
    public void onNotifySettingsInfo(String cropLogo, String cropLoni, String config) {
        NLogger.t("DataModule").i( "获取配置成功");
        initConnection();
    }

    @Override
    public void onNotifyQueueInfo(String accid, int queueposition, int isGiveUPQuene, int clientid, String message, String waiterNickName) {

    }

    @Override
    public void onNotifyEvaluatedResult(int errorcode, String errormsg, long time) {

    }

    @Override
    public void onNotifyInviteEvaluate(String converId) {

    }

    @Override
    public void notifySendStatus(boolean success) {

    }

    @Override
    public void sendTransferResult(int taskID, String nickNameResId) {

    }

    @Override
    public void notifyEnterLeavmsg() {

    }

    @Override
    public void onNotifyVistorStatus(int i) {

    }

    /**
     * Snapshot data goes to the view module unchanged and is dropped while no view module is set.
     */
    @Override
    public void notifySnapView(String snapUrl, String snapHtml, int snapType) {
        if (robotChatViewModule != null) {
            robotChatViewModule.notifySnapView(snapUrl, snapHtml, snapType);
        }
    }

    @Override
    public void showGoods(String goodsInfo) {

    }

    @Override
    public void notifyRreshButtomHyperMedia(String url, String msg) {

    }

    @Override
    public void onNotifyOpenHyperPage(Intent intent) {

    }

    @Override
    public void reloadHistroy() {

    }

    @Override
    public void onShowTransferTip(String tip, int status, String name) {

    }

    @Override
    public void refreshListView() {

    }

    /**
     * The phone number is passed to the view module, which starts the dial step.
     */
    @Override
    public void haierCall(String phoneNumber) {
        if(robotChatViewModule!=null) {
            robotChatViewModule.startDailPhone(phoneNumber);
        }
    }

    @Override
    public void notifyGiveUPQuene(boolean isGive) {

    }

    /**
     * The message text is passed to the view module to open its view.
     */
    @Override
    public void haierMsg(String message) {
        if(robotChatViewModule != null) {
            robotChatViewModule.startHaierView(message);
        }
    }

    @Override
    public void notifyPredict(NMsg nMsg) {

    }


    @Override
    public void openOtherPage4pop(Intent intent) {

    }
}
