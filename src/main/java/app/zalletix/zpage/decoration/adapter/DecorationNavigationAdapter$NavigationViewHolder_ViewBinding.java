/*
 * Binds NavigationViewHolder's three view fields (icon, name and clickable parent) to their views
 * in a navigation item, and clears them on unbind. The constructor looks up each id under source
 * and casts it to the field's type. unbind works only once, because the first call drops the
 * target.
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

public class DecorationNavigationAdapter$NavigationViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind, which lets a repeat call be detected.
   */
  private DecorationNavigationAdapter.NavigationViewHolder target;

  @UiThread
  public DecorationNavigationAdapter$NavigationViewHolder_ViewBinding(
      DecorationNavigationAdapter.NavigationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another class.
    target.navigationImage = Utils.findRequiredViewAsType(source, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(source, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationNavigationAdapter.NavigationViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;
  }
}
