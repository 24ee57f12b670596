/*
 * Abstract RelativeLayout base for chat message item views. Every constructor funnels into
 * onCreate, which applies the screen density to the host Activity, inflates the subclass layout
 * from initLayout into this view, tags the view with that layout id and fetches the shared
 * GlobalUtil. Subclasses supply only the layout id and may override onCreate, calling super first;
 * a BaseHolder can be attached through the getter and setter.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemholder.BaseHolder;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.XNScreenTool;

public abstract class BaseView extends RelativeLayout {

    private Context context;
    private MsgTools msgTools;
    private GlobalUtil globalUtil;
    private BaseHolder baseHolder;

    public BaseView(Context context) {
        super(context);
        onCreate(context);
    }

    BaseView(Context context, MsgTools msgTools) {
        super(context);
        this.msgTools = msgTools;
        onCreate(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);

    }

    /**
     * Runs inside the BaseView constructor, before any subclass field is assigned, so initLayout
     * must not depend on subclass fields; the context must be an Activity or the cast throws.
     */
    void onCreate(Context context) {
        this.context = context;
        Activity activity = ((Activity) context);
        XNScreenTool.setCustomDensity(activity, activity.getApplication());
        LayoutInflater.from(context).inflate(initLayout(), this);
        setTag(initLayout());
        globalUtil = GlobalUtilFactory.getGlobalUtil();
    }

    /**
     * baseholder
     */
    public BaseHolder getBaseHolder() {
        return baseHolder;
    }

    public void setBaseHolder(BaseHolder baseHolder) {
        this.baseHolder = baseHolder;
    }

    /**
     * 子类布局
     */
    protected abstract int initLayout();
}
