/*
 * Process-wide registry that passes address change events to listeners. Callers add and remove
 * listeners, and onAddressChange hands each event to every registered listener in the order they
 * were added.
 */
package app.zalletix.proxy;

import app.zalletix.zpage.address.AddressSearchEvent;

import java.util.ArrayList;
import java.util.List;

public class AddressProxy {
    private static volatile AddressProxy instance;
    private List<OnAddressChangeListener> mList;

    public static AddressProxy getInstance() {
        // Double-checked locking. The volatile field makes the instance written inside the lock
        // visible to threads that read it outside the lock.
        if (instance == null) {
            synchronized (AddressProxy.class) {
                if (instance == null) {
                    instance = new AddressProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 添加地址变更监听事件
     */
    public void setOnAddressChangeListener(OnAddressChangeListener l) {
        if (l != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            // A listener that is already present is not added again, so it is notified once per
            // event.
            if (!mList.contains(l)) {
                mList.add(l);
            }
        }
    }

    /**
     * 移除地址变更监听事件
     */
    public void removeAddressChangeListener(OnAddressChangeListener l) {
        if (l != null && mList != null && mList.contains(l)) {
            mList.remove(l);
        }
    }

    /**
     * 地址变更事件传递
     */
    public void onAddressChange(AddressSearchEvent.AddressChangeEvent addressChangeEvent) {
        for (int i = 0; mList != null && i < mList.size(); i++) {
            mList.get(i).OnAddressChange(addressChangeEvent);
        }
    }

    public interface OnAddressChangeListener {
        void OnAddressChange(AddressSearchEvent.AddressChangeEvent addressChangeEvent);
    }

    /**
     * 释放资源
     */
    public void clear() {
        // Drops every listener. A later registration starts a new list.
        mList = null;
    }

}
