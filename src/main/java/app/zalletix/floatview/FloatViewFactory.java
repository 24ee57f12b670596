/*
 * Maps a view type constant to a new proxy attached to the given parent; any type other than
 * SHARE_EARN yields null.
 */
package app.zalletix.floatview;

import android.view.ViewGroup;

public class FloatViewFactory {

    public static final int SHARE_EARN = 1;

    public static FloatViewProxy createProxy(int viewType, ViewGroup parentView) {
        FloatViewProxy floatViewProxy = null;
        switch (viewType) {
            case SHARE_EARN:
                floatViewProxy = new ShareEarnProxy(parentView);
                break;
        }
        return floatViewProxy;
    }
}
