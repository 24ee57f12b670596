/*
 * install and uninstall share the saved previous handler and the installed flag, and both are
 * guarded by the class lock.
 */
package cn.lorrolor.cockroach;

/**
 * Watches the app's uncaught errors while the chat is open: each goes to the handler first, then
 * to the handler that was there before. Uninstall puts the earlier one back.
 */
public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    /**
     * The default handler found at install time. It may be null, in which case errors stop at the
     * given handler.
     */
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    private Cockroach() {
    }

    public static synchronized void install(final ExceptionHandler handler) {
        // A second install is ignored, so the first handler stays and previous never points to
        // this class's own wrapper.
        if (installed) return;
        installed = true;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The given handler runs first, and only then is the error passed to the earlier
                // handler.
                if (handler != null) handler.handlerException(t, e);
                if (previous != null) previous.uncaughtException(t, e);
            }
        });
    }

    public static synchronized void uninstall() {
        if (!installed) return;
        installed = false;
        // Restores the saved handler even if some other handler was set after install, replacing
        // that one.
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }
}
