/*
 * Binds PickListActivity's title, location text and list, and nulls them on unbind; no click
 * listeners are set. The three ids are resolved from three different R classes.
 */
package app.zalletix.zpage.confirmorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PickListActivity_ViewBinding implements Unbinder {
  private PickListActivity target;

  @UiThread
  public PickListActivity_ViewBinding(PickListActivity target, View source) {
    this.target = target;

    // The unqualified R is io.rong.imkit.R, so tv_title resolves there.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, app.zalletix.R.id.location, "field 'location'", TextView.class);
    // The list id comes from com.luck.picture.lib.R, and the view must be a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListActivity target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.location = null;
    target.recyclerView = null;
  }
}
