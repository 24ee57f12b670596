/*
 * Implements press back twice to exit. The first back press arms a flag, shows a toast and
 * schedules a reset two seconds later. A second back press before the reset runs cancels the reset
 * and the toast, then exits through ActivityStack. The host activity must forward its key-down
 * events to handleKeyDown.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.common.ActivityStack;

/**
 * @description: 双击退出 辅助类
 */
public class DoubleBackExitHelper {

    private final Activity activity;
    private Handler handler;

    private boolean exitArmed;
    private Toast toast;

    /**
     * Runs on the main looper 2000 ms after arming; once it clears the flag, the next back press
     * starts over.
     */
    private Runnable resetExitRunnable = new Runnable() {
        @Override
        public void run() {
            //2秒超时，重置退出状态
            exitArmed = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    public DoubleBackExitHelper(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Other keys return false so the activity keeps its normal handling for them.
            return false;
        }

        if (this.exitArmed) {
            // Removing the pending reset keeps it from running after the exit has begun.
            handler.removeCallbacks(resetExitRunnable);
            if (toast != null) {
                toast.cancel();
            }
            ActivityStack.getInstance().exitApp(activity);
        } else {
            this.exitArmed = true;
            // The toast is created once and reused in later arm cycles.
            if (toast == null) {
                toast = Toast.makeText(activity, R.string.tip_double_click_exit, 2000);
            }
            toast.show();
            this.handler.postDelayed(resetExitRunnable, 2000);
        }

        // Returning true consumes both back presses, so the default back action never finishes the
        // activity on its own.
        return true;
    }
}
