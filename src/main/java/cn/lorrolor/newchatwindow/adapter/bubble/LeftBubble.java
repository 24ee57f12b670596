/*
 * Adds a global running flag around Bubble's animation. setText sets the flag and empties the
 * visible row, and onEnd clears it before the row is told to show its text.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.content.Context;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.utils.entity.NMsg;

/**
 * The bubble of a new agent text: the text is first laid out in the chat window's hidden
 * template row, whose new size starts the animation; one bubble runs at a time.
 */
public class LeftBubble extends Bubble {

    /** A left bubble is running: others show their text at once meanwhile. */
    public static boolean isRunning;

    public LeftBubble(Context context) {
        super(context);
    }

    /** Lays the message out in the template row; the row's layout change then starts the animation. */
    public void setText(MsgTools msgTools, LeftTextHolder template, NMsg msg, int leftOrRight, TextView target) {
        isRunning = true;
        target.setText("");
        msgTools.setTextContent(template, msg, leftOrRight);
    }

    @Override
    protected void onEnd() {
        // Cleared before onNext so the listener already sees no bubble running.
        isRunning = false;
        super.onEnd();
    }
}
