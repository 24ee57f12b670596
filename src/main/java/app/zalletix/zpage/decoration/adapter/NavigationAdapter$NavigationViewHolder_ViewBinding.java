/*
 * Connects a NavigationViewHolder to its item layout. The constructor looks up the icon ImageView,
 * the name TextView and the clickable LinearLayout by id and assigns them to the holder, and
 * unbind nulls all three so the holder stops referring to those views.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.NavigationViewHolder target;

  @UiThread
  public NavigationAdapter$NavigationViewHolder_ViewBinding(NavigationAdapter.NavigationViewHolder target,
      View view) {
    this.target = target;
    // Each lookup throws, naming its field, if the id is missing or the view has another type, so
    // a layout mismatch shows up when the holder is created.
    target.navigationImage = Utils.findRequiredViewAsType(view, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(view, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(view, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.NavigationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
