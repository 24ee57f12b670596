/*
 * Wires WithDrawRecordActivity's title and list into its fields and later releases them. The list
 * uses the same rc_withdraw_details id as the detail screen, so both screens expect that id in
 * their layouts.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
  private WithDrawRecordActivity target;

  @UiThread
  public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_withdraw_details = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rc_withdraw_details, "field 'rc_withdraw_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordActivity target = this.target;
    // The first unbind sets target to null, so any later call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rc_withdraw_details = null;
  }
}
