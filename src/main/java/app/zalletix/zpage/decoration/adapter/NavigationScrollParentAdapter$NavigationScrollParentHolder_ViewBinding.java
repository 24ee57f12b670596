/*
 * Connects a NavigationScrollParentHolder to its layout by finding the NavigationGridView by id.
 * Unbind drops the reference and, because target is cleared first, throws if called again.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.NavigationGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationScrollParentAdapter$NavigationScrollParentHolder_ViewBinding implements Unbinder {
  private NavigationScrollParentAdapter.NavigationScrollParentHolder target;

  @UiThread
  public NavigationScrollParentAdapter$NavigationScrollParentHolder_ViewBinding(NavigationScrollParentAdapter.NavigationScrollParentHolder target,
      View view) {
    this.target = target;
    // Throws, naming field 'navigationGridView', when the id is absent or the view is not a
    // NavigationGridView.
    target.navigationGridView = Utils.findRequiredViewAsType(view, R.id.navigationGridView, "field 'navigationGridView'", NavigationGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollParentAdapter.NavigationScrollParentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.navigationGridView = null;
  }
}
