/*
 * Assigns ActiveGroupFragment's rc_group from the RecyclerView of that id under source and nulls
 * it again on unbind.
 */
package app.zalletix.zpage.active.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveGroupFragment_ViewBinding implements Unbinder {
  private ActiveGroupFragment target;

  @UiThread
  public ActiveGroupFragment_ViewBinding(final ActiveGroupFragment target, View source) {
    this.target = target;

    // Throws if source holds no view with this id or the view is not a RecyclerView.
    target.rc_group = Utils.findRequiredViewAsType(source, R.id.rc_group, "field 'rc_group'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGroupFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding clears once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_group = null;
  }
}
