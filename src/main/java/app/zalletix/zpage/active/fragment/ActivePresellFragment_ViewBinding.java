/*
 * Gives ActivePresellFragment its rc_presell RecyclerView, looked up by id under source, and takes
 * it away again on unbind.
 */
package app.zalletix.zpage.active.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivePresellFragment_ViewBinding implements Unbinder {
  private ActivePresellFragment target;

  @UiThread
  public ActivePresellFragment_ViewBinding(final ActivePresellFragment target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or names something other than a RecyclerView, so a
    // bound fragment always has rc_presell set.
    target.rc_presell = Utils.findRequiredViewAsType(source, R.id.rc_presell, "field 'rc_presell'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivePresellFragment target = this.target;
    // Nulling target before the field makes unbind single-use; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_presell = null;
  }
}
