/*
 * Connects a row holder of ReachListAdapter to the row's views: the constructor finds the name,
 * address, distance, mark, check image, root layout and tvCheck views under the row view and
 * assigns them, and unbind nulls them. The holder's own constructor triggers this binding through
 * ButterKnife.bind, so these views are in place before bindItem fills them.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReachListAdapter$PickListAdapterViewHolder_ViewBinding implements Unbinder {
  private ReachListAdapter.PickListAdapterViewHolder target;

  @UiThread
  public ReachListAdapter$PickListAdapterViewHolder_ViewBinding(ReachListAdapter.PickListAdapterViewHolder target,
      View source) {
    this.target = target;

    // All seven ids must exist in the inflated row layout; a missing one makes the lookup throw
    // while the holder is being created.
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
    ReachListAdapter.PickListAdapterViewHolder target = this.target;
    // Releasing a holder's binding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.distance = null;
    target.mark = null;
    target.item_check = null;
    target.root = null;
    target.tvCheck = null;
  }
}
