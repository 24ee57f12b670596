/*
 * Answers the IM lifecycle handler's questions about business state that lives outside the
 * lifecycle module. Three static fields are set by other modules through the public update methods
 * and read back here. The remaining checks query the network, lifecycle and conversation
 * singletons live. The two timeout checks compare the current wall-clock time with a recorded
 * moment against public, mutable thresholds, so callers can change those limits at runtime.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;

/**
 *
 *	描述: 业务条件询问者
 *	注释: 获取业务条件判断是否需要重建IM或者维持IM时，会需要一些业务状态来做参考，
 *		 而业务状态来自其他模块，并非IM生命周期模块，所以需要通过该类获取。
 */

public class NBusinessConditionQuerier {
    /**
     * 到了后台，一定时长不操作，IM保持时长(毫秒)(10分钟)
     */
    public static long BACKGROUND_TIMEOUT = 10 * 60 * 1000;
    /**
     * 断网，一定时长网络不恢复时，保持时长(毫秒)(10分钟)
     */
    public static long NET_INVALID_TIMEOUT = 10 * 60 * 1000;
    /**
     * 立刻倒数时长(毫秒)(主动断开IM时)(1毫秒)
     */
    static final long AT_ONCE_IM_COUNTDOWN = 1;
    /**
     * 前台倒数时长(毫秒)(10分钟)
     */
    public static long FOREGROUND_IM_COUNTDOWN = 10 * 60 * 1000;
    /**
     * 后台倒数时长(毫秒)(10分钟)
     */
    public static long BACKGROUND_IM_COUNTDOWN = 10 * 60 * 1000;

    // 是否在本次IM连线中发生过咨询，用来决定后台切前台的时候，是否应该重连IM
    private static boolean sHasChatted;
    // 当前是否在视频通话中
    private static boolean sOnVideoChatting;
    // 记录上一次断网的时间
    private static long sLastNetInvalidTimeMillis;

    /**
     * 更新聊天状态
     * @param hasChatted (有聊天)true, (无聊天)false
     */
    public static void updateChatStatus(boolean hasChatted) {
        // Read back by hasChatted; after a return to the foreground with IM down, a reconnect
        // needs this to be true.
        sHasChatted = hasChatted;
    }

    /**
     * 更新视频聊天状态
     * @param onVideoChatting (视频中)true, (非视频中)false
     */
    public static void updateVideoChattingStatus(boolean onVideoChatting) {
        sOnVideoChatting = onVideoChatting;
    }

    /**
     * 设置上次断网时间
     * @param netInvalidTimeMillis (上次断网时间/毫秒)
     */
    public static void setNetInvalidTime(long netInvalidTimeMillis) {
        // tooLongNetInvalid measures from this value. If it is never set, it stays 0, the elapsed
        // time is the whole epoch time, and the check reports a timeout.
        sLastNetInvalidTimeMillis = netInvalidTimeMillis;
    }

    /// ---------------------附属类方法--------------------- ///

    // 判断网络是否可用
    static boolean isNetValid() {
        return NetworkNotifier.hasConnected();
    }

    // 判断IM是否可用
    static boolean isImAvaliable() {
        return NImLifecycleManager.isImAvaliable();
    }

    // 查询是否为直连
    static boolean isAutoConnect() {
        // Only an autoconnect value of exactly 1 counts as a direct connection.
        return SDKCoreManager.getInstance().getConversationManager().autoconnect == 1;
    }

    // 在本次IM连线中是否发生过咨询
    static boolean hasChatted() {
        return sHasChatted;
    }

    // 是否在后台太久
    static boolean tooLongInBackground()  {
        // The comparison is strict. Entering the background at T and checking at T+600000 gives
        // false with the default limit, while T+600001 gives true.
        return System.currentTimeMillis() - LifecycleHandler.getInstance().getLastAlteredIntoBackgroundTime() > BACKGROUND_TIMEOUT;
    }

    // 是否在聊窗内
    static boolean inChatWindow() {
        return LifecycleHandler.getInstance().isInChatWindow();
    }

    // 是否在前台
    static boolean inForeground() {
        return LifecycleHandler.getInstance().isApplicationInForeground();
    }

    // 断网是否超时
    static boolean tooLongNetInvalid() {
        // Works the same way as the background check but against sLastNetInvalidTimeMillis. For
        // example, a disconnect 5 minutes ago gives 300000 > 600000, which is false, so the outage
        // is not too long.
        return System.currentTimeMillis() - sLastNetInvalidTimeMillis > NET_INVALID_TIMEOUT;
    }

    // 当前是否视频中
    static boolean onVideoChatting() {
        return sOnVideoChatting;
    }
}
