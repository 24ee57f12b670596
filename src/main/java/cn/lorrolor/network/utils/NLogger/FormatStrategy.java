package cn.lorrolor.network.utils.NLogger;

/**
 * Turns one log call into output for a chosen format.
 */
public interface FormatStrategy {

    /**
     * Used to log information according to provided parameters.
     *
     * @param priority log level
     * @param tag      tag for logger
     * @param message  information to log
     */
    void log(int priority, String tag, String message);
}
