/*
 * Keeps Bubble's animation and onNext call unchanged for sent messages.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;

/** The bubble of a message the visitor sent. */
public class RightBubble extends Bubble {

    public RightBubble(Context context) {
        super(context);
    }
}
