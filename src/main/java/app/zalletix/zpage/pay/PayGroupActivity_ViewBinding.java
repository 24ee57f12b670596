/*
 * Binds four views from a PayGroupActivity layout to that activity's fields by resource id, and
 * clears them again. The constructor looks up each view in the given source and fails if a view is
 * missing or has the wrong type. unbind must run after the constructor and only once, because it
 * drops the target reference before nulling the fields.
 */
package app.zalletix.zpage.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PayGroupActivity_ViewBinding implements Unbinder {
  private PayGroupActivity target;

  @UiThread
  public PayGroupActivity_ViewBinding(PayGroupActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_add, "field 'add'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, app.zalletix.R.id.root, "field 'root'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.add = null;
    target.root = null;
    target.recyclerView = null;
  }
}
