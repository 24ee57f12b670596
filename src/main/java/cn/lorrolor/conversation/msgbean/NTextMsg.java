package cn.lorrolor.conversation.msgbean;

import android.text.TextUtils;

class NTextMsg {
    /**
     * Null or empty input becomes an empty string; anything else is returned unchanged.
     */
    public String createTextMsg(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }
}
