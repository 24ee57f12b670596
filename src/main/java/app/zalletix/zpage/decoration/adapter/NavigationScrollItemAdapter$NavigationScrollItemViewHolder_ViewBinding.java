/*
 * Connects a NavigationScrollItemViewHolder to its item layout. The icon ImageView, the name
 * TextView and the clickable LinearLayout are found by id and assigned to the holder. Unbind
 * clears all three after first clearing target, so any second unbind throws.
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

public class NavigationScrollItemAdapter$NavigationScrollItemViewHolder_ViewBinding implements Unbinder {
  private NavigationScrollItemAdapter.NavigationScrollItemViewHolder target;

  @UiThread
  public NavigationScrollItemAdapter$NavigationScrollItemViewHolder_ViewBinding(NavigationScrollItemAdapter.NavigationScrollItemViewHolder target,
      View view) {
    this.target = target;
    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.navigationImage = Utils.findRequiredViewAsType(view, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(view, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(view, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationScrollItemAdapter.NavigationScrollItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
