/*
 * Holds string codes for network-layer failures: timeout, connection failure and general network
 * error.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

/**
 * <p>描述：网络层级自定义错误/p>
 */
public class HttpError {
    public final static String TIMEOUT = "TIMEOUT";
    public final static String CONNECT_ERROR = "CONNECT_ERROR";
    public final static String NET_ERROR="NET_ERROR";
}
