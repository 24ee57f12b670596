/*
 * Abstract RelativeLayout base for chat item views that keeps an optional MsgTools and a
 * BaseHolder reachable through its getter and setter. Only the single-argument constructor stores
 * the context and runs onCreate, which applies the screen density and fetches the shared
 * GlobalUtil. The other three constructors only call the superclass, and the MsgTools one also
 * stores msgTools.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.XNScreenTool;

public abstract class BaseCustomView extends RelativeLayout {

    public BaseCustomView(Context context) {
        super(context);
        this.context = context;
        onCreate(context);
    }

    private GlobalUtil globalUtil;
    private MsgTools msgTools;
    private Context context;
    private BaseHolder baseHolder;

    public BaseCustomView(Context context, MsgTools msgTools) {
        super(context);
        this.msgTools = msgTools;
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Casts the context to Activity, so the single-argument constructor needs an Activity context
     * or it throws ClassCastException.
     */
    private void onCreate(Context context) {
        Activity activity = ((Activity) context);
        XNScreenTool.setCustomDensity(activity, activity.getApplication());
        globalUtil = GlobalUtilFactory.getGlobalUtil();
    }

    public BaseHolder getBaseHolder() {
        return baseHolder;
    }

    public void setBaseHolder(BaseHolder baseHolder) {
        this.baseHolder = baseHolder;
    }
}
