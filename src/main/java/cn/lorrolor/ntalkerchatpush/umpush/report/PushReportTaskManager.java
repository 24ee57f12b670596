/*
 * Schedules the push status report on one background thread and retries it after failures.
 * report(status, delay) cancels any pending attempt and schedules a PushReporter. When that
 * reporter finishes, it calls handleResult, which reads the task's outcome on a pool thread.
 * Success clears all state. A failure while the network is up retries a copy about 10 seconds
 * after the last attempt began, until 120 seconds have passed since the request was first made. A
 * failure while offline stores a copy that onNetStatusChanged replays once the network reconnects.
 * All state lives in static fields shared by these paths.
 */
package cn.lorrolor.ntalkerchatpush.umpush.report;

import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.NetworkNotifier;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 推送上报任务管理类
 */
public class PushReportTaskManager implements PushReport, NetworkNotifier.OnNetStatusChangeListener {

    /**
     * 任务的调度器
     */
    private static final ScheduledExecutorService mScheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Future of the most recently scheduled attempt, read by sResultHandler.
     */
    private static Future<PushReportInfo> sReportTask;
    /**
     * Reporter of the request in progress; null means there is nothing to retry.
     */
    private static PushReporter sReportTarget;
    /**
     * Copy of a request that failed while offline, waiting for the network to come back.
     */
    private static PushReporter mNetErrorReportTarget;

    /**
     * Acts only on a task that is already done, so get() here does not block.
     */
    private static final Runnable sResultHandler = new Runnable() {

        @Override
        public void run() {
            if (sReportTask != null && sReportTask.isDone()) {
                try {
                    final PushReportInfo reportInfo = sReportTask.get();
                    handleReportResult(reportInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    // get() wraps what call() threw; any other failure is retried with a previous
                    // duration of 0, which gives the full 10000 ms delay.
                    if (!(e.getCause() instanceof ReportConditionInvalidException)) { // 上报条件无效时不重试
                        if (sReportTarget != null) {
                            handleReportFailed(0L);
                        }
                    }
                }
            }
        }
    };

    private PushReportTaskManager() {}

    /**
     * The instance is created once, by class initialization on the first getInstance call.
     */
    private static class Holder {
        private static PushReportTaskManager sInstance = new PushReportTaskManager();
    }

    public static PushReportTaskManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * 上报开启 or 关闭推送
     *
     * @param status           开启为1, 其他为关闭
     * @param initialDelayTime 初始延时多长时间后开始执行上报推送状态的任务
     */
    public static void report(int status, long initialDelayTime) {
        // A new status replaces any pending or cached report, so only the latest on/off request is
        // sent.
        clearReports();

        // This start time is kept by every copy, so the 120 s retry window counts from the first
        // request.
        PushReporter reporter = new PushReporter(status, System.currentTimeMillis());
        report(reporter, initialDelayTime);
    }

    private static void clearReports() {
        if (sReportTask != null) {
            // cancel(false) does not interrupt a post that is already running.
            sReportTask.cancel(false);
        }
        sReportTarget = null;
        mNetErrorReportTarget = null;
    }

    static void handleResult() {
        // The outcome is read on a pool thread rather than on the single scheduler thread.
        NtThreadPools.getInstance().getThread().execute(sResultHandler);
    }

    @Override
    public void onNetStatusChanged(boolean connected) {
        if (connected) {
            NLogger.t("推送").i("网络连接恢复");
            if (mNetErrorReportTarget != null) {
                NLogger.t("推送").i("存在已缓存上报任务, 上报" + ((mNetErrorReportTarget.getStatus() == 1) ? "开启" : "关闭") + "推送任务");
                // Replayed at once; it becomes the current target, so a further failure follows
                // the usual retry rules.
                report(mNetErrorReportTarget, 0);
            }
        }
    }

    /**
     * 开始执行推送上报任务
     *
     * @param reportTarget     上报任务的执行目标实例
     * @param initialDelayTime 初始延时多长时间后开始执行上报推送状态的任务
     */
    private static void report(PushReporter reportTarget, long initialDelayTime) {
        sReportTarget = reportTarget;
        sReportTask = mScheduler.schedule(reportTarget, initialDelayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * 处理上报结果
     *
     * @param reportInfo 上报信息
     */
    private static void handleReportResult(PushReportInfo reportInfo) {
        // A null result (no server address or no token) ends here with no retry and no cache.
        if (reportInfo != null) {
            if (reportInfo.success) { // 上报成功
                if (reportInfo.status == 1) {
                    NLogger.t("推送").i("上报开启推送成功");
                } else {
                    NLogger.t("推送").i("上报关闭推送成功");
                }
                clearReports();
            } else { // 上报失败
                long lastDuration = reportInfo.duration;
                handleReportFailed(lastDuration);
            }
        }
    }

    /**
     * 处理上报失败的情况
     *
     * @param lastDuration 上一次上报耗时
     */
    private static void handleReportFailed(long lastDuration) {
        if (sReportTarget != null) {
            NLogger.t("推送").i("上报" + ((sReportTarget.getStatus() == 1) ? "开启" : "关闭") + "推送失败");
            if (NetworkNotifier.hasConnected()) { // 有网络时, 未超时则重新上报
                // Example: a request started at T and failing at T+30 s retries; a failure at
                // T+125 s is abandoned.
                if (Math.abs(System.currentTimeMillis() - sReportTarget.getStartTimeMillis()) < 120000L) {
                    NLogger.t("推送").i("有网络连接, 未超过重试超时, 默认延时后重试上报");
                    // The delay is the remainder of 10 s after the last call's duration, e.g. 3000
                    // ms gives 7000 ms, and 12000 ms gives 0.
                    long initialDelay = Math.max(10000L - lastDuration, 0);
                    report(sReportTarget.copy(), initialDelay);
                } else {
                    NLogger.t("推送").i("有网络连接, 已超过重试超时, 放弃上报");
                }
            } else { // 无网络时, 缓存上报任务
                NLogger.t("推送").i("无网络连接, 缓存本次上报" + ((sReportTarget.getStatus() == 1) ? "开启" : "关闭") + "推送任务");
                // The copy keeps the original start time, so if the replay fails it is retried
                // only while still within 120 s of that start.
                mNetErrorReportTarget = sReportTarget.copy();
            }
        }
    }

}
