/*
 * Wires the single TextView of a PayGroupAdapter row holder when constructed and clears it on
 * unbind, so the holder's stockout field is usable only between those two calls.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayGroupAdapter$ConfirmOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private PayGroupAdapter.ConfirmOrderAdapterViewHolder target;

  @UiThread
  public PayGroupAdapter$ConfirmOrderAdapterViewHolder_ViewBinding(PayGroupAdapter.ConfirmOrderAdapterViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the row view lacks tv_stockout or it is not a TextView; the quoted field
    // name goes into that error message.
    target.stockout = Utils.findRequiredViewAsType(source, R.id.tv_stockout, "field 'stockout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGroupAdapter.ConfirmOrderAdapterViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockout = null;
  }
}
