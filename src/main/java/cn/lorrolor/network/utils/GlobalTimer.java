/*
 * Runs registered Runnables repeatedly, each at its own interval, driven by one shared one-second
 * tick. Each task's interval and last-run time live in two concurrent maps keyed by the Runnable.
 * On each tick, every due task is handed to a cached thread pool, so the ticking thread never runs
 * task code itself. Adding a task starts the tick if it is stopped. Removing the last task cancels
 * the tick and clears both maps, and the next add starts it again.
 */
package cn.lorrolor.network.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GlobalTimer {

    private final static ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private final static ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final static Map<Runnable, Long> TASK_INTERVAL = new ConcurrentHashMap<>();
    private final static Map<Runnable, Long> TASK_LAST_RUN_TIME = new ConcurrentHashMap<>();

    /**
     * Catching here matters: a scheduleAtFixedRate task that throws is never run again, so one
     * failing tick would otherwise stop every task.
     */
    private final static Runnable TASK_BUS = new Runnable() {
        @Override
        public void run() {
            try {
                oneTimerRun(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tick period in milliseconds, so intervals are honored only to the next whole tick: with an
     * interval of 2500, a task that ran on one tick runs again three ticks later, 3000 ms on.
     */
    private static final long INTERVAL = 1000;

    private static boolean sHasInit;

    private static ScheduledFuture sSchedule;


    private GlobalTimer() {

    }

    private static synchronized void init() {
        if (!sHasInit) {
            sSchedule = SCHEDULER.scheduleAtFixedRate(TASK_BUS, INTERVAL, INTERVAL, TimeUnit.MILLISECONDS);
            sHasInit = true;
        }
    }

    private static synchronized void destroy() {
        if (sSchedule != null) {
            sSchedule.cancel(false);
            sSchedule = null;
        }
        sHasInit = false;
        TASK_INTERVAL.clear();
        TASK_LAST_RUN_TIME.clear();
    }

    /**
     * 添加定时任务
     *
     * @param runnable 任务
     * @param inteval  任务间隔时间，大于0才会添加
     */
    public static void addRunable(Runnable runnable, long inteval) {
        try {
            init();
            if (runnable != null && inteval > 0) {
                TASK_INTERVAL.put(runnable, inteval);
                // A last-run time of 0 makes the task due on the very next tick; adding the same
                // Runnable again replaces its interval and resets this.
                TASK_LAST_RUN_TIME.put(runnable, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去掉不需要执行的任务，没有任务时停止定时器
     */
    public static void removeRunable(Runnable runnable) {
        if (runnable != null) {
            try {
                TASK_INTERVAL.remove(runnable);
                TASK_LAST_RUN_TIME.remove(runnable);
                if (TASK_INTERVAL.size() == 0) {
                    destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否包含任务
     */
    public static boolean containsRunnable(Runnable runnable) {
        if (runnable != null) {
            return TASK_LAST_RUN_TIME.containsKey(runnable);
        }
        return false;
    }

    private static void oneTimerRun(long systemCurrentTime) throws Exception {
        if (TASK_INTERVAL.size() > 0) {
            Long interval;
            Long lastRunTime;
            for (Runnable run : TASK_INTERVAL.keySet()) {
                if (run != null) {
                    interval = TASK_INTERVAL.get(run);//获取当前的任务间隔
                    lastRunTime = TASK_LAST_RUN_TIME.get(run);//任务最后执行时间
                    if (interval != null && (lastRunTime == null || (systemCurrentTime - lastRunTime >= interval))) {
                        TASK_LAST_RUN_TIME.put(run, systemCurrentTime);
                        // A run still in progress does not stop the next one from being started on
                        // another pool thread.
                        EXECUTOR.execute(run);
                    }
                }
            }
        }
    }
}
