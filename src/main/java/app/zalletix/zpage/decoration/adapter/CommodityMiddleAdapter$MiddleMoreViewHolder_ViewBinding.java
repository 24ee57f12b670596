/*
 * Binds the holder's commodityMiddleMore field to the view with that id inside the source view,
 * and clears it again in unbind. The binder keeps the holder as its target until unbind runs.
 */
package app.zalletix.zpage.decoration.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodityMiddleAdapter$MiddleMoreViewHolder_ViewBinding<T extends CommodityMiddleAdapter.MiddleMoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityMiddleAdapter$MiddleMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes unbind work only once: a repeated call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityMiddleMore = null;

    this.target = null;
  }
}
