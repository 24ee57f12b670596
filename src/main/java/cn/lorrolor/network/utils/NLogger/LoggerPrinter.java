/*
 * Turns a log call into one message and passes it to the added adapters. The level methods all go
 * through the private log, which reads the thread's one-time tag and formats any arguments. It
 * then calls the public log, which appends any stack trace and asks each adapter whether to write
 * the message. This object's lock guards the adapter list across log, addAdapter and
 * clearLogAdapters.
 */
package cn.lorrolor.network.utils.NLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The printer behind NLogger: formats the message with its arguments and passes it to each
 * adapter that accepts its priority and tag.
 */
class LoggerPrinter implements Printer {

    /**
     * Holds the tag set by t() for the next log on the same thread only; the private log removes
     * it once it has been read.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already set for this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(String message, Object... args) {
        log(NLogger.DEBUG, null, message, args);
    }

    @Override
    public void d(Object object) {
        log(NLogger.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void e(String message, Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(NLogger.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(NLogger.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(NLogger.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(NLogger.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(NLogger.ASSERT, null, message, args);
    }

    @Override
    public void json(String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            String s = json.trim();
            // A leading bracket selects an array and anything else an object; both are reindented
            // by two spaces. No arguments follow, so a percent sign in the JSON is printed as it
            // is.
            d(s.startsWith("[") ? new JSONArray(s).toString(2) : new JSONObject(s).toString(2));
        } catch (Exception e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        d(xml);
    }

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            // A message "Timeout" becomes "Timeout : " followed by the trace; a null message
            // leaves just the trace.
            message = (message == null ? "" : message + " : ") + sw;
        }
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public synchronized void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public synchronized void addAdapter(LogAdapter adapter) {
        if (adapter != null) {
            logAdapters.add(adapter);
        }
    }

    private synchronized void log(int priority, Throwable throwable, String msg, Object... args) {
        String tag = localTag.get();
        localTag.remove();
        String message = msg;
        if (msg != null && args != null && args.length > 0) {
            try {
                message = String.format(msg, args);
            } catch (RuntimeException badFormat) {
                message = msg;
            }
        }
        log(priority, tag, message, throwable);
    }
}
