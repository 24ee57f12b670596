/*
 * Fills the spikeTime and spikeTip text views of a SpikeNewTitleAdapter.ViewHolder from its item
 * view, and clears them again on unbind.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikeNewTitleAdapter.ViewHolder target;

  @UiThread
  public SpikeNewTitleAdapter$ViewHolder_ViewBinding(SpikeNewTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks either id, or holds another view
    // class there, fails here.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
    target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeNewTitleAdapter.ViewHolder target = this.target;
    // unbind works only once: target is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spikeTime = null;
    target.spikeTip = null;
  }
}
