/*
 * A row view that only supplies the agent text layout, which BaseView inflates.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/** The agent's text message row; the chat window also keeps one out of sight to measure a new message for its growing bubble. */
public class LeftTextView extends BaseView {

    public LeftTextView(Context context) {
        super(context);
    }

    /**
     * The adapter's constructor for agent text rows, sharing its MsgTools.
     */
    public LeftTextView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_text_left;
    }
}
