/*
 * A single-method callback with no arguments; the implementer closes its chat window.
 */
package cn.lorrolor.chatuicore;

/** Asks the open chat window to close. */
public interface NotifyCloseChatActivity {

    void onNotifyCloseChatActivity();
}
