/*
 * Wires the six view fields of an IntegralCommodityViewHolder to child views of its row layout by
 * resource id, and clears them again on unbind; ButterKnife.bind in the holder's constructor is
 * what creates this binding.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding implements Unbinder {
  private IntegralCommodityAdapter.IntegralCommodityViewHolder target;

  @UiThread
  public IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding(
      IntegralCommodityAdapter.IntegralCommodityViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the inflated
    // view or the view is of another class, so the row layout must contain all six ids with these
    // view types.
    target.intergralCommodityImage = Utils.findRequiredViewAsType(source, R.id.intergralCommodityImage, "field 'intergralCommodityImage'", ImageView.class);
    target.intergralCommodityName = Utils.findRequiredViewAsType(source, R.id.intergralCommodityName, "field 'intergralCommodityName'", TextView.class);
    target.intergralValue = Utils.findRequiredViewAsType(source, R.id.intergralValue, "field 'intergralValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.integralItem = Utils.findRequiredViewAsType(source, R.id.integralItem, "field 'integralItem'", ConstraintLayout.class);
    target.sellOutLayout = Utils.findRequiredViewAsType(source, R.id.sellOutLayout, "field 'sellOutLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralCommodityAdapter.IntegralCommodityViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call nulls target; the
    // reference is dropped before the fields so this object no longer points at the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intergralCommodityImage = null;
    target.intergralCommodityName = null;
    target.intergralValue = null;
    target.tvTime = null;
    target.integralItem = null;
    target.sellOutLayout = null;
  }
}
