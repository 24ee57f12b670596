/*
 * A lazy singleton whose initCockroach installs a Cockroach handler that logs each uncaught
 * throwable with its thread's name. Repeated calls add nothing, because install ignores them.
 */
package cn.lorrolor.cockroach;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.network.utils.NLogger.NLoggerCode;

/** Installs the chat's error watch, which logs each uncaught error as a system error. */
public class CockroachManger {

    private static CockroachManger instance;

    /**
     * Synchronized, so two concurrent first calls still create only one instance.
     */
    public static synchronized CockroachManger getInstance() {
        if (instance == null) {
            instance = new CockroachManger();
        }
        return instance;
    }

    public void initCockroach() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(Thread thread, Throwable throwable) {
                // The thread's name fills the %s.
                NLogger.t(NLoggerCode.SYSTEM_ERROR).e(throwable, "thread: %s", thread.getName());
            }
        });
    }
}
