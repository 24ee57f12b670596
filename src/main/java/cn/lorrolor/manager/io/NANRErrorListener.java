/*
 * Single-method hook invoked, with no arguments, when an unresponsive state is detected.
 */
package cn.lorrolor.manager.io;

/** Called when the app stopped answering. */
public interface NANRErrorListener {

    void handleAnrError();
}
