/*
 * Connects a NavigationScrollHolder to its layout by finding the horizontal RecyclerView and the
 * NavigationIndicator by id. Unbind nulls both references and can run only once, throwing on any
 * later call.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.NavigationIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationScrollAdapter$NavigationScrollHolder_ViewBinding implements Unbinder {
  private NavigationScrollAdapter.NavigationScrollHolder target;

  @UiThread
  public NavigationScrollAdapter$NavigationScrollHolder_ViewBinding(NavigationScrollAdapter.NavigationScrollHolder target,
      View view) {
    this.target = target;
    // Either lookup throws with the field name in its message if the id is missing or the view is
    // not of the expected type.
    target.navigationRecyclerView = Utils.findRequiredViewAsType(view, R.id.navigationRecyclerView, "field 'navigationRecyclerView'", RecyclerView.class);
    target.navigationIndicator = Utils.findRequiredViewAsType(view, R.id.navigationIndicator, "field 'navigationIndicator'", NavigationIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollAdapter.NavigationScrollHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.navigationRecyclerView = null;
    target.navigationIndicator = null;
  }
}
