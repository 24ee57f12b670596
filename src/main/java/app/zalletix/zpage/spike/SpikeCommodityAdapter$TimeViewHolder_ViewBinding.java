/*
 * Binds TimeViewHolder's spikeTime field to the view with id spikeTime under source, and clears it
 * again on unbind.
 */
package app.zalletix.zpage.spike;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeCommodityAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private SpikeCommodityAdapter.TimeViewHolder target;

  @UiThread
  public SpikeCommodityAdapter$TimeViewHolder_ViewBinding(SpikeCommodityAdapter.TimeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TimeView.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeCommodityAdapter.TimeViewHolder target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spikeTime = null;
  }
}
