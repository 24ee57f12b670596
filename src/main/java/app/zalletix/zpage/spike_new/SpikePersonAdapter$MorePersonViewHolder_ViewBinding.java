/*
 * Binds the trailing "more" cell of the spike person strip: its root ConstraintLayout and its tip
 * text. The item id is read from the imported R class and moreTip from app.zalletix.R. Both must
 * exist in the item_spike_person_end layout the adapter inflates for this holder, or binding
 * fails. unbind clears both fields and throws on a second call.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikePersonAdapter$MorePersonViewHolder_ViewBinding implements Unbinder {
  private SpikePersonAdapter.MorePersonViewHolder target;

  @UiThread
  public SpikePersonAdapter$MorePersonViewHolder_ViewBinding(
      SpikePersonAdapter.MorePersonViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
    target.moreTip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreTip, "field 'moreTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikePersonAdapter.MorePersonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.moreTip = null;
  }
}
