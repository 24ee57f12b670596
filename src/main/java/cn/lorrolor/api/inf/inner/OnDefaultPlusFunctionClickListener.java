/*
 * A single-method callback that receives the chosen built-in function as its name string.
 */
package cn.lorrolor.api.inf.inner;

/** Called when a built-in function of the plus panel is chosen. */
public interface OnDefaultPlusFunctionClickListener {

    void onDefaultPlusFunctionClick(String functionName);
}
