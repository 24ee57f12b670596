/*
 * Binds the horizontalRecycle view into SingleLineScrollViewHolder as a RecyclerView and sets it
 * back to null on unbind. The constructor fails with IllegalStateException when the layout lacks
 * that id.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding implements Unbinder {

    private DecorationCommodityAdapter.SingleLineScrollViewHolder target;

    @UiThread
    public DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding(DecorationCommodityAdapter.SingleLineScrollViewHolder target, View source) {
        this.target = target;

        // The id is read from app.zalletix.R; the layout must declare horizontalRecycle as a
        // RecyclerView or a subclass of it.
        target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared first, so calling unbind twice throws instead
        // of nulling an already cleared holder again.
        DecorationCommodityAdapter.SingleLineScrollViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This drops the holder's reference to the RecyclerView. The view itself is not detached
        // or changed here.
        target.horizontalRecycle = null;
    }
}
