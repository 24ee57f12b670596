/*
 * Single callback reporting an account's IM login state as an integer status code.
 */
package cn.lorrolor.manager.io;

/** The IM login state of an account. */
public interface OnIMCallback {

    void onLoginStatus(String account, int status);
}
