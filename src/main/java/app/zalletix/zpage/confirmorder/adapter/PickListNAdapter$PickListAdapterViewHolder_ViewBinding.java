/*
 * Binds the seven views of a pick-list row holder to its fields by resource id, and clears those
 * fields again. The constructor looks up each view inside the row's source view and stores it on
 * the target holder. unbind sets the same fields to null. unbind may run only once per binding: a
 * second call finds target already null and throws.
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

public class PickListNAdapter$PickListAdapterViewHolder_ViewBinding implements Unbinder {
  private PickListNAdapter.PickListAdapterViewHolder target;

  @UiThread
  public PickListNAdapter$PickListAdapterViewHolder_ViewBinding(
      PickListNAdapter.PickListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so the row layout must contain all seven ids with matching view classes.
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
    PickListNAdapter.PickListAdapterViewHolder target = this.target;
    // target also acts as the bound flag: it is set to null before the fields are cleared, so any
    // later unbind call stops here with an exception.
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
