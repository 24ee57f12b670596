/*
 * Chat item view bound to the left-hand video message layout: each constructor defers to BaseView,
 * which inflates the layout from initLayout during construction, and the onCreate override only
 * runs the base setup.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

public class LeftVideoView extends BaseView {

    public LeftVideoView(Context context) {
        super(context);
    }

    public LeftVideoView(Context context, MsgTools msgTools) {
        super(context, msgTools);
    }

    public LeftVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayout() {
        // Called from the BaseView constructor, so it must return a constant.
        return R.layout.nt_chatting_item_msg_video_left;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

    }
}
