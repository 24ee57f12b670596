/*
 * All scheduling goes through one main-thread handler. Every scheduling method and cancel first
 * removes all of that handler's pending work, so starting a delayed call drops a running interval
 * series, and the other way round. doOnceTime uses no handler; it only compares elapsedRealtime
 * with the last accepted call.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Timers on the main thread: a delayed call that each new call restarts, a repeated call a given
 * number of times, and a guard that lets a call through once in a time span.
 */
public class XNTimer {

    public interface OnTimeEndListener {
        void onTimeEnd();
    }

    public interface OnIntervalTimeEndListener {
        void OnIntervalTimeEnd(int count);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastOnceTime;

    /** Calls the listener once, ms after the last of these calls; an earlier pending call is dropped. */
    public void doLastTimeEnd(int ms, final OnTimeEndListener listener) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener runs on the main thread whichever thread scheduled it.
                listener.onTimeEnd();
            }
        }, ms);
    }

    /** Calls the listener every interval ms, with the count 1 to times. */
    public void intervalTimeEnd(int interval, int times, OnIntervalTimeEndListener listener) {
        intervalTimeEndSchedule(interval, interval, times, listener);
    }

    /** As intervalTimeEnd, the first call after delay ms. */
    public void intervalTimeEndSchedule(final int interval, int delay, final int times,
                                        final OnIntervalTimeEndListener listener) {
        handler.removeCallbacksAndMessages(null);
        // A non-positive count has already cleared pending work, so it acts as a cancel.
        if (times <= 0) return;
        handler.postDelayed(new Runnable() {
            // The count lives in the runnable, and reposting this same runnable keeps it between
            // calls.
            private int count;

            @Override
            public void run() {
                count++;
                listener.OnIntervalTimeEnd(count);
                // E.g. interval 1000, delay 500, times 3: calls at 500, 1500 and 2500 ms with
                // counts 1, 2 and 3, then no more.
                if (count < times) {
                    handler.postDelayed(this, interval);
                }
            }
        }, delay);
    }

    /**
     * True when no call went through in the last ms; otherwise false, showing the hint when
     * there is one.
     */
    public boolean doOnceTime(Context context, int ms, String hint) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no call has gone through yet; elapsedRealtime ignores wall-clock changes.
        // E.g. ms 1000: a call at t passes, t+400 is refused, t+1200 passes. Refused calls do not
        // move lastOnceTime.
        if (lastOnceTime != 0 && now - lastOnceTime < ms) {
            if (!TextUtils.isEmpty(hint) && context != null) {
                ToastUtils.getInstance().showToast(context, hint);
            }
            return false;
        }
        lastOnceTime = now;
        return true;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
