/*
 * Keeps a clock based on server time that changes to the device clock cannot shift. getServerTime
 * fetches a "yyyy-MM-dd HH:mm:ss" string, parses it and passes it to saveRealtime, which stores it
 * together with the boot-relative elapsed time read at that moment. getRealCurrentTime then adds
 * the time elapsed since that save to the stored server time. The two static fields are the shared
 * state, and until they are filled the result falls back to the device clock.
 */
package app.zalletix.center;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCenter {

    private static final String TAG = "TimeCenter";
    /**
     * Zero means no server time has been saved yet; getRealCurrentTime tests for exactly this
     * value.
     */
    private static long serverTime = 0;
    /**
     * Elapsed-since-boot reading taken when serverTime was saved; the two values only mean
     * something as a pair.
     */
    private static long elapsedTime = 0;
    //这里使用volatile是为了解决并发带来的问题
    private static volatile boolean isHasServerTime;

    /**
     * 获取当前已开机时间（包括休眠时间）
     */
    public static Long getCurrentElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 保存校对过后的标准时间和设备已开机时间
     */
    public static void saveRealtime(long serverTime) {
        // Read when the response has arrived, so the server time is anchored to this moment rather
        // than to when the request was sent.
        long currentElapsedTime = TimeCenter.getCurrentElapsedRealtime();
        Log.d(TAG, "当前开机时间：" + currentElapsedTime);
        TimeCenter.serverTime = serverTime;
        TimeCenter.elapsedTime = currentElapsedTime;
    }

    /**
     * 获取真实服务器时间
     * <p>
     * SystemClock.elapsedRealtime()：这个函数返回设备开机到现在用过的时间（包含有系统sleep的时间），不能通过修改系统时间影响
     */
    public static Long getRealCurrentTime() {
        long currentElapsedTime = getCurrentElapsedRealtime();
        long saveElapsedTIme = TimeCenter.elapsedTime;
        long serverTime_ = TimeCenter.serverTime;
        if (serverTime_ == 0) {
            Log.d(TAG, "serverTime没有获取到，请检查是否调用getServerTime，当前默认返回本地时间");
            serverTime_ = System.currentTimeMillis();
            saveElapsedTIme = currentElapsedTime;
        }
        // Example: saved at elapsed 10,000 with server time 1,000,000; at elapsed 15,000 this
        // returns 1,005,000. With no saved time, this returns the current wall clock.
        long realCurrentTime = (currentElapsedTime - saveElapsedTIme) + serverTime_;
        return realCurrentTime;
    }


    /**
     * 获取服务器时间
     */
    public static void getServerTime() {
        //判断是否包含服务器时间
        if (!isHasServerTime) {
            //假设服务器返回数据格式为yyyy-MM-dd HH:mm:ss
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // retry(3) resubscribes up to three more times on error, so one call can send up to
            // four requests before the error reaches the observer.
            NetFactory.SERVICE_API.getServerTime()
                    .retry(3)
                    .subscribe(new SuccessObserver<String>() {
                        @Override
                        public void onSuccess(String model) {
                            // An empty body is skipped and the flag stays false, so a later
                            // getServerTime call asks again.
                            if (!TextUtils.isEmpty(model)) {
                                try {
                                    isHasServerTime = true;
                                    // The format has no time zone set, so the string is read in
                                    // the device's default time zone.
                                    Date date = simpleDateFormat.parse(model);
                                    // 通过设备已开机时间和服务器时间的差，去校验手机本地时间，并保存校验过后的数据供使用
                                    TimeCenter.saveRealtime(date.getTime());

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        protected boolean onFail(String errorCode, String errorMsg) {
                            Log.e(TAG, "重试后依然异常，异常原因" + errorMsg);
                            return false;
                        }
                    });
        }
    }
}
