/*
 * A single-method callback that receives the address to open as a string.
 */
package cn.lorrolor.api.inf.outer;

/** Called when a hyper-media message opens an address. */
public interface OnHyperUrlListener {

    void OnOpenHyperUrl(String url);
}
