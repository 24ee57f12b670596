package cn.lorrolor.imfsm;

/**
 *
 *	描述: IM生命周期状态事件
 *
 */

public interface NImEvent {
    /**
     * 事件: 发送消息
     */
    int SEND_MSG = 1;
    /**
     * 事件: 收到消息
     */
    int RECEIVE_MSG = 2;
    /**
     * 事件: 进入聊窗
     */
    int ENTER_CHAT_WINDOW = 3;
    /**
     * 事件: 离开聊窗
     */
    int LEAVE_CHAT_WINDOW = 4;
    /**
     * 事件: 后台 -> 前台
     */
    int BACK_TO_FORE = 5;
    /**
     * 事件: 前台 -> 后台
     */
    int FORE_TO_BACK = 6;
    /**
     * 事件: IM连接成功
     */
    int IM_CONNECT_SUCCESS = 7;
    /**
     * 事件: IM连接断开
     */
    int IM_CONNECT_FAILED = 8;
    /**
     * 事件: 视频通话开始
     */
    int VIDEO_CHAT_START = 9;
    /**
     * 事件: 视频通话结束
     */
    int VIDEO_CHAT_STOP = 10;
    /**
     * 事件: 网络恢复
     */
    int NETWORK_RESTORE = 11;
    /**
     * 事件：主动断开
     */
    int DISCONNECT_AT_ONCE = 12;

    /**
     * Turns event codes into log text. A new event constant needs its own branch here, or it is
     * logged as 未知事件.
     */
    class Helper{
        /**
         * 获取事件名
         * @param event 事件号
         * @return 事件名
         */
        static String name(int event){
            // This compares plain int values, so any code outside 1 to 12, including 0 or negative
            // codes, reaches the last branch. The method never returns null.
            if (event == SEND_MSG) return "发送消息";
            else if (event == RECEIVE_MSG) return "接收消息";
            else if (event == ENTER_CHAT_WINDOW) return "进入聊窗";
            else if (event == LEAVE_CHAT_WINDOW) return "离开聊窗";
            else if (event == BACK_TO_FORE) return "后台切前台";
            else if (event == FORE_TO_BACK) return "前台切后台";
            else if (event == IM_CONNECT_SUCCESS) return "IM连接成功";
            else if (event == IM_CONNECT_FAILED) return "IM连接断开";
            else if (event == VIDEO_CHAT_START) return "视频通话开始";
            else if (event == VIDEO_CHAT_STOP) return "视频通话结束";
            else if (event == NETWORK_RESTORE) return "网络连接恢复";
            else if (event == DISCONNECT_AT_ONCE) return "主动断开";
            else return "未知事件";
        }
    }
}
