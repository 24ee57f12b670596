/*
 * A single-method callback that receives the chosen function as its name string.
 */
package cn.lorrolor.api.inf.outer;

/** Called when one of the app's own functions of the plus panel is chosen. */
public interface OnPlusFunctionClickListener {

    void onPlusFunctionClick(String functionName);
}
