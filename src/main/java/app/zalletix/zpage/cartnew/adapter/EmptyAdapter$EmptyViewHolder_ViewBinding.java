/*
 * Binds EmptyAdapter.EmptyViewHolder's emptyHome text view from the bt_shop_cart_empty_home id and
 * nulls it on unbind; a layout lacking that id makes construction throw.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmptyAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private EmptyAdapter.EmptyViewHolder target;

  @UiThread
  public EmptyAdapter$EmptyViewHolder_ViewBinding(EmptyAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.emptyHome = Utils.findRequiredViewAsType(source, R.id.bt_shop_cart_empty_home, "field \'emptyHome\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyHome = null;
  }
}
