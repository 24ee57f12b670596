/*
 * Binds the six views of the cart settle row onto a CartSettleViewHolder's fields from an inflated
 * row view, and clears them again on unbind. The constructor fills every field, and unbind may run
 * only once per binding.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife.bind, called in the holder's constructor, finds this class from the holder's class
 * name and runs its constructor.
 */
public class CartSettleAdapter$CartSettleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards marks the bindings as cleared.
   */
  private CartSettleAdapter.CartSettleViewHolder target;

  @UiThread
  public CartSettleAdapter$CartSettleViewHolder_ViewBinding(CartSettleAdapter.CartSettleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so a bad layout fails while binding.
    target.selectAll = Utils.findRequiredViewAsType(source,
        R.id.selectAll, "field 'selectAll'", CheckBox.class);
    target.tv_couDan = Utils.findRequiredViewAsType(source,
        R.id.tv_couDan, "field 'tv_couDan'", TextView.class);
    target.tv_toCouDan = Utils.findRequiredViewAsType(source,
        R.id.tv_toCouDan, "field 'tv_toCouDan'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source,
        R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.tv_settle = Utils.findRequiredViewAsType(source,
        R.id.tv_settle, "field 'tv_settle'", TextView.class);
    target.coudanLayout = Utils.findRequiredViewAsType(source,
        R.id.coudanLayout, "field 'coudanLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartSettleAdapter.CartSettleViewHolder target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAll = null;
    target.tv_couDan = null;
    target.tv_toCouDan = null;
    target.totalMoney = null;
    target.tv_settle = null;
    target.coudanLayout = null;
  }
}
