/*
 * Binds the three view fields of PickListNActivity to views found under a source view, and clears
 * them on unbind.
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

public class PickListNActivity_ViewBinding implements Unbinder {
  private PickListNActivity target;

  @UiThread
  public PickListNActivity_ViewBinding(PickListNActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is of another type; the IDs
    // come from three different R classes.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, app.zalletix.R.id.location, "field 'location'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListNActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.location = null;
    target.recyclerView = null;
  }
}
