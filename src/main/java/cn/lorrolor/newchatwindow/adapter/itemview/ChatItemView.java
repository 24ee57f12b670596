/*
 * Inflates whatever layout id it is given, so one class serves the system, file, picture-text,
 * picture and voice rows.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;

/** A chat message row of the given layout, for the kinds of message that have no row class of their own. */
public class ChatItemView extends BaseView {

    private int layoutId;

    public ChatItemView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        super.onCreate(context);
    }

    /** The layout is known only after the base constructor: it is inflated then. */
    @Override
    void onCreate(Context context) {
        // layoutId is 0 until the constructor sets it, so any call before then inflates nothing.
        if (layoutId != 0) {
            super.onCreate(context);
        }
    }

    @Override
    protected int initLayout() {
        return layoutId;
    }
}
