/*
 * Connects a MoreProductActivity to its layout. The constructor stores eight views in the
 * activity's fields, then binds the share and back views to the activity's onClick. Only those two
 * views are also kept here, because they are the only ones that get listeners. unbind clears every
 * field it set and removes both listeners, and it can run only once.
 */
package app.zalletix.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreProductActivity_ViewBinding implements Unbinder {
  private MoreProductActivity target;

  private View iv_shareView;

  private View ibt_backView;

  @UiThread
  public MoreProductActivity_ViewBinding(final MoreProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists in source and that the view has the given class,
    // so a layout change that swaps a view type fails here rather than at first use.
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", ConstraintLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.iv_to_top = Utils.findRequiredViewAsType(source, R.id.iv_to_top, "field 'iv_to_top'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    // iv_share is both a field and a click target. It is found once, cast and checked as an
    // ImageView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is only a click target, so it is not stored in the activity; it is kept here
    // only to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibt_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target set to null, a second unbind call throws instead of clearing views again.
    this.target = null;

    target.shopping_cart_num = null;
    target.tv_title = null;
    target.shopTitle = null;
    target.tv_empty = null;
    target.tv_empty_click = null;
    target.iv_empty = null;
    target.iv_to_top = null;
    target.parent = null;
    target.iv_share = null;
    // Removing the listeners releases the closures that still refer to the activity.
    iv_shareView.setOnClickListener(null);
    iv_shareView = null;
    ibt_backView.setOnClickListener(null);
    ibt_backView = null;
  }
}
