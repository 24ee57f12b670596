/*
 * Fills the horizontal-scroll holder's title view and nested RecyclerView from the inflated view,
 * and nulls both on unbind. A second unbind throws IllegalStateException because the target is
 * already cleared.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdetailHorizontalScrollAdapter$ProdetailHorizontalScrollViewHolder_ViewBinding implements Unbinder {
  private ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder target;

  @UiThread
  public ProdetailHorizontalScrollAdapter$ProdetailHorizontalScrollViewHolder_ViewBinding(
      ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder target, View source
  ) {
    this.target = target;

    // Both views must be in the inflated layout, or creating the holder fails.
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.itemTitleName, "field 'itemTitleName'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail fast.
    this.target = null;

    target.itemTitleName = null;
    target.itemRecyclerView = null;
  }
}
