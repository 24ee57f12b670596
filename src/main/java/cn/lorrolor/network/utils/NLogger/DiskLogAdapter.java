/*
 * Log adapter that accepts every priority and tag, because isLoggable always returns true, and
 * passes each log unchanged to the format strategy it was built with.
 */
package cn.lorrolor.network.utils.NLogger;

/** Writes every log to the disk file through its format strategy. */
public class DiskLogAdapter implements LogAdapter {

    private final FormatStrategy formatStrategy;

    private DiskLogAdapter(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public static DiskLogAdapter getInstance(FormatStrategy formatStrategy) {
        return new DiskLogAdapter(formatStrategy);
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
