/*
 * Turns a business event number into a target IM status in NImLifecycleFsm. The number is logged,
 * then dispatched to one private handler per event. Each handler asks NBusinessConditionQuerier
 * about IM availability, chat window, foreground, video state and timeouts, then sets status 0
 * [idle], 1 [establish], 2 [keep] or 3 [decay], or leaves the state unchanged. Decay goes through
 * two helpers that store the reset flag and the countdown delay before the status. The helpers set
 * status 3 only when clientType is 2; otherwise they change only the flag and the delay. All state
 * lives in the querier and the FSM, so this class holds none itself.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 *
 *	描述: IM生命周期状态事件处理
 *
 */

class NImEventHandler implements NImLifecycleStatus, NImEvent {
    /**
     * 处理事件
     * @param event 事件号
     */
    static void handleEvent(int event) {
        // The thread name is logged next to the event so that each dispatch can be traced to the
        // thread that ran it.
        NLogger.t("IM生命周期").i("处理业务事件: "
                + NImEvent.Helper.name(event)
                + ", 处理事件线程: "
                + Thread.currentThread().getName()
        );

        // There is no default branch. Numbers outside 1 to 12 are logged as unknown by Helper.name
        // and then ignored.
        switch (event) {
            case SEND_MSG:
                onEvent_SendMsg();
                break;
            case RECEIVE_MSG:
                onEvent_ReceiveMsg();
                break;
            case ENTER_CHAT_WINDOW:
                onEvent_EnterChatWindow();
                break;
            case LEAVE_CHAT_WINDOW:
                onEvent_LeaveChatWindow();
                break;
            case BACK_TO_FORE:
                onEvent_BackToFore();
                break;
            case FORE_TO_BACK:
                onEvent_ForeToBack();
                break;
            case IM_CONNECT_SUCCESS:
                onEvent_ImConnectSuccess();
                break;
            case IM_CONNECT_FAILED:
                onEvent_ImConnectFailed();
                break;
            case VIDEO_CHAT_START:
                onEvent_VideoChatStart();
                break;
            case VIDEO_CHAT_STOP:
                onEvent_VideoChatStop();
                break;
            case NETWORK_RESTORE:
                onEvent_NetworkRestore();
                break;
            case DISCONNECT_AT_ONCE:
                onEvent_DisconnectAtOnce();
                break;
        }
    }

    // 衰减，不重置倒计时，在前台切后台、连接建立成功、视频通话结束事件中用
    private static void decayAsContinue(long millisToDecay) {
        // 1. 不重置倒计时
        NImLifecycleFsm.setDecayReset(false);
        // 2. 设置新的倒计时长
        NImLifecycleFsm.setDecayDelay(millisToDecay);
        // 3. clientType为2时，将IM状态设置为[衰减]
        if (GlobalUtilFactory.clientType == 2) NImLifecycleFsm.setImStatus(3);
    }

    // 衰减，重置倒计时，在收到消息、主动断开事件中用
    private static void decayAsReset(long millisToDecay) {
        // 1. 重置
        NImLifecycleFsm.setDecayReset(true);
        // 2. 设置新的倒计时长
        NImLifecycleFsm.setDecayDelay(millisToDecay);
        // 3. clientType为2时，将IM状态设置为[衰减]
        if (GlobalUtilFactory.clientType == 2) NImLifecycleFsm.setImStatus(3);
    }

    /**
     * 事件: 发送消息
     * 现象: 判断IM是否可用
     * (如果可用)不做操作
     * (如果不可用)IM状态置为 [建立]
     */
    private static void onEvent_SendMsg() {
        // Establish is requested only when IM is unavailable, so sending over a working connection
        // leaves the status as it is.
        NLogger.t("IM生命周期").i("事件: 发送消息");
        // 如果IM不可用
        if (!NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM不可用, 将IM状态置为 [建立]");
            // 将IM状态置为[建立]
            NImLifecycleFsm.setImStatus(1);
        } else {
            NLogger.t("IM生命周期").i("IM可用, 不做操作");
        }
    }

