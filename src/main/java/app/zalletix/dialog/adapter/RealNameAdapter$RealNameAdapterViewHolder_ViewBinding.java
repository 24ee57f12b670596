/*
 * Looks up the eight views of a RealNameAdapter row holder in the row's view and stores them in
 * the holder's fields. unbind sets them all back to null so the holder no longer refers to the
 * views. unbind may run only once, and a missing view or a wrong type fails during construction.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RealNameAdapter$RealNameAdapterViewHolder_ViewBinding implements Unbinder {
  private RealNameAdapter.RealNameAdapterViewHolder target;

  @UiThread
  public RealNameAdapter$RealNameAdapterViewHolder_ViewBinding(
      RealNameAdapter.RealNameAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another class. Views
    // are assigned in this order, so a failure leaves the later fields unset.
    target.constraintAll = Utils.findRequiredViewAsType(source, R.id.constraintAll, "field 'constraintAll'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", CheckBox.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.constraintLack = Utils.findRequiredViewAsType(source, R.id.constraintLack, "field 'constraintLack'", ConstraintLayout.class);
    target.tvFillName = Utils.findRequiredViewAsType(source, R.id.tvFillName, "field 'tvFillName'", TextView.class);
    target.fillCheckView = Utils.findRequiredViewAsType(source, R.id.fillCheckView, "field 'fillCheckView'", CheckBox.class);
    target.tvArrows = Utils.findRequiredViewAsType(source, R.id.tvArrows, "field 'tvArrows'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAdapter.RealNameAdapterViewHolder target = this.target;
    // Nulling target first makes any later unbind call throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintAll = null;
    target.tvName = null;
    target.checkView = null;
    target.parent = null;
    target.constraintLack = null;
    target.tvFillName = null;
    target.fillCheckView = null;
    target.tvArrows = null;
  }
}
