/*
 * Puts the fragment's RecyclerView and SmartRefreshLayout, found under the source view, into its
 * fields; unbind clears both and can run only once. Nothing here sets adapters or refresh
 * listeners.
 */
package app.zalletix.zpage.order.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds GroupOrderListFragment's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class GroupOrderListFragment_ViewBinding implements Unbinder {
  private GroupOrderListFragment target;

  @UiThread
  public GroupOrderListFragment_ViewBinding(final GroupOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // If the layout lacks smartRefreshLayout, recyclerView is already assigned when the exception
    // is thrown.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after this.target is
    // nulled.
    GroupOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
