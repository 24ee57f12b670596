/*
 * Binds three views of a CommissionDetailNewActivity's layout into that activity's fields and
 * clears them again. The constructor looks up each view by id under source and checks it against
 * the field's type. unbind drops both the binding's hold on the activity and the activity's view
 * fields, and it can run only once.
 */
package app.zalletix.zpage.commission;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionDetailNewActivity_ViewBinding implements Unbinder {
  private CommissionDetailNewActivity target;

  @UiThread
  public CommissionDetailNewActivity_ViewBinding(final CommissionDetailNewActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SeachEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailNewActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
