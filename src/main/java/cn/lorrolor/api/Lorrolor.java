/*
 * A static entry point only: getInstance returns XNSDKUICore's instance typed as LorrolorAPI4User,
 * and the private constructor blocks instantiation.
 */
package cn.lorrolor.api;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.api.inf.LorrolorAPI4User;

/** The chat SDK's entry for the app: its one API object. */
public final class Lorrolor {

    private Lorrolor() {
    }

    public static LorrolorAPI4User getInstance() {
        return XNSDKUICore.getInstance();
    }
}
