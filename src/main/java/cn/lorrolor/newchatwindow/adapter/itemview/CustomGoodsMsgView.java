/*
 * Chat item view for the custom goods message layout: each constructor passes straight to
 * BaseView, which inflates the layout returned by initLayout, and the onCreate override adds
 * nothing beyond the base setup.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

public class CustomGoodsMsgView extends BaseView {
    public CustomGoodsMsgView(Context context) {
        super(context);
    }

    public CustomGoodsMsgView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public CustomGoodsMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGoodsMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayout() {
        // Read during the BaseView constructor, so it returns a constant rather than anything set
        // on this instance.
        return R.layout.nt_chatting_item_msg_customgoods;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }
}
