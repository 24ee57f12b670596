/*
 * Binds the two TextViews of a NoMoreViewHolder from its item view when constructed and clears
 * them in unbind, which may run only once for each binding.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoMoreAdapter$NoMoreViewHolder_ViewBinding implements Unbinder {
    private NoMoreAdapter.NoMoreViewHolder target;

    @UiThread
    public NoMoreAdapter$NoMoreViewHolder_ViewBinding(NoMoreAdapter.NoMoreViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view there is not
        // a TextView, so a layout lacking either view fails as soon as the holder is created.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoMoreAdapter.NoMoreViewHolder target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.company = null;
    }
}
