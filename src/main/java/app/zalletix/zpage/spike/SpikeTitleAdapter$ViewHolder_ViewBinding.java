/*
 * Binds the three views of a SpikeTitleAdapter.ViewHolder from its item view and clears them again
 * on unbind. The constructor looks each view up by id and requires it to exist with the stated
 * type. unbind may run only once per binding.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikeTitleAdapter.ViewHolder target;

  @UiThread
  public SpikeTitleAdapter$ViewHolder_ViewBinding(SpikeTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
    target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
    target.selectArrow = Utils.findRequiredViewAsType(source, R.id.selectArrow, "field 'selectArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeTitleAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind fails here instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spikeTime = null;
    target.spikeTip = null;
    target.selectArrow = null;
  }
}