    /**
     * 事件: 收到消息
     * 现象: 判断是否在聊窗内 -> 是否在前台
     * (在聊窗内)不做操作
     * (不在聊窗内,在前台)不做操作
     * (不在聊窗内,在后台)IM状态置为[衰减]，重置倒计时，后台衰减计时
     */
    private static void onEvent_ReceiveMsg() {
        NLogger.t("IM生命周期").i("事件: 收到消息");
        // 如果在聊窗内
        if (NBusinessConditionQuerier.inChatWindow()) {
            NLogger.t("IM生命周期").i("在聊窗内, 不做操作");
        }
        // 不在聊窗内
        else {
            NLogger.t("IM生命周期").i("不在聊窗内");
            // 如果在前台
            if (NBusinessConditionQuerier.inForeground()) {
                NLogger.t("IM生命周期").i("在前台, 不做操作");
            }
            // 如果在后台
            else {
                // Uses the reset variant, unlike fore-to-back, which continues. Every message
                // received in the background outside the chat window passes reset=true together
                // with BACKGROUND_IM_COUNTDOWN (10 minutes by default).
                NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 重置衰减计时, 后台衰减计时: " + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN + "毫秒");
                // 重置设置衰减
                decayAsReset(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            }
        }
    }

    /**
     * 事件: 进入聊窗
     * 现象: 判断是否直连
     * (如果是直连)IM状态置为 [建立]
     * (如果不是直连)不做操作
     */
    private static void onEvent_EnterChatWindow() {
        // IM availability is not checked here, so entering the chat window in direct mode requests
        // establish even if a connection already exists.
        NLogger.t("IM生命周期").i("事件: 进入聊窗");
        // 如果SDK段设置为直连
        if (NBusinessConditionQuerier.isAutoConnect()){
            NLogger.t("IM生命周期").i("直连模式, 将IM状态置为 [建立]");
            // 将IM状态置为[建立]
            NImLifecycleFsm.setImStatus(1);
        }
        else {
            NLogger.t("IM生命周期").i("非直连模式, 不做操作");
        }
    }

    /**
     * 事件: 离开聊窗
     * 现象: 判断IM是否可用
     * (IM可用)IM状态置为  [保持]
     * (IM不可用)不做操作
     */
    private static void onEvent_LeaveChatWindow() {
        // Leaving the chat window with IM up moves the status to keep, not decay. Decay only
        // starts from other events such as fore-to-back.
        NLogger.t("IM生命周期").i("事件: 离开聊窗");
        // 如果IM可用
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用, IM状态置为 [保持]");
            // 将IM状态置为[保持]
            NImLifecycleFsm.setImStatus(2);
        }
        else {
            NLogger.t("IM生命周期").i("IM不可用, 不做操作");
        }
    }

