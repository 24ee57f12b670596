/*
 * A single-method callback in which an event string names the page to open.
 */
package cn.lorrolor.api.inf.outer;

/** Called when a hyper-media message opens a page of the app. */
public interface OnHyperPageListener {

    void OnOpenHyperPage(String event);
}
