package app.draleria.bussinessutils.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog without title on a clear background, set up in chained calls: its content (a view or a
 * layout), whether a touch outside closes it, the dim behind it, its gravity and size.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BaseDialog setContent(View view) {
        setContentView(view);
        return this;
    }

    public BaseDialog setDialogView(View view) {
        return setContent(view);
    }

    public BaseDialog contentView(View view) {
        return setContent(view);
    }

    public BaseDialog contentView(int layoutRes) {
        return setContentLayout(layoutRes);
    }

    public BaseDialog setContentLayout(int layoutRes) {
        return setContent(LayoutInflater.from(getContext()).inflate(layoutRes, null));
    }

    public BaseDialog setLayoutRes(int layoutRes) {
        return setContentLayout(layoutRes);
    }

    public BaseDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog setCancelOutside(boolean cancelable) {
        return setOutsideCancelable(cancelable);
    }

    /** Whether back and a touch outside close the dialog. */
    public BaseDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
        return this;
    }

    public BaseDialog dimAmount(float amount) {
        return setDimAmount(amount);
    }

    public BaseDialog setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return this;
    }

    public BaseDialog setWindowLayoutParams(ViewGroup.LayoutParams params) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(params.width, params.height);
        }
        return this;
    }
}
