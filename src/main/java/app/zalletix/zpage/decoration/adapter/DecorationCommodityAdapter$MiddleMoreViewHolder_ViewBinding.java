/*
 * Binds the ConstraintLayout with id commodityMiddleMore from the item view into
 * MiddleMoreViewHolder and clears that field in unbind. If the view is absent, or is not a
 * ConstraintLayout or a subclass of it, the constructor throws IllegalStateException naming the
 * field.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding implements Unbinder {

    private DecorationCommodityAdapter.MiddleMoreViewHolder target;

    @UiThread
    public DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding(DecorationCommodityAdapter.MiddleMoreViewHolder target, View source) {
        this.target = target;

        // The field name and the layout id match; the id is taken from app.zalletix.R.
        target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the holder and then drops the stored reference before the field is cleared. A
        // second unbind therefore sees null and throws IllegalStateException.
        DecorationCommodityAdapter.MiddleMoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commodityMiddleMore = null;
    }
}
