// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served.
// A picker shown in a dialog at the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, null);
            ViewGroup holder = content.findViewById(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
            if (holder == null) holder = content.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
            if (holder != null) holder.addView(wheels); else if (content instanceof ViewGroup) ((ViewGroup) content).addView(wheels);
            if (options.customListener != null) options.customListener.customLayout(content);
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            Button submit = new Button(context);
            submit.setText("确定");
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            root.addView(wheels);
            content = root;
        }
        if (options.bgColorWheel != 0) wheels.setBackgroundColor(options.bgColorWheel);
        // This stub always shows the picker in a bottom Dialog. The library by default adds it to
        // the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(options.cancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Hands the shown selection to the select listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }
}
