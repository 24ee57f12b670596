/*
 * Wires the views of SaleDetailActivity into its fields and releases them again. The constructor
 * binds a title, a filter label, a search box and the list, and unbind nulls the same four fields.
 * The list id is resolved through com.luck.picture.lib.R, while the title comes from
 * io.rong.imkit.R.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  private SaleDetailActivity target;

  @UiThread
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the view is missing or
    // has another type. Binding stops at the first failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_search, "field 'etSearch'", SeachEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailActivity target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFilter = null;
    target.etSearch = null;
    target.mRecyclerView = null;
  }
}
