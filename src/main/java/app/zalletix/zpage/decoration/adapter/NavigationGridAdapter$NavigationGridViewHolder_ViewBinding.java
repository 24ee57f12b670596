/*
 * Binds the inner horizontalRecycle list of a NavigationGridViewHolder, which holds one navigation
 * page, to its view and nulls it on unbind. The lookup throws if the layout lacks a RecyclerView
 * with that id. A second unbind throws because the target is already cleared.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationGridAdapter$NavigationGridViewHolder_ViewBinding implements Unbinder {
  private NavigationGridAdapter.NavigationGridViewHolder target;

  @UiThread
  public NavigationGridAdapter$NavigationGridViewHolder_ViewBinding(
      NavigationGridAdapter.NavigationGridViewHolder target, View source) {
    this.target = target;

    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationGridAdapter.NavigationGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecycle = null;
  }
}
