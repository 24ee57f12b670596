/*
 * Drives the IM connection through four numbered states. setImStatus stores the new state, runs
 * that state's action, then reports the state to listeners through NImLifecycleManager. States 0
 * and 2 only cancel a pending decay task. State 1 cancels it and starts an automatic IM login on a
 * thread pool. State 3 schedules a disconnect after sDecayDelay milliseconds on a single-thread
 * scheduler. The future, reset flag and delay are static state shared across calls, so
 * setDecayDelay and setDecayReset must be called before entering state 3 to affect that entry.
 */
package cn.lorrolor.imfsm;

import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * IM生命周期的有限状态机
 */
class NImLifecycleFsm implements NImLifecycleStatus {

    /**
     * Defaults to 0, so the first transition is logged as leaving state 0.
     */
    private static int sCurrentImLifecycleStatus;

    // 使用的一个定时任务轮询对象
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    // 保存未执行的 清理任务
    private static volatile ScheduledFuture sDecayFuture;

    // 标记是否需要重置定时器任务
    private static boolean sDecayReset;

    // 清理延时
    private static long sDecayDelay;

    /**
     * Every member is static, so the class is never instantiated.
     */
    private NImLifecycleFsm() {

    }

    /**
     * 迁移到新的IM生命周期状态
     */
    // 包私有
    static void setImStatus(int newImLifecycleStatus) {
        NLogger.t("IM生命周期").i("新的IM状态迁移请求, 迁移路径: ["
                + NImLifecycleStatus.Helper.name(sCurrentImLifecycleStatus)
                + "] -> ["
                + NImLifecycleStatus.Helper.name(newImLifecycleStatus)
                + "]"
        );

        // The field must be written before updateStatusChanged, because the switch reads the field
        // and not the argument.
        sCurrentImLifecycleStatus = newImLifecycleStatus;

        // 状态变化处理, 状态机
        NImLifecycleFsm.updateStatusChanged();

        // 上层监听更新
        NImLifecycleManager.notifyImStatusUpdate(sCurrentImLifecycleStatus);
    }

    static int getImLifecycleStatus() {
        return sCurrentImLifecycleStatus;
    }

    static void setDecayDelay(long decayDelay) {
        sDecayDelay = decayDelay;
    }

    static void setDecayReset(boolean decayReset) {
        sDecayReset = decayReset;
    }

    /**
     * 根据当前状态执行对应的操作
     */
    private static void updateStatusChanged() {
        // A value outside 0 to 3 matches no case, so nothing runs, but it is still stored and
        // reported to listeners.
        switch (sCurrentImLifecycleStatus) {
            case 0:
                NImLifecycleFsm.onIdle();
                break;
            case 1:
                NImLifecycleFsm.onEstablish();
                break;
            case 2:
                NImLifecycleFsm.onKeep();
                break;
            case 3:
                NImLifecycleFsm.onDecay();
                break;
        }
    }

    /**
     * [闲置状态]</br>
     * 处于 [空闲] 状态, IM什么都不做, 清理定时器任务
     */
    private static void onIdle() {
        NLogger.t("IM生命周期").i("IM状态 [闲置], 不做操作 ");
        clearDecayTask();
    }

    /**
     * [建立状态]</br>
     * 启动IM, 清理定时任务
     */
    private static void onEstablish() {
        NLogger.t("IM生命周期").i("IM状态 [建立], 连接IM");
        clearDecayTask();
        // 在线程池中执行连接任务
        NtThreadPools.getInstance().getThread().execute(IM_CONNECT_TRIGGER);
    }

    /**
     * [保持状态]</br>
     * 不做关于IM的任何操作, 只清理定时器任务
     */
    private static void onKeep() {
        NLogger.t("IM生命周期").i("IM状态 [保持]");
        clearDecayTask();
    }

    /**
     * [清理状态]</br>
     * 不做关于IM的任何操作, 但此后启动一个定时任务, 准备关闭IM连接
     */
    private static void onDecay() {

        // 没有设置延时则不做操作
        if (sDecayDelay <= 0L) {
            // A delay of zero or less leaves any existing decay task as it is, so entering state 3
            // then schedules nothing new.
            return ;
        }

        // 首次通知
        if (sDecayFuture == null) {
            sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);
            return ;
        }

        // 需要重置
        if (sDecayReset) {
            // 清空和重置
            sDecayReset = false;
            // The reset flag is used up here, so a later state-3 entry without another
            // setDecayReset(true) can only keep or shorten the running timer.
            clearDecayTask();

            // 创建新任务
            sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);
            return ;
        }

        // 当前无需重置, 对比是否需要缩短
        else {

            NLogger.t("IM生命周期").i("无需重置衰减计时");

            // 当前任务的剩余计时
            long progressDecay = sDecayFuture.getDelay(TimeUnit.MILLISECONDS);

            NLogger.t("IM生命周期").i("当前衰减任务剩余计时: " + progressDecay + "毫秒");

            // 剩余计时比新计时长, 则缩短为新计时
            if (progressDecay > sDecayDelay) {

                // The timer is only ever shortened. For example, with 30000 ms remaining and a new
                // delay of 10000 ms, the task is rescheduled to 10000 ms; with 5000 ms remaining,
                // the old task stays and fires first.
                NLogger.t("IM生命周期").i("当前衰减任务剩余计时 > 新衰减任务计时, 缩短为新计时时间: " + sDecayDelay + "毫秒");

                clearDecayTask();
                sDecayFuture = SCHEDULER.schedule(IM_DECAY_TASK, sDecayDelay, TimeUnit.MILLISECONDS);

            }
            else {
                NLogger.t("IM生命周期").i("当前衰减任务剩余计时 <= 新衰减任务计时, 不做操作");

            }
        }

    }

    /**
     * 去除定时执行任务
     */
    private static synchronized void clearDecayTask() {

        if (sDecayFuture == null) {
            return ;
        }

        if (sDecayFuture != null) {

            NLogger.t("IM生命周期").i("当前存在衰减任务, 移除");

            // cancel(false) does not interrupt a task that is already running, so a disconnect in
            // progress still completes.
            sDecayFuture.cancel(false);

            sDecayFuture = null;
        }
    }

    // IM生命周期衰减任务
    private static final Runnable IM_DECAY_TASK = new Runnable() {

        @Override
        public void run() {

            NLogger.t("IM生命周期").i("衰减计时结束, 释放IM连接");

            NIMManager.getInstance().disconnectXNIMCC();

            NLogger.t("IM生命周期").i("衰减任务清空");

            // Clearing the future after it fires makes the next state-3 entry schedule a fresh
            // task. Otherwise it would read the negative remaining delay of a finished task and
            // schedule nothing.
            clearDecayTask();
        }
    };

    // IM连接任务
    private static final Runnable IM_CONNECT_TRIGGER = new Runnable() {

        @Override
        public void run() {

            NLogger.t("IM生命周期").i("创建IM连接");

            SDKCoreManager.getInstance().autoLoginIM(255);
        }
    };
}
