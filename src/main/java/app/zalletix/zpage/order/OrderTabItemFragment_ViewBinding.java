/*
 * Makes the same three empty-state lookups as the order list fragment's binding, here for
 * OrderTabItemFragment. The ImageView and two TextViews are found under source and assigned, and
 * unbind reverses the assignment once.
 */
package app.zalletix.zpage.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OrderTabItemFragment's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OrderTabItemFragment_ViewBinding implements Unbinder {
  private OrderTabItemFragment target;

  @UiThread
  public OrderTabItemFragment_ViewBinding(final OrderTabItemFragment target, View source) {
    this.target = target;

    // iv_empty must be an ImageView; any other view type under that id also throws.
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets unbind both detect a repeat call and still clear the
    // fields of the bound fragment.
    OrderTabItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_empty = null;
    target.tv_empty = null;
    target.tv_empty_click = null;
  }
}
