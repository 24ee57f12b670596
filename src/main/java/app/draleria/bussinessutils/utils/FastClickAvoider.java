/*
 * Accepts a call only when at least timeSpace milliseconds have passed since the last accepted
 * one.
 */
package app.draleria.bussinessutils.utils;

/**
 * 类描述：防止快速触发点击事件
 */
public class FastClickAvoider {
    /**
     * TimeSpaces in milliseconds
     */
    private long timeSpace = 500;
    private long lastClickTime;

    public FastClickAvoider() {
    }

    /**
     * @param timeSpace TimeSpaces in milliseconds
     */
    public FastClickAvoider(long timeSpace) {
        this.timeSpace = timeSpace;
    }

    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Rejected calls do not move the window: with 500 ms and an accepted call at 1000, a call
        // at 1400 is rejected and one at 1500 is accepted.
        if (time - lastClickTime < timeSpace) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
