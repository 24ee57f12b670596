/*
 * Connects an EatAdapter.EmptyViewHolder to its empty-state row. The constructor finds the image,
 * the text and the parent layout in the source view and stores them in the holder. unbind clears
 * the holder's fields and refuses to run twice.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the empty-state views; parent is looked up under the app.zalletix R class, while the
 * other ids come from the imported R.
 */
public class EatAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private EatAdapter.EmptyViewHolder target;

    @UiThread
    public EatAdapter$EmptyViewHolder_ViewBinding(EatAdapter.EmptyViewHolder target, View source) {
        this.target = target;

        // Binding fails with an exception if the layout lacks the id or the view found has another
        // type.
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EatAdapter.EmptyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated unbind throws rather than clearing
        // again.
        this.target = null;

        target.ivEmpty = null;
        target.tvEmpty = null;
        target.parent = null;
    }
}
