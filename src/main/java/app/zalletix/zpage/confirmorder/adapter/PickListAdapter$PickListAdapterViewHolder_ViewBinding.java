/*
 * Binds the seven views of one pick-list row into the holder's fields by resource id when
 * constructed, and clears them again in unbind. Each binding instance can be unbound only once,
 * because unbind nulls its target and a second call then fails the guard and throws.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PickListAdapter$PickListAdapterViewHolder_ViewBinding implements Unbinder {
  private PickListAdapter.PickListAdapterViewHolder target;

  @UiThread
  public PickListAdapter$PickListAdapterViewHolder_ViewBinding(PickListAdapter.PickListAdapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout and the field types must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.item_check = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'item_check'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListAdapter.PickListAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the guard above instead of
    // silently running twice.
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views alive after
    // unbinding.
    target.name = null;
    target.address = null;
    target.distance = null;
    target.mark = null;
    target.item_check = null;
    target.root = null;
    target.tvCheck = null;
  }
}
