/*
 * Listener receiving connection changes with a lifecycle code, raw string messages and an offline
 * event.
 */
package cn.lorrolor.manager.io;

/** The agent side's listener: connection state, messages, going offline. */
public interface NWaiterListener {

    void onIMConnectStatus(boolean connect, int lifecycleStatus);

    void onReceiveMsg(String message);

    void clientOffline();
}
