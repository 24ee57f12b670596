/*
 * Log sink: isLoggable filters by priority and tag; log writes.
 */
package cn.lorrolor.network.utils.NLogger;

public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
