/*
 * Binds the horizontalRecycle list of a HorizontalScrollNavigationViewHolder to its view and
 * releases it on unbind. The holder's constructor starts this binding through ButterKnife.bind.
 * unbind may be called once; after that the target reference is null and another call throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollNavigationAdapter$HorizontalScrollNavigationViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollNavigationAdapter.HorizontalScrollNavigationViewHolder target;

  @UiThread
  public HorizontalScrollNavigationAdapter$HorizontalScrollNavigationViewHolder_ViewBinding(
      HorizontalScrollNavigationAdapter.HorizontalScrollNavigationViewHolder target, View source) {
    this.target = target;

    // The view must be a RecyclerView, because the adapter later sets a layout manager and an
    // adapter on it.
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScrollNavigationAdapter.HorizontalScrollNavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecycle = null;
  }
}
