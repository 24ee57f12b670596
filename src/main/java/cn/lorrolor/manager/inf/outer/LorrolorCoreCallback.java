/*
 * Callback with one method for a successful outcome and one carrying a numeric error code.
 */
package cn.lorrolor.manager.inf.outer;

/** The result of an SDK call such as login: success, or failure with a code. */
public interface LorrolorCoreCallback {

    void successed();

    void failed(int errorcode);
}
