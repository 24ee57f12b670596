/*
 * Connects the section holder's container, its two inner RecyclerViews and the background image to
 * their views in the inflated row, and nulls them in unbind. Each lookup throws if the row lacks
 * the id or the view has a different type, so the layout must contain all four.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeStyle2Adapter$SpikeStyle2ViewHolder_ViewBinding implements Unbinder {
  private SpikeStyle2Adapter.SpikeStyle2ViewHolder target;

  @UiThread
  public SpikeStyle2Adapter$SpikeStyle2ViewHolder_ViewBinding(SpikeStyle2Adapter.SpikeStyle2ViewHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.timeRecycleView = Utils.findRequiredViewAsType(source, R.id.timeRecycleView, "field 'timeRecycleView'", RecyclerView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeStyle2Adapter.SpikeStyle2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws at the check above
    // instead of running twice.
    this.target = null;

    target.parent = null;
    target.timeRecycleView = null;
    target.commodityRecyclerView = null;
    target.bg = null;
  }
}
