/*
 * Butter Knife binding for SaleOutBottomDialog. The constructor requires the RecyclerView under
 * recycler_saleout and stores it as mRecycler. unbind clears it and the target, and throws on a
 * second call.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields of SaleOutBottomDialog to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class SaleOutBottomDialog_ViewBinding implements Unbinder {
  private SaleOutBottomDialog target;

  @UiThread
  public SaleOutBottomDialog_ViewBinding(final SaleOutBottomDialog target, View source) {
    this.target = target;

    // The field is mRecycler while the id is recycler_saleout; only the id must match the layout.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_saleout, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOutBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
