/*
 * Connects DecorationTextView's name and tag fields to the views with ids name and tag in its
 * inflated layout, and releases them in unbind.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationTextView_ViewBinding implements Unbinder {
    private DecorationTextView target;

    @UiThread
    public DecorationTextView_ViewBinding(DecorationTextView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, and names the
        // field in the message.
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.name, "field 'commodityName'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationTextView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commodityName = null;
        target.tag = null;
    }
}
