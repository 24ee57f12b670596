/*
 * A single-method callback in which the app returns the View to show as the card.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/** Lets the app draw its own goods card in the chat. */
public interface CustomGoodsUICallback {

    View setCustomUI();
}
