// Stand-in for EasyFloat (com.lzf.easyfloat), not served: a floating view inside the activity's
// content, kept by tag, at a gravity and offset; show and hide by tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {
    public static void init(Application application, boolean isDebug) {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private static View find(Activity activity, String tag) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewWithTag(floatTag(tag));
    }

    private static String floatTag(String tag) {
        return "EasyFloat:" + (tag == null ? "default" : tag);
    }

    public static void show(Activity activity, String tag) {
        View view = find(activity, tag);
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(Activity activity, String tag) {
        View view = find(activity, tag);
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void dismiss(Activity activity, String tag) {
        View view = find(activity, tag);
        if (view != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static final class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean dragEnable = true;
        private SidePattern sidePattern = SidePattern.DEFAULT;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /**
         * Drag and side snapping are not built here: dragEnable and sidePattern are kept but
         * unused, so the float stays where gravity and offsets put it, while the library lets the
         * user drag it by default.
         */
        public void show() {
            dismiss(activity, tag);
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || layoutId == 0) return;
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            view.setTag(floatTag(tag));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            content.addView(view, lp);
            if (invokeView != null) invokeView.invoke(view);
        }
    }
}
