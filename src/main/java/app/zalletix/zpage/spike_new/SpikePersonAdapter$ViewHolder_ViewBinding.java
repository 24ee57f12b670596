/*
 * Binds the round head image of one spike person cell, inflated from item_spike_person, and nulls
 * it on unbind. The lookup fails if the head view is missing or is not a CircleImageView. unbind
 * throws when called a second time.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpikePersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikePersonAdapter.ViewHolder target;

  @UiThread
  public SpikePersonAdapter$ViewHolder_ViewBinding(SpikePersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikePersonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
  }
}
