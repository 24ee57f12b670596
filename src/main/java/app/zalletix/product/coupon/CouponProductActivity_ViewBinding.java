/*
 * Butter Knife binding: the constructor copies views from the layout into the activity's fields
 * and routes the back button to onClick, and unbind undoes this once.
 */
package app.zalletix.product.coupon;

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

public class CouponProductActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private CouponProductActivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View ibt_backView;

  @UiThread
  public CouponProductActivity_ViewBinding(final CouponProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these ids.
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // The view with id shopping is stored in shopTitle.
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopping, "field 'shopTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibt_backView = view;
    // The debouncing listener drops clicks that come too close together, then passes the clicked
    // view to onClick.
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
    CouponProductActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopping_cart_num = null;
    target.tv_empty = null;
    target.tv_title = null;
    target.iv_empty = null;
    target.shopTitle = null;
    // Removing the listener stops the back button from holding the activity, which the anonymous
    // listener captures.
    ibt_backView.setOnClickListener(null);
    ibt_backView = null;
  }
}
