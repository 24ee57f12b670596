/*
 * Binds ServiceCenterActivity's empty-state text and image plus its title into activity fields,
 * and releases them in unbind. No clicks are handled.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view type, so all three
    // views must exist when the binding is built.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // The title id is taken from io.rong.imkit.R, while the empty-state ids come from the imported
    // app.eldatix.wanjiahui.R.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // Rejects a repeat unbind by throwing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
    target.iv_empty = null;
    target.tv_title = null;
  }
}
