/*
 * A row view that only supplies the agent's web card layout; BaseView does the rest.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/** The agent's hyper-media (web card) message row. */
public class LeftHyperMediaView extends BaseView {

    public LeftHyperMediaView(Context context) {
        super(context);
    }

    /**
     * The constructor the adapter uses, passing its shared MsgTools.
     */
    public LeftHyperMediaView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftHyperMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_hypermedia_left;
    }
}
