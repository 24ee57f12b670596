/*
 * Binds the single "more" text view of an EatTitleAdapter.EatTitleViewHolder from the inflated
 * title row; unbind clears that reference once and throws if it is called again.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EatTitleAdapter$EatTitleViewHolder_ViewBinding implements Unbinder {
    private EatTitleAdapter.EatTitleViewHolder target;

    @UiThread
    public EatTitleAdapter$EatTitleViewHolder_ViewBinding(EatTitleAdapter.EatTitleViewHolder target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no view with this id or that view is not a
        // TextView.
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EatTitleAdapter.EatTitleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.more = null;
    }
}