    /**
     * 事件: 后台 -> 前台
     * 现象: 判断IM是否可用
     * (IM可用)设置IM状态为 [保持]
     * (IM不可用) -> 判断上次咨询中是否发生过咨询行为，且后台未超时
     * (是)IM状态置为 [建立]
     * (否)不做重连IM的操作
     */
    private static void onEvent_BackToFore() {
        NLogger.t("IM生命周期").i("事件: 后台 -> 前台");
        // 如果IM可用
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用, IM状态置为 [保持]");
            // 将IM状态设置为[保持]
            NImLifecycleFsm.setImStatus(2);
        }
        // IM不可用
        else {
            NLogger.t("IM生命周期").i("IM不可用");
            // 上次咨询中发生过咨询行为且后台未超时，则需要重建IM
            if (NBusinessConditionQuerier.hasChatted() && !NBusinessConditionQuerier.tooLongInBackground()) {
                NLogger.t("IM生命周期").i("上次IM连接中有过咨询行为, 且后台未超过10分钟, 应重连IM, IM状态置为 [建立]");
                // 设置IM状态为[建立]
                NImLifecycleFsm.setImStatus(1);
            }
            else NLogger.t("IM生命周期").i("上次IM连接中没有咨询行为, 或后台已超过10分钟, 不重连IM");
        }
    }

    /**
     * 事件: 前台 -> 后台
     * 现象: 判断IM是否可用
     * (IM可用) -> 判断是否视频中
     * (视频中)不做操作
     * (非视频中)IM状态置为 [衰减]，不重置倒计时，后台衰减计时
     * (IM不可用)不做操作
     */
    private static void onEvent_ForeToBack() {
        // With IM unavailable nothing happens, so no decay countdown starts for a connection that
        // is already down.
        NLogger.t("IM生命周期").i("事件: 前台 -> 后台");
        // 如果IM可用
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用");
            // 如果有视频通话
            if (NBusinessConditionQuerier.onVideoChatting()) {
                // 什么也不做
                NLogger.t("IM生命周期").i("当前视频聊天进行中, IM状态不做改变");
            }
            // 没有视频通话
            else {
                NLogger.t("IM生命周期").i("当前没有视频聊天, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: " + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN + "毫秒");
                // 设置衰减
                decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            }
        }
        // IM不可用
        else NLogger.t("IM生命周期").i("IM不可用, 不做操作");
    }

    /**
     * 事件: IM连接建立成功
     * 现象: 判断是否在聊窗内 -> 判断是否在前台
     * (在聊窗内)IM状态置为 [保持]
     * (不在聊窗内，在前台)IM状态置为 [保持]
     * (不在聊窗内，不在前台)IM状态置为 [衰减]，不重置倒计时，后台衰减计时
     */
    private static void onEvent_ImConnectSuccess() {
        // Availability is not checked because the event itself reports a live connection. Only
        // location and foreground decide between keep and decay.
        NLogger.t("IM生命周期").i("事件: IM连接成功");
        // 如果在聊窗内
        if (NBusinessConditionQuerier.inChatWindow()) {
            NLogger.t("IM生命周期").i("在聊窗内, IM状态置为 [保持]");
            // IM状态置为[保持]
            NImLifecycleFsm.setImStatus(2);
        }
        // 如果不在聊窗内
        else {
            NLogger.t("IM生命周期").i("在聊窗外");
            // 如果在前台
            if (NBusinessConditionQuerier.inForeground()) {
                NLogger.t("IM生命周期").i("在前台, IM状态置为 [保持]");
                // IM状态置为[保持]
                NImLifecycleFsm.setImStatus(2);
            }
            // 如果在后台
            else {
                NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: " + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN + "毫秒");
                // 设置衰减
                decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
            }
        }
    }

    /**
     * 事件: IM连接断开
     * 现象: IM状态置为 [闲置]
     */
    private static void onEvent_ImConnectFailed() {
        NLogger.t("IM生命周期").i("事件: IM连接断开");
        NLogger.t("IM生命周期").i("IM状态置为 [闲置]");
        // Idle is set unconditionally, whatever the chat window, foreground or video state.
        NImLifecycleFsm.setImStatus(0);
    }

    /**
     * 事件: 视频通话开始
     * 现象: IM状态置为 [保持]
     */
    private static void onEvent_VideoChatStart() {
        NLogger.t("IM生命周期").i("事件: 视频通话开始");
        NLogger.t("IM生命周期").i("IM状态置为 [保持]");
        // Keep is set even if IM is unavailable at this moment; availability is checked only when
        // the call stops.
        NImLifecycleFsm.setImStatus(2);
    }

    /**
     * 事件: 视频通话结束
     * 现象: 判断IM是否可用
     * (IM可用) -> 判断是否在聊窗内
     * (是聊窗内)IM状态置为 [保持]
     * (不在聊窗内) ->判断是在前台还是后台
     * (在前台)IM状态置为 [保持]
     * (在后台)IM状态置为 [衰减], 不重置衰减计时， 后台衰减计时
     * (IM不可用)IM状态置为 [闲置]
     */
    private static void onEvent_VideoChatStop() {
        // Mirrors the connect-success branches when IM is up, but sets idle when IM is down
        // instead of leaving the state unchanged.
        NLogger.t("IM生命周期").i("事件: 视频通话结束");
        // 如果IM可用
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用");
            // 如果在聊窗内
            if (NBusinessConditionQuerier.inChatWindow()) {
                NLogger.t("IM生命周期").i("在聊窗内, IM状态置为 [保持]");
                // IM状态置为[保持]
                NImLifecycleFsm.setImStatus(2);
            }
            // 如果不在聊窗内
            else {
                NLogger.t("IM生命周期").i("在聊窗外");
                // 如果在前台
                if (NBusinessConditionQuerier.inForeground()) {
                    NLogger.t("IM生命周期").i("在前台, IM状态置为 [保持]");
                    // IM状态置为[保持]
                    NImLifecycleFsm.setImStatus(2);
                }
                // 如果在后台
                else {
                    NLogger.t("IM生命周期").i("在后台, IM状态置为 [衰减], 不重置衰减计时, 后台衰减计时: " + NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN + "毫秒");
                    // 设置衰减
                    decayAsContinue(NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN);
                }
            }
        }
        // IM不可用
        else {
            NLogger.t("IM生命周期").i("IM不可用, IM状态置为 [闲置]");
            // IM状态置为[闲置]
            NImLifecycleFsm.setImStatus(0);
        }
    }

    /**
     * 事件: 网络恢复
     * 现象: 判断IM是否可用
     * (IM可用)不做操作
     * (IM不可用) -> 判断断网是否超时
     * (未超时)IM状态置为 [建立]
     * (已超时)不做操作
     */
    private static void onEvent_NetworkRestore() {
        NLogger.t("IM生命周期").i("事件: 网络连接恢复");
        // 如果IM不可用
        if (!NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM连接不可用");
            // 判断断网是否超时
            if (!NBusinessConditionQuerier.tooLongNetInvalid()) {
                NLogger.t("IM生命周期").i("断网未超过超时: " + NBusinessConditionQuerier.NET_INVALID_TIMEOUT + "毫秒, 需重建IM");
                // 将IM状态设置为[建立]以重连IM
                NImLifecycleFsm.setImStatus(1);
            }
            else NLogger.t("IM生命周期").i("断网已超过超时: " + NBusinessConditionQuerier.NET_INVALID_TIMEOUT + "毫秒, 不做操作");
        }
        // IM可用
        else NLogger.t("IM生命周期").i("IM连接可用, 不做操作");
    }

    /**
     * 事件: 主动断开
     * 现象: 判断IM是否可用
     * (可用)IM状态置为 [衰减]，重置倒计时，衰减计时为1毫秒
     * (不可用)不做操作
     */
    private static void onEvent_DisconnectAtOnce() {
        NLogger.t("IM生命周期").i("事件: 主动断开");
        // 如果IM可用
        if (NBusinessConditionQuerier.isImAvaliable()) {
            NLogger.t("IM生命周期").i("IM可用: IM状态置为 [衰减], 重置衰减计时, 主动断开衰减计时: " + NBusinessConditionQuerier.AT_ONCE_IM_COUNTDOWN + "毫秒");
            // 设置衰减
            decayAsReset(NBusinessConditionQuerier.AT_ONCE_IM_COUNTDOWN);
        }
        // 如果IM不可用
        else NLogger.t("IM生命周期").i("IM不可用, 不做操作");
    }
}
