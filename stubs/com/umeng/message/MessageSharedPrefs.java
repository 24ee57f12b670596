// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
package com.umeng.message;

import android.content.Context;

public class MessageSharedPrefs {
    private static final MessageSharedPrefs INSTANCE = new MessageSharedPrefs();
    private boolean enabled;

    public static MessageSharedPrefs getInstance(Context context) {
        return INSTANCE;
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getIsEnabled() {
        return enabled;
    }
}
