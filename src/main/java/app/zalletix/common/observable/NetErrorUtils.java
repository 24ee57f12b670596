/*
 * Turns a failed request into at most one toast every two seconds, choosing the text from the
 * exception type; getErrorCustomerMsg returns a similar text without showing it.
 */
package app.zalletix.common.observable;

import app.zalletix.center.ToastCenter;

import com.android.net.remote.HttpException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 统一处理http 及其他错误信息反馈
 */

public class NetErrorUtils {

    /**
     * Time of the last handled error, shared by all callers; any error within 2000 ms of it is
     * dropped.
     */
    private static long showTime = 0;

    public static void handleError(Throwable e) {
        handleError(e, true);
    }

    public static void handleError(Throwable e, boolean showError) {
        e.printStackTrace();
        long currentTime = System.currentTimeMillis();
        // The window is taken before the null-message and type checks, so an error that shows
        // nothing still blocks others; errors at 0 ms and 1500 ms leave only the first handled.
        if (currentTime - showTime >= 2000) {
            showTime = currentTime;
        } else {
            return;
        }
        if (e.getMessage() == null) {
            return;
        }
        if (e instanceof SocketTimeoutException) {
            ToastCenter.init().showCenter("网络连接超时,请稍后重试");
        } else if (e instanceof JsonSyntaxException) {
            // 解析错误不提示
        } else if (e instanceof UnknownHostException) {
            ToastCenter.init().showCenter("网络连接异常,请检查您的网络");
        } else if (e instanceof ConnectException) {
            ToastCenter.init().showCenter("网络连接失败,请检查您的网络");
        } else if (e instanceof HttpException) {
            // Only HttpException honours showError; other types toast regardless of the flag.
            if (showError) {
                ToastCenter.init().showCenter(e.getMessage());
            }
        } else {
            ToastCenter.init().showCenter(e.getMessage());
        }
    }

    public static String getErrorCustomerMsg(Throwable e) {
        String errorMsg = "数据异常,请重试";
        // ConnectException and HttpException keep the default text.
        if (e instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时,请稍后重试";
        } else if (e instanceof UnknownHostException) {
            errorMsg = "网络连接异常,请检查您的网络";
        } else if (e instanceof HttpException) {
        }
        return errorMsg;
    }


}
