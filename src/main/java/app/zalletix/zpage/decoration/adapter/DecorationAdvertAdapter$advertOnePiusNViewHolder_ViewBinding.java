/*
 * Finds the one-plus-n view by id, checks its class and stores it in the holder's advertOnePiusN
 * field. A missing id fails during construction. Unbind clears the stored target and the field,
 * and a second unbind throws IllegalStateException because the target is already null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.DecorationOnePlusNView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationAdvertAdapter$advertOnePiusNViewHolder_ViewBinding implements Unbinder {
  private DecorationAdvertAdapter.advertOnePiusNViewHolder target;

  @UiThread
  public DecorationAdvertAdapter$advertOnePiusNViewHolder_ViewBinding(DecorationAdvertAdapter.advertOnePiusNViewHolder target,
      View source) {
    this.target = target;

    target.advertOnePiusN = Utils.findRequiredViewAsType(source, R.id.advertOnePiusN, "field 'advertOnePiusN'", DecorationOnePlusNView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationAdvertAdapter.advertOnePiusNViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertOnePiusN = null;
  }
}
