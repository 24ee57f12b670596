/*
 * Connects an IndexViewHolder to its layout. The constructor finds the required indicator view by
 * id and stores it in the holder, and unbind later drops that reference so the holder no longer
 * points at the view.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IndexAdapter$IndexViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.IndexViewHolder target;

  @UiThread
  public IndexAdapter$IndexViewHolder_ViewBinding(IndexAdapter.IndexViewHolder target, View view) {
    this.target = target;
    // Fails with an exception naming field 'indexView' if the view is absent or is not a
    // CustomerIndicator.
    target.indexView = Utils.findRequiredViewAsType(view, R.id.indexView, "field 'indexView'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.IndexViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.indexView = null;
  }
}
