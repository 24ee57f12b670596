/*
 * A single-method callback with no arguments, run when the close button is pressed.
 */
package cn.lorrolor.api.inf.outer;

/** Called when the chat window's close button is pressed. */
public interface OnCloseBtnClickListener {

    void OnCloseBtnClick();
}
