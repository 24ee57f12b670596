/*
 * Stores three views of a card binding screen in its activity's fields. No listeners are attached
 * here, so unbind only clears those fields, and it throws if called twice.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipCardBindActivity_ViewBinding implements Unbinder {
  private VipCardBindActivity target;

  @UiThread
  public VipCardBindActivity_ViewBinding(VipCardBindActivity target, View source) {
    this.target = target;

    // The title id comes from io.rong.imkit's resource class, while the other two come from
    // app.zalletix.R, so the layout must contain a view with that library's id.
    target.title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'title'", TextView.class);
    target.rvCardList = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    target.bt_card_bind = Utils.findRequiredViewAsType(source, app.zalletix.R.id.bt_card_bind, "field 'bt_card_bind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.rvCardList = null;
    target.bt_card_bind = null;
  }
}
