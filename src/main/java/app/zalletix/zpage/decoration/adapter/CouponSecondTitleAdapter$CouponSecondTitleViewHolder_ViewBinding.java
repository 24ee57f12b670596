/*
 * Binds the title, subtitle and "all" text views of the coupon title row into
 * CouponSecondTitleAdapter.CouponSecondTitleViewHolder, and sets them to null on unbind; all three
 * ids come from app.zalletix.R.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponSecondTitleAdapter$CouponSecondTitleViewHolder_ViewBinding implements Unbinder {
  private CouponSecondTitleAdapter.CouponSecondTitleViewHolder target;

  @UiThread
  public CouponSecondTitleAdapter$CouponSecondTitleViewHolder_ViewBinding(
      CouponSecondTitleAdapter.CouponSecondTitleViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the inflated row lacks the id or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSecondTitleAdapter.CouponSecondTitleViewHolder target = this.target;
    // Throws when unbind runs after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.all = null;
  }
}
