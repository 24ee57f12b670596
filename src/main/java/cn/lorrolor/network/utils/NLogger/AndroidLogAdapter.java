/*
 * Log adapter that accepts every priority and tag (isLoggable is always true, so nothing is
 * filtered here) and forwards each log unchanged to the format strategy given to getInstance.
 */
package cn.lorrolor.network.utils.NLogger;

/** Sends every log to logcat through its format strategy. */
public class AndroidLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    private AndroidLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public static AndroidLogAdapter getInstance(FormatStrategy formatStrategy) {
        return new AndroidLogAdapter(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        formatStrategy.log(priority, tag, message);
    }
}
