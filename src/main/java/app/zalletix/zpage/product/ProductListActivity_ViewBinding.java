/*
 * Looks up the two views ProductListActivity uses in the root view it is given and stores them in
 * the activity's fields, then clears those fields on unbind. The constructor needs the layout
 * already inflated, and each binding may be unbound only once.
 */
package app.zalletix.zpage.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields of ProductListActivity to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    target.productListRecyclerView = Utils.findRequiredViewAsType(source, R.id.productListRecyclerView, "field 'productListRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind finds target already null and throws here, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productListRecyclerView = null;
    target.tvTitle = null;
  }
}
