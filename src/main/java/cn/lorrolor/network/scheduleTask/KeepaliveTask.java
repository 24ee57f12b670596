/*
 * Runs a background thread that wakes every 20 s and sends a keepalive through the connection once
 * more than 90 s have passed since the last one it sent. startKeepalive sets isWorking and starts
 * a thread only when none is recorded. stopKeepalive clears the flag, and the thread clears
 * kaliveRunnable only after its loop ends. A restart before that point therefore keeps the
 * existing thread running instead of starting a new one.
 */
package cn.lorrolor.network.scheduleTask;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.utils.NLogger.NLogger;

public class KeepaliveTask {
    private boolean isWorking;
    private KaliveRunnable kaliveRunnable;
    private long lastExcuteTime;
    private BaseConnection baseConnection;

    public KeepaliveTask(BaseConnection baseConnection) {
        this.baseConnection = baseConnection;
    }

    public void stopKeepalive() {
        if (null != kaliveRunnable) {
            isWorking = false;
            NLogger.t("IMCC-keepalive").i("keepalive task is stop!!!");
        }
    }

    public void startKeepalive() {
        isWorking = true;
        if (null != kaliveRunnable) {
            return;
        }
        kaliveRunnable = new KaliveRunnable();
        new Thread(kaliveRunnable).start();
    }

    //发送保活消息
    private void sendKalive() {
        baseConnection.sendKalive();
    }

    class KaliveRunnable implements Runnable {
        @Override
        public void run() {
            try {
                while (isWorking) {
                    Thread.sleep(20000);
                    long currentTime = System.currentTimeMillis();
                    //大于90s没有进行心跳
                    if (currentTime - lastExcuteTime > 90000) {
                        lastExcuteTime = currentTime;
                        sendKalive();
                    }
                }
                kaliveRunnable = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
