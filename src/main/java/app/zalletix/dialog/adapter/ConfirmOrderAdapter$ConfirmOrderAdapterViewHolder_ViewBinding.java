/*
 * Fills a ConfirmOrderAdapterViewHolder's stockout, checkView and parent fields from a row view
 * and nulls them on unbind. The holder's constructor reaches this class through ButterKnife.bind.
 * No listeners are set here, because the adapter attaches them on every bind. Each lookup throws
 * if the row layout lacks the ID or holds a different view type.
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

public class ConfirmOrderAdapter$ConfirmOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ConfirmOrderAdapterViewHolder_ViewBinding(
      ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target, View source) {
    this.target = target;

    // The stockout field is bound from the tv_stockout ID, which the adapter fills with the item's
    // name.
    target.stockout = Utils.findRequiredViewAsType(source, R.id.tv_stockout, "field 'stockout'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", CheckBox.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.stockout = null;
      target.checkView = null;
      target.parent = null;
    }
  }
}
