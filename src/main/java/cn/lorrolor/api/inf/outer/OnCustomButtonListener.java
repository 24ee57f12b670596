/*
 * The app answers three questions: whether to hide the exit button, which image resource the
 * button uses, and what its click handler is.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/** An extra button of the app's in the chat window's title bar. */
public interface OnCustomButtonListener {

    boolean isHideExitButton();

    int setButtonSrc();

    View.OnClickListener setOnButtonClickListener();
}
