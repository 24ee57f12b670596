/*
 * A single-method callback with no arguments, run when the back button is pressed.
 */
package cn.lorrolor.api.inf.outer;

/** Called when the chat window's back button is pressed. */
public interface OnBackBtnClickListener {

    void OnBackBtnClick();
}
