/*
 * Builds the final tag and text of one log, then hands both to a LogStrategy, which is logcat by
 * default. The tag is the configured one, extended by the one-time tag when that differs. The
 * thread name and the first frame whose class isn't in the logger package or under java, dalvik or
 * jdk are optional lines above the message. Settings are fixed at build time through Builder.
 */
package cn.lorrolor.network.utils.NLogger;

/**
 * Formats a log for logcat: the tag (with the one-time tag appended), optionally the thread
 * name, and the message, written through the given log strategy.
 */
public class PrettyFormatStrategy implements FormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final LogStrategy logStrategy;
    private final String tag;

    private PrettyFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        logStrategy = builder.logStrategy != null ? builder.logStrategy : new LogcatLogStrategy();
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // With the tag NLogger, the one-time tag Net gives NLogger-Net; a null, empty or equal
        // one-time tag gives plain NLogger.
        String fullTag = onceOnlyTag == null || onceOnlyTag.isEmpty() || onceOnlyTag.equals(tag)
                ? tag : tag + "-" + onceOnlyTag;
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // Any count above zero adds exactly one frame, since the loop stops at the first match.
        if (methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            for (StackTraceElement e : trace) {
                String c = e.getClassName();
                // Skips the logger's own frames and those of the runtime, such as
                // Thread.getStackTrace itself, to reach the code that logged.
                if (!c.startsWith("cn.lorrolor.network.utils.NLogger") && !c.startsWith("java.")
                        && !c.startsWith("dalvik.") && !c.startsWith("jdk.")) {
                    sb.append(e.getClassName()).append('.').append(e.getMethodName())
                            .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
                    break;
                }
            }
        }
        sb.append(message);
        logStrategy.log(priority, fullTag, sb.toString());
    }

    public static class Builder {
        /**
         * By default the thread line and caller frame are on, output goes to logcat and the tag is
         * NLogger.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private LogStrategy logStrategy;
        private String tag = "NLogger";

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            logStrategy = val;
            return this;
        }

        public Builder tag(String val) {
            tag = val;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
