/*
 * Gives quick-reply code a sender: each getIns() call builds a fresh Holder whose fast field is
 * the NSDKMsgUtils singleton, which takes the chosen reply as method and params strings.
 */
package cn.lorrolor.fastresponse;

import cn.lorrolor.chatuicore.NSDKMsgUtils;

/** Quick replies: the screen of quick replies sends the chosen one through the chat's sender. */
public interface NFastResponseAPI {

    interface NFast {
        void sendFastResponse(String method, String params);
    }

    /** The sender of quick replies, reached through getIns().fast: the chat's message utility. */
    class Holder {
        public final NFast fast = NSDKMsgUtils.getInstance();
    }

    static Holder getIns() {
        return new Holder();
    }
}
