/*
 * Binds four views of a SaleDetailNewActivity's layout (the list, the search box, the filter label
 * and the title) into its fields and clears them again. Each view is looked up by id under source
 * and checked against its field's type. unbind nulls the activity's fields and the binding's own
 * reference.
 */
package app.zalletix.zpage.commission;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaleDetailNewActivity_ViewBinding implements Unbinder {
  private SaleDetailNewActivity target;

  @UiThread
  public SaleDetailNewActivity_ViewBinding(final SaleDetailNewActivity target, View source) {
    this.target = target;

    // The list here is looked up by R.id.recyclerView, not by R.id.recycler as on the commission
    // page.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SeachEditView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailNewActivity target = this.target;
    // Only the first unbind gets past this check; after it target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.tvTitle = null;
  }
}
