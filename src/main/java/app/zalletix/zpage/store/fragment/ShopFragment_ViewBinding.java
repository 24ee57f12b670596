/*
 * Assigns the fragment's rc_shop_details RecyclerView from the given root view, throwing if the id
 * is missing or the view is not a RecyclerView, and nulls the field again on unbind.
 */
package app.zalletix.zpage.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.rc_shop_details = Utils.findRequiredViewAsType(source, R.id.rc_shop_details, "field 'rc_shop_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a repeated unbind throws above.
    this.target = null;

    target.rc_shop_details = null;
  }
}
