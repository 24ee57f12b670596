/*
 * A row view that only supplies the typing preview layout, which BaseView inflates.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/** The preview of what the agent is typing. */
public class LeftPreviewView extends BaseView {

    public LeftPreviewView(Context context) {
        super(context);
    }

    /**
     * Used by the adapter for the preview row, with its shared MsgTools.
     */
    public LeftPreviewView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_preview_left;
    }
}
