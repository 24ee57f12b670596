/*
 * A row view that only supplies the visitor text layout, which BaseView inflates.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/** The visitor's text message row; the chat window also keeps one out of sight for the bubble of a sent message. */
public class RightTextView extends BaseView {

    public RightTextView(Context context) {
        super(context);
    }

    /**
     * The constructor the adapter uses for sent text rows, with its shared MsgTools.
     */
    public RightTextView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public RightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_text_right;
    }
}
