/*
 * Finds the horizontal list under the horizontalRecycle id, checks that it is a RecyclerView and
 * stores it in the holder's horizontalAdvert field. The field name and the id differ, and the
 * quoted text is what the failure message reports. Unbind clears the field, and it works only once
 * because the stored target is nulled first.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationAdvertAdapter$HorizontalScrollAdvertViewHolder_ViewBinding implements Unbinder {
  private DecorationAdvertAdapter.HorizontalScrollAdvertViewHolder target;

  @UiThread
  public DecorationAdvertAdapter$HorizontalScrollAdvertViewHolder_ViewBinding(DecorationAdvertAdapter.HorizontalScrollAdvertViewHolder target,
      View source) {
    this.target = target;

    target.horizontalAdvert = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalAdvert'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationAdvertAdapter.HorizontalScrollAdvertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalAdvert = null;
  }
}
