/*
 * Collects shared integer constants: connection status codes, reconnect counts, and timing values
 * in milliseconds written as seconds times 1000, e.g. 90*1000 is 90 s.
 */
package cn.lorrolor.network.utils;

public class NConstant {
    // 链路层连接状态
    public static final int im_connect_successed        = 10; // 链路层连接成功
    /**
     * Evaluates to 11.
     */
    public static final int im_connect_failed           = im_connect_successed+1; // 链路层连接失败
    /**
     * Evaluates to 20 (11 + 9); IMHttpUitls turns it into the key "20" for failed requests.
     */
    public static final int im_user_disconnected        = im_connect_failed+9;       // 用户主动断开连接 "user disconnected";
    public static final int shortConnectionReconnectTimes = 2;      // 短链接失败重连次数
    public static final int longConnectionReconnectTimes = 2;       // 长链接失败重连次数
    public static final int keepaliveTimeout            = 90*1000;  // 链路超时时长 超过该时长将断开连接 "no response received, re-connecting"
    public static final int keepaliveBaseTimeInterval   = 20*1000;  // 心跳时间间隔基数
    public static final int connectionReconnectInterval = 3*1000;   // 连接失败时重连间隔时长
    public static final int pushMsgBaseTimeInterval     = 2*1000;   // 轮询消息时时间间隔基数
    /**
     * Polling bounds: 3 s minimum and 30 s maximum, with the default equal to the maximum.
     */
    public static final int pushMessage_min_interval    = 3 * 1000; // 轮询间隔时间
    public static final int pushMessage_max_interval    = 30 * 1000; // 轮询间隔时间
    public static final int pushMessage_default_interval    = 30 * 1000; // 轮询间隔时间
    /**
     * 0 and 1 tell short-connection sending apart from long-connection sending.
     */
    public static final int short_connection_send_message = 0;
    public static final int longConnection_available_timeOut = 60 * 1000; // 长连接无数据，也无数据发送的时候，超过这个时间，就断开 长链接，转为 轮询
    public static final int long_connection_send_message = 1;
    public static final int longConnectionWaitTime = 8 * 1000; // 长链接连续发送消息时等待时间，既在该时间内，连续发送的2条消息合并一条发送
    public static final int longConnection_reConnect_interval = 60 * 1000; // 断开链接，重新尝试连接的时间间隔

}
