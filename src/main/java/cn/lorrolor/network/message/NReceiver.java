package cn.lorrolor.network.message;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 接收IM消息
 */
public class NReceiver {

    /**
     * Filled by receiveMessageAsync and drained one message at a time by the worker thread that
     * handleMsg starts.
     */
    private Queue<NIMMessage> receiveMsgQueue;

    /**
     * Static, so a message id seen by any receiver is dropped by every receiver; entries are never
     * removed, so the map grows with each distinct id.
     */
    private static Map<String, String> msgCheckMap = new HashMap<>();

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
        // Duplicate ids are ignored, so a message delivered over both the long connection and a
        // pull reaches the router only once.
        if (!msgCheckMap.containsKey(messageid)) {
            msgCheckMap.put(messageid, messageid);
            receiveMsgQueue.add(message);
            handleMsg();
        }
    }

    private void handleMsg() {
        // Only one drain thread should run at a time; a new message queued while it runs is picked
        // up by the same loop.
        if (isHandlingMsg) {
            return;
        }
        if (receiveMsgQueue.size() > 0) {
            isHandlingMsg = true;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                while (receiveMsgQueue.size() > 0) {
                    NIMMessage message = receiveMsgQueue.poll();
                    try {
                        imMessageRouter.receive(message);
                        // Pauses 100 ms between messages, so a batch of ten takes at least one
                        // second to deliver.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared only after the queue looks empty, so a message added right after the
                // last poll waits for the next receiveMessageAsync call.
                isHandlingMsg = false;
            }
        };
        new Thread(runnable).start();
    }
}
