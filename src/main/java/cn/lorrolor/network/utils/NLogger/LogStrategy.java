package cn.lorrolor.network.utils.NLogger;

/**
 * Writes out one log entry that is already formatted.
 */
public interface LogStrategy {

    /**
     * @param tag  tag for logger
     * @param priority log level
     * @param message  information to log
     */
    void log(int priority, String tag, String message);
}
