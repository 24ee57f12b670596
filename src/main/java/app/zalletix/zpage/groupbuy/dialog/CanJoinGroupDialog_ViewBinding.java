/*
 * Binds CanJoinGroupDialog's close icon and list from the source view. Construction fails if
 * either id is missing or holds a view of another type. unbind nulls both fields and can run only
 * once.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CanJoinGroupDialog_ViewBinding implements Unbinder {
  private CanJoinGroupDialog target;

  @UiThread
  public CanJoinGroupDialog_ViewBinding(final CanJoinGroupDialog target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanJoinGroupDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mRecycler = null;
  }
}
