/*
 * Hands out a lazily created, shared cached thread pool; closeThread shuts it down and discards
 * it, so the next getThread builds a fresh one.
 */
package cn.lorrolor.network.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class NIMThreadPool {

    private ExecutorService mES = null;

    private NIMThreadPool() {
    }

    public static NIMThreadPool getInstance() {
        return NtThreadPoolsFactory.instance;
    }

    private static class NtThreadPoolsFactory {
        private static NIMThreadPool instance = new NIMThreadPool();
    }

    public Object readResolve() {
        return getInstance();
    }

    public ExecutorService getThread() {
        if (mES == null) {
            mES = Executors.newCachedThreadPool();
        }
        return mES;
    }

    /**
     * Creates a new single-thread scheduler on every call; closeThread does not touch it, so the
     * caller must shut it down.
     */
    public ScheduledExecutorService getThreadDelay() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    public void closeThread() {
        if (mES != null) {
            mES.shutdown();
            mES = null;
        }
    }

}
