/*
 * Butter Knife binding for SaleOutLayout. The constructor requires a RecyclerView, a TextView, two
 * LinearLayouts and one untyped view under their ids, and stores them in the target's fields. It
 * must run before any of those fields are read. unbind nulls them all and the target, and throws
 * if called again.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields of SaleOutLayout to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class SaleOutLayout_ViewBinding implements Unbinder {
  private SaleOutLayout target;

  @UiThread
  public SaleOutLayout_ViewBinding(final SaleOutLayout target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tv_saleout = Utils.findRequiredViewAsType(source, R.id.tv_saleout, "field 'tv_saleout'", TextView.class);
    target.ll_move = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'll_move'", LinearLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // Bound with findRequiredView and no type cast, so any view class under this id is accepted;
    // only a missing id throws.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOutLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.tv_saleout = null;
    target.ll_move = null;
    target.ll_container = null;
    target.view = null;
  }
}
