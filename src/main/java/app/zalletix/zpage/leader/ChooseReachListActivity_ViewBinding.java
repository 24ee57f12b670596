/*
 * Connects ChooseReachListActivity to its layout: the constructor finds a search input of the
 * app's SeachEditView type, a title and a RecyclerView under source and stores them on the
 * activity, and unbind clears them. Each lookup throws if its id is absent from source or names a
 * view of another type, so the layout must contain all three.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseReachListActivity_ViewBinding implements Unbinder {
  private ChooseReachListActivity target;

  @UiThread
  public ChooseReachListActivity_ViewBinding(ChooseReachListActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SeachEditView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReachListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
