/*
 * Drops incoming messages whose id has already been seen, and hands the others to the router one
 * at a time on a background thread. receiveMessageAsync records each new id in a static map shared
 * by every receiver, queues the message and calls handleMsg. handleMsg starts a drain thread only
 * when none is running and the queue holds something. That thread polls until the queue is empty,
 * pausing 100 ms after each delivery, then clears isHandlingMsg and exits. start and stop have
 * empty bodies.
 */
package cn.lorrolor.network.message;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 接收IM消息
 */
public class NReceiver {

    private Queue<NIMMessage> receiveMsgQueue;

    /**
     * Static, so an id seen by any NReceiver is dropped by all of them; the key and the value are
     * both the message id, and only containsKey is read.
     */
    private static Map<String, String> msgCheckMap = new HashMap<>();

    /**
     * True while a drain thread is running; read and written only under the instance lock.
     */
    private boolean isHandlingMsg;

    private IMMessageRouter imMessageRouter;

    public NReceiver(IMMessageRouter imMessageRouter) {
        receiveMsgQueue = new ConcurrentLinkedQueue<>();
        this.imMessageRouter = imMessageRouter;
    }

    public void start() {

    }

    public void stop() {

    }

    public void receiveMessageAsync(NIMMessage message) {
        String messageid = message.getMessageid();
        // A second message with an id already in the map is never queued or routed.
        if (!msgCheckMap.containsKey(messageid)) {
            msgCheckMap.put(messageid, messageid);
            receiveMsgQueue.add(message);
            handleMsg();
        }
    }

    private void handleMsg() {
        synchronized (this) {
            // When a drain thread is already active, the message just queued is picked up by that
            // thread's loop instead.
            if (isHandlingMsg || receiveMsgQueue.isEmpty()) {
                return;
            }
            isHandlingMsg = true;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    NIMMessage message;
                    synchronized (NReceiver.this) {
                        message = receiveMsgQueue.poll();
                        if (message == null) {
                            // Cleared under the same lock that handleMsg checks, so a message added
                            // after the last poll starts a new drain thread.
                            isHandlingMsg = false;
                            return;
                        }
                    }
                    // A RuntimeException from the router is printed and the loop moves on, so one
                    // bad message does not end the drain.
                    try {
                        imMessageRouter.receive(message);
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }
}
