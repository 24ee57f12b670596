package cn.lorrolor.network.utils.NLogger;

/**
 * This class provides logging method for a single class.
 */
public interface Printer {

    /**
     * Various methods corresponds with log levels.
     */
    void d(String message, Object... args);

    /**
     * Takes any object so that it can be logged without a format string.
     */
    void d(Object object);

    void e(String message, Object... args);

    /**
     * The throwable is logged together with the formatted message.
     */
    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    /**
     * Used for conditions that should never happen.
     */
    void wtf(String message, Object... args);

    /**
     * Formats the given json content and print it
     */
    void json(String json);

    /**
     * Formats the given xml content and print it
     */
    void xml(String xml);

    /**
     * Adds adapter which can be used to filter the logs.
     */
    void addAdapter(LogAdapter adapter);

    /**
     * This method is used to provide temporary tag for the preceding log
     * Takes higher priority over tag provided in FormatStrategy
     *
     * @param tag is the temporary tag to be displayed in the logs
     * @return {@link Printer}
     */
    Printer t(String tag);

    /**
     * Removes all added log adapters.
     */
    void clearLogAdapters();

    /**
     * The low-level entry point that the level methods above use, with the priority, tag and
     * throwable given directly.
     */
    void log(int priority, String tag, String message, Throwable throwable);
}
