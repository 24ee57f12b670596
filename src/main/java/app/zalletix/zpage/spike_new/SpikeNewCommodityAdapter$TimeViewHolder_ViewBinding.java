/*
 * Fills the itemTime and itemTimeTip fields of SpikeNewCommodityAdapter.TimeViewHolder from its
 * item view and nulls them on unbind, failing when either view is absent or has the wrong type.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewCommodityAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private SpikeNewCommodityAdapter.TimeViewHolder target;

  @UiThread
  public SpikeNewCommodityAdapter$TimeViewHolder_ViewBinding(SpikeNewCommodityAdapter.TimeViewHolder target,
      View source) {
    this.target = target;

    target.itemTime = Utils.findRequiredViewAsType(source, R.id.itemTime, "field 'itemTime'", TimeView.class);
    target.itemTimeTip = Utils.findRequiredViewAsType(source, R.id.itemTimeTip, "field 'itemTimeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeNewCommodityAdapter.TimeViewHolder target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTime = null;
    target.itemTimeTip = null;
  }
}
