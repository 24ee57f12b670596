/*
 * Turns each log into one comma-separated line of timestamp, numeric priority, tag and message,
 * then hands it to a log strategy. By default that is the file strategy, which appends the line to
 * a CSV file under the app's files folder and does nothing while no app context is set. The
 * builder supplies the base tag and an optional strategy.
 */
package cn.lorrolor.network.utils.NLogger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Formats a log as one CSV line (time, level, tag, message) and appends it to the log file in
 * the app's files folder (lorrolor_logs/logs.csv).
 */
public class CsvFormatStrategy implements FormatStrategy {

    private static final String SEPARATOR = ",";
    private final String tag;
    private final LogStrategy logStrategy;

    private CsvFormatStrategy(Builder builder) {
        tag = builder.tag;
        // Without a strategy from the builder, lines go to the file strategy.
        logStrategy = builder.logStrategy != null ? builder.logStrategy : new FileLogStrategy();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // A null or empty per-call tag keeps the base tag; otherwise base "NLogger" with "Net"
        // gives "NLogger-Net".
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() ? tag : tag + "-" + onceOnlyTag;
        String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Newlines become " <br> " and commas become spaces, so the message stays in one CSV
        // field, e.g. "a,b\nc" becomes "a b <br> c".
        String line = time + SEPARATOR + priority + SEPARATOR + fullTag + SEPARATOR
                + message.replace("\n", " <br> ").replace(SEPARATOR, " ") + "\n";
        logStrategy.log(priority, fullTag, line);
    }

    public static class Builder {
        private String tag = "NLogger";
        private LogStrategy logStrategy;

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public CsvFormatStrategy build() {
            return new CsvFormatStrategy(this);
        }
    }

    /** Appends each line to the CSV file; lines are dropped while no context is set. */
    static class FileLogStrategy implements LogStrategy {
        @Override
        public synchronized void log(int priority, String tag, String message) {
            if (GlobalUtilFactory.appContext == null) return;
            File dir = new File(GlobalUtilFactory.appContext.getFilesDir(), "lorrolor_logs");
            // Drops the line if the folder is missing and cannot be created.
            if (!dir.exists() && !dir.mkdirs()) return;
            try (FileWriter w = new FileWriter(new File(dir, "logs.csv"), true)) {
                w.write(message);
            } catch (IOException ignored) {
                // a log that can't be written is dropped
            }
        }
    }
}
