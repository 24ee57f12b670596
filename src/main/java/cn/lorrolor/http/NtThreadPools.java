/*
 * Provides one process-wide NtThreadPools, created through the holder-class idiom. It lends a
 * cached thread pool that is built on demand and discarded by closeThread, and it also hands out
 * new single-thread schedulers.
 */
package cn.lorrolor.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class NtThreadPools {
    private NtThreadPools(){}
    private ExecutorService mES = null;

    private static class NtThreadPoolsFactory{
        private static NtThreadPools  instance = new NtThreadPools ();
    }
    public static NtThreadPools getInstance(){
        return NtThreadPoolsFactory.instance;
    }
    public Object readResolve(){
        return getInstance();
    }

    public ExecutorService getThread(){
        if(mES == null){
            mES = Executors.newCachedThreadPool();
        }
        return  mES;
    }


    public ScheduledExecutorService getThreadDelay(){
        // Each call builds a brand-new scheduler that the caller owns and has to shut down itself.
        return Executors.newSingleThreadScheduledExecutor();
    }

    public void closeThread(){
        if(mES != null) {
            // shutdown lets already queued tasks finish. Nulling the field makes the next
            // getThread build a fresh pool.
            mES.shutdown();
            mES = null;
        }
    }

}
