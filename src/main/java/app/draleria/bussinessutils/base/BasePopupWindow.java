/*
 * Inflates a layout resource into a full-width, wrap-content pop-up window that takes focus, with
 * an optional animation, and then runs the view and event hooks from inside the constructor.
 * Subclasses override initView, initListener and initEvent, which therefore run before any
 * subclass field initializers or constructor body. Before showing the pop-up, callers pass the
 * activity to beforeShow. It sets that window's alpha to 0.3 and installs a dismiss listener that
 * sets the alpha back to 1.
 */
package app.draleria.bussinessutils.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    public LayoutInflater inflater;
    public View            contentView;
    public Context context;
    /** The names pop-ups of the other version use for the context and the content view. */
    protected Context mContext;
    protected View mContentView;

    public BasePopupWindow(Context context, int resource, int animStyle) {
        this(context, resource, animStyle, true);
    }

    public BasePopupWindow(Context context, int resource, int animStyle, boolean attachRoot) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = new LinearLayout(context);
        // With attachRoot true, inflate returns the wrapping LinearLayout, so the pop-up shows
        // that layout with the resource inside it; with false it returns the resource's own root,
        // sized by LinearLayout layout params.
        contentView = inflater.inflate(resource, layout, attachRoot);
        mContext = context;
        mContentView = contentView;
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animStyle != 0) {
            setAnimationStyle(animStyle);
        }
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes only ACTION_OUTSIDE events before the pop-up's default
                // handling; every other touch returns false and reaches the content.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        initViews();
        initEvents();
    }

    /**
     * 初始化界面控件
     */
    public void initViews() {
        initView();
    }


    /**
     * 初始化界面控件的事件
     */
    public void initEvents() {
        initListener();
        initEvent();
    }

    /** Hooks of the pop-ups of the other version, run by initViews and initEvents. */
    public void initView() {
    }

    public void initListener() {
    }

    public void initEvent() {
    }

    /** Keeps the activity the pop-up is shown over as its context. */
    public void initActivity(Activity activity) {
        // Only mContext is replaced; the public context field keeps the constructor's value.
        mContext = activity;
    }

    /** Dims the activity while the pop-up shows and restores it when the pop-up closes. */
    public void beforeShow(Activity activity) {
        lightOff(activity);
        // This replaces any dismiss listener set earlier, and a later
        // setOnDismissListener(OnDismissListener) call would drop the alpha restore.
        setOnDismissListener(activity);
    }

    public void lightOff(Activity activity) {
        dimBackground(activity);
    }

    public void setOnDismissListener(Activity activity) {
        restoreAlphaOnDismiss(activity);
    }

    public void restoreAlphaOnDismiss(final Activity activity) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0F;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    public void dimBackground(Activity activity) {
        setBackgroundAlpha(activity, 0.3f);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND stays on the window after dismiss; the restore listener resets only the
        // alpha.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
