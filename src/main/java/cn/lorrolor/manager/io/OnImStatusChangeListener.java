/*
 * Single callback pairing a connected flag with an integer lifecycle code.
 */
package cn.lorrolor.manager.io;

/** Whether the IM connection can be used, with the lifecycle state. */
public interface OnImStatusChangeListener {

    void onImStatus(boolean connect, int lifecycleStatus);
}
