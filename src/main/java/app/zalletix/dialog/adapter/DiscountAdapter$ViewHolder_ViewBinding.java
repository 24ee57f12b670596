/*
 * Fills a DiscountAdapter.ViewHolder's tv_discount_name and tv_discount_price fields from a row
 * view and nulls them on unbind. The holder's constructor triggers this through ButterKnife.bind,
 * so each row layout must carry both IDs as TextViews or the lookup throws. A second unbind throws
 * IllegalStateException.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscountAdapter.ViewHolder target;

  @UiThread
  public DiscountAdapter$ViewHolder_ViewBinding(DiscountAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_discount_name = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'tv_discount_name'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.tv_discount_name = null;
      target.tv_discount_price = null;
    }
  }
}
