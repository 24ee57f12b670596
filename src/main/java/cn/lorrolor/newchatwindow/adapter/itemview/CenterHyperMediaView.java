/*
 * A row view that only supplies the centred web card layout; BaseView does the rest.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/** A hyper-media (web card) message across the chat's width. */
public class CenterHyperMediaView extends BaseView {

    public CenterHyperMediaView(Context context) {
        super(context);
    }

    /**
     * The adapter builds this view through this constructor, passing its shared MsgTools.
     */
    public CenterHyperMediaView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public CenterHyperMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_hypermedia_center;
    }
}
