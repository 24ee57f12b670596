/*
 * Binds the three views of a spike row holder from its layout by id, and clears them again on
 * unbind. The constructor looks up each view and casts it to the type of its field. unbind sets
 * the same fields to null and can run only once per binding.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeAdapter$SpikeViewHolder_ViewBinding implements Unbinder {
  private SpikeAdapter.SpikeViewHolder target;

  @UiThread
  public SpikeAdapter$SpikeViewHolder_ViewBinding(SpikeAdapter.SpikeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted name is used in that error message.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TimeView.class);
    target.spikeNow = Utils.findRequiredViewAsType(source, R.id.spikeNow, "field 'spikeNow'", LinearLayout.class);
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeAdapter.SpikeViewHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spikeTime = null;
    target.spikeNow = null;
    target.horizontalRecycle = null;
  }
}
