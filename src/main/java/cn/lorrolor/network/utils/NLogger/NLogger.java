/*
 * Static entry point to one process-wide LoggerPrinter. Every call is forwarded unchanged, so
 * adapters added here serve every caller, and a tag from t() applies to the calling thread's next
 * log.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * The SDK's logger: static entry points that hand each log to the printer, which passes it to
 * every added adapter. With no adapter (debug off) nothing is written.
 */
public final class NLogger {

    /**
     * These use the same numbers as android.util.Log's levels, since LogcatLogStrategy passes the
     * priority straight to Log.println.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    private static final Printer printer = new LoggerPrinter();

    private NLogger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        printer.addAdapter(adapter);
    }

    public static void clearLogAdapters() {
        printer.clearLogAdapters();
    }

    /** A one-time tag for the next log. */
    public static Printer t(String tag) {
        // Returns the shared printer so the log can be chained, as in NLogger.t("Net").d(...); a
        // null tag is ignored.
        return printer.t(tag);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    /**
     * Same as e(null, message, args), so no stack trace is appended.
     */
    public static void e(String message, Object... args) {
        printer.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void v(String message, Object... args) {
        printer.v(message, args);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }
}
