/*
 * Assigns the popup's container and close button from its content view and clears them on unbind.
 * A second unbind throws, because the first clears target.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SharePopDialog_ViewBinding implements Unbinder {
  private SharePopDialog target;

  @UiThread
  public SharePopDialog_ViewBinding(SharePopDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, so a layout
    // without either id fails at bind time.
    target.ll_countainer = Utils.findRequiredViewAsType(source, R.id.ll_countainer, "field 'll_countainer'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_countainer = null;
    target.iv_close = null;
  }
}
