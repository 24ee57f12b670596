/*
 * Watches whether the long connection comes up and, if it has not within 60 s, falls back to a
 * loop that keeps retrying it. checkLongConnectionAvailable(true) records a start time and
 * launches a watcher that checks every 2 s. If checking is still on after 60 s, the watcher clears
 * mqttConnectionSuccess and starts the retry loop. updateReConnectStatus starts or stops that loop
 * directly. Each pass calls reTryLongConnection(true) and then sleeps an interval that grows by 60
 * s per pass.
 */
package cn.lorrolor.network.scheduleTask;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.utils.NLogger.NLogger;

/**
 * 周期任务启动短连接重试长连接
 */
public class ReConnectTask {
    private int count;
    private boolean isCheckingLongConnection;//是否检测长连接可用性
    private long tryLongInterval = 60000;
    private long checkLongConnectionAvailableStartTime = 0;//检查长连接可用性的开始时间
    private ReConnectRunnable reConnectRunnable;
    private BaseConnection baseConnection;
    private boolean isWorking;
    private CheckLongConnectionRunnable checkLongConnectionRunnable;

    public ReConnectTask(BaseConnection baseConnection) {
        this.baseConnection = baseConnection;
        checkLongConnectionRunnable = new CheckLongConnectionRunnable();
    }

    private long getTryLongConnectionInterval() {
        // count 0 gives 60 s, 1 gives 120 s, 2 gives 180 s; there is no upper bound here.
        return tryLongInterval + count * 60000;
    }

    class ReConnectRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (isWorking) {
                    long interval = getTryLongConnectionInterval();
                    NLogger.t("IMCC-恢复").i("恢复长连接执行中...interval : " + interval);
                    // The retry comes before the sleep, so the first attempt is immediate.
                    baseConnection.reTryLongConnection(true);
                    // A stop takes effect only after the current sleep ends, which may take
                    // several minutes once count has grown.
                    Thread.sleep(interval);
                    count++;
                }
                //长连接已经恢复，不执行此任务
                count = 0;
                reConnectRunnable = null;
            } catch (Exception e) {
                e.printStackTrace();
                // count is not reset on this path, so a later start resumes with the longer
                // interval.
                reConnectRunnable = null;
            }
        }
    }

    private void startReConnectTask() {
        isWorking = true;
        // If the old thread has not yet seen isWorking false, setting it true keeps that thread
        // retrying instead of starting another.
        if (reConnectRunnable != null) {
            return;
        }
        reConnectRunnable = new ReConnectRunnable();
        new Thread(reConnectRunnable).start();
    }

    private void stopReconnectTask() {
        if (null != reConnectRunnable) {
            isWorking = false;
        }
    }

    public void updateReConnectStatus(boolean isStartReconnect) {
        if (isStartReconnect) {
            //启动恢复任务
            startReConnectTask();
        } else {
            //停止恢复任务
            stopReconnectTask();
        }
    }

    public void checkLongConnectionAvailable(boolean checkStatus) {
        //连接状态前后无变化不处理
        if (isCheckingLongConnection == checkStatus) {
            return;
        }
        this.isCheckingLongConnection = checkStatus;
        //正在检测中，判断开始检测时间
        if (checkStatus) {
            checkLongConnectionAvailableStartTime = System.currentTimeMillis();
            //开启检测任务
            new Thread(checkLongConnectionRunnable).start();
        } else {
            checkLongConnectionAvailableStartTime = 0;
        }
    }

    private class CheckLongConnectionRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // A call with false before 60 s clears this flag, and the watcher exits after its
                // current 2 s sleep without starting the retry loop.
                while (isCheckingLongConnection) {
                    long currentTime = System.currentTimeMillis();
                    //超过60s没有连接上，启动短连接
                    if (currentTime - checkLongConnectionAvailableStartTime > 60000) {
                        baseConnection.mqttConnectionSuccess = false;
                        startReConnectTask();
                        // isCheckingLongConnection stays true here, so later calls with true are
                        // ignored until a call with false.
                        return;
                    }
                    Thread.sleep(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
