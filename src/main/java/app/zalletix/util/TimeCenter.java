/*
 * Keeps an estimate of server time. syncServerTime fetches the server's clock, and setServerTime
 * stores it with the elapsedRealtime at that moment. getServerTime adds the time elapsed since
 * then. Because elapsedRealtime counts from boot and ignores the device clock, changing the wall
 * clock does not shift the estimate, and until a value is stored readers get the local clock.
 */
package app.zalletix.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.api.ApiServices;
import app.zalletix.common.observer.BaseObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCenter {
    private static long serverTime;
    private static long bootElapsedTime;
    private static volatile boolean timeSynced;

    //获取服务器时间，得到serverTime 与bootElapsedTime（即获取serverTime时的开机时间）
    //之后的时间采用 serverTime + (当前开机时间elapsedRealtime - bootElapsedTime )


    public static Long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static void setServerTime(long serverTime) {
        long currentTime = elapsedRealtime();
        Log.d("TimeCenter", "当前开机时间：" + currentTime);
        TimeCenter.serverTime = serverTime;
        TimeCenter.bootElapsedTime = currentTime;
    }


    /**
     * 获取服务器时间
     *
     */
    public static Long getServerTime() {
        long currentTime = elapsedRealtime();
        long elapsedTime = bootElapsedTime;
        long time = serverTime;
        //如果serverTime没有获取到，只好用本地时间去取。
        if (time == 0) {
            Log.d("TimeCenter", "serverTime没有获取到，请检查是否调用getServerTime，当前默认返回本地时间");
            return System.currentTimeMillis();
        }
        // For example, server time 1,000,000 stored at elapsed 5,000 and read at elapsed 8,000
        // gives 1,000,000 + 3,000 = 1,003,000.
        return time + (currentTime - elapsedTime);
    }

    /** The server time under the name the promotion countdowns read it by. */
    public static Long getRealCurrentTime() {
        return getServerTime();
    }

    /**
     * 同步服务器时间
     */
    public static void syncServerTime() {
        if (timeSynced) {
            return;
        }
        // The pattern has no zone, so the server string is read in the device's default time zone.
        // retry(3) resubscribes up to three times after an error, four tries in all.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ApiServices.apiService.getServerTime()
                .retry(3L)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // The flag is set as soon as a non-empty response arrives, so
                                // later calls return at once.
                                timeSynced = true;
                                Date date = sdf.parse(response);
                                setServerTime(date.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String error) {
                        Log.e("TimeCenter", "重试后依然异常，异常原因" + error);
                        return false;
                    }
                });
    }

    /** The server time under the name the product page reads it by. */
    public static Long getCurrentTime() {
        return getServerTime();
    }
}
