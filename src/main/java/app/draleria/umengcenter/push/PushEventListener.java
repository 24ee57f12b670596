/*
 * Receives each push message before its notification is built.
 */
package app.draleria.umengcenter.push;

import com.umeng.message.entity.UMessage;

public interface PushEventListener {
    public void pushEvent(UMessage message);
}
