/*
 * Sends outgoing messages through the router either from a queue drained by whatever thread runs
 * run(), or directly on a pool thread. All coordination uses one static lock object shared by
 * every NSender. sendMessage appends under the lock and notifies; run polls, waits when the queue
 * is empty, sends, then waits up to 100 ms before polling again. isConnected starts false, so run
 * leaves its loop on the first pass unless start was called first; stop clears the flag and
 * notifies so a waiting run wakes and exits. sendMessageAsync skips the queue entirely.
 */
package cn.lorrolor.network.message;

import cn.lorrolor.network.utils.NIMThreadPool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 发送IM消息
 */

public class NSender implements Runnable {

    private Queue<NIMMessage> sendMsgQueue;

    /**
     * Static, so a notify from any instance wakes waiters of every instance.
     */
    private static final byte[] lock = new byte[0];
    private boolean isConnected;
    private IMMessageRouter imMessageRouter;

    public NSender(IMMessageRouter imMessageRouter) {
        sendMsgQueue = new ConcurrentLinkedQueue<>();
        this.imMessageRouter = imMessageRouter;
    }

    public void start() {
        isConnected = true;
    }

    public void stop() {
        synchronized (lock) {
            isConnected = false;
            lock.notifyAll();
        }
    }

    /**
     * 外层线程的调用接口，接收到消息后放入消息队列，然后通知内层线程有消息进来
     */
    public void sendMessage(NIMMessage message) {
        synchronized (lock) {
            sendMsgQueue.add(message);
            if (sendMsgQueue.size() != 0) {
                try {
                    lock.notifyAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 内层线程运行的业务逻辑
     */
    @Override
    public void run() {
        while (true) {
            synchronized (lock) {
                try {
                    NIMMessage message = sendMsgQueue.poll();
                    // The exit condition is checked under the lock on every pass, after the poll.
                    if (!isConnected) {
                        break;
                    }
                    if (message == null) {
                        // wait releases the lock until sendMessage or stop notifies; message is
                        // still null afterwards, so nothing is sent this pass and the new message
                        // is polled on the next one, after the 100 ms wait below.
                        lock.wait();
                    }
                    if (message != null) {
                        //发送
                        imMessageRouter.sendMsg(message);
                    }
                    // Releases the lock for up to 100 ms, which spaces sends out; a notify ends
                    // the wait early.
                    lock.wait(100);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void sendMessageAsync(final NIMMessage message) {
        if (message != null) {
            NIMThreadPool.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    imMessageRouter.sendMsg(message);
                }
            });
        }
    }
}
