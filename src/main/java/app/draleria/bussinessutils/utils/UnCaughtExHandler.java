/*
 * Replaces the process-wide uncaught exception handler when constructed and keeps the previous
 * one. IllegalStateException goes straight to that previous handler. Other crashes show a toast,
 * wait two seconds, schedule the subclass's chosen activity to open one second later through
 * AlarmManager, and then let the subclass clear its activities. A flag stops a later crash from
 * repeating the restart.
 */
package app.draleria.bussinessutils.utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.util.Random;

public abstract class UnCaughtExHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "UnCaughtExHandler";

    // 系统默认的异常处理器
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // context，主要用于启动重启Activity
    private Application mApp;
    // 是否已调用过 restartApp
    private boolean isCalledRestart;

    public UnCaughtExHandler(Application app) {
        this.mApp = app;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    protected abstract void clearActivies();

    protected abstract Class<?> getReLoginActivityClass(Throwable ex);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (isCalledRestart) {
            return;
        }

        // IllegalStateException 交由系统默认的异常处理器处理
        if (!hookDealException(ex)) {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
            return;
        }

        // handleException returns true for every non-null exception, so non-null exceptions always
        // take the restart branch here.
        if (!handleException(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Intent intent = new Intent(this.mApp.getApplicationContext(),
                    getReLoginActivityClass(ex));

            try {
                // The pause gives the toast thread time to show its message before activities are
                // cleared.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }

            // Set before scheduling, so a crash raised while restarting returns at the top instead
            // of scheduling again.
            isCalledRestart = true;
            Log.d(TAG, "App --->" + mApp + ", start Alarm to RestarWelcomeActivity , error = " + ex.getMessage());

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // A random request code below 100 with FLAG_CANCEL_CURRENT replaces any pending intent
            // that has the same code; FLAG_IMMUTABLE is added only from Android M on.
            PendingIntent restartIntent = PendingIntent.getActivity(this.mApp
                            .getApplicationContext(), new Random().nextInt(100), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

            // 1秒钟后重启应用
            AlarmManager mgr = (AlarmManager) this.mApp.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                    restartIntent);

            clearActivies();
        }
    }

    /**
     * 自定义错误处理，提示用户程序即将退出
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Log.d(TAG, ex.toString());
        new Thread() {

            @Override
            public void run() {
                // The new thread needs its own Looper for the toast call. ToastUtils then reposts
                // the toast to the main thread, and loop keeps this thread alive afterwards.
                Looper.prepare();
                ToastUtils.init().show("很抱歉,程序出现异常,即将退出.");
                Looper.loop();
            }

        }.start();
        return true;
    }

    /**
     * 过滤 IllegalStateException
     *
     * @return 如果返回false，不再处理这个异常，直接返回
     */
    private boolean hookDealException(Throwable ex) {

        Log.e(TAG, "出现异常：" + ex.toString());

        boolean isIllegalStateException = ex instanceof IllegalStateException;
        return !isIllegalStateException;
    }
}
