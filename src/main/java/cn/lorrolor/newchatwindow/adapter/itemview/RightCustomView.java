package cn.lorrolor.newchatwindow.adapter.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.lorrolor.newchatwindow.adapter.MsgTools;

import com.lorrolor.xnchatui.R;

/**
 * 消息额外处理
 */

public class RightCustomView extends BaseView {
    private Context mContext;
    private int viewid;

    public RightCustomView(Context context) {
        super(context);
        // Set after super returns, so mContext is null in onCreate.
        mContext = context;
    }

    public RightCustomView(Context context, MsgTools msgTools) {
        super(context, msgTools);
        mContext = context;
    }

    public RightCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RightCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Inflates with a null parent, so the returned view is not attached and its root layout params
     * are dropped; it reads mContext, which each constructor sets.
     */
    public View initLayout(int viewid) {
        this.viewid = viewid;
        return LayoutInflater.from(mContext).inflate(viewid, null);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

    }

    @Override
    protected int initLayout() {
        return R.layout.nt_chatting_item_msg_custom_right;
    }

}
