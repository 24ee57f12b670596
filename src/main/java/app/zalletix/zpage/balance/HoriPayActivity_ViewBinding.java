/*
 * Connects HoriPayActivity's three view fields to views in the given source view. Each lookup is
 * required: a missing id or a view of the wrong type fails at bind time. unbind clears the fields
 * and the stored target. A second call throws, because the target is already null.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HoriPayActivity_ViewBinding implements Unbinder {
  private HoriPayActivity target;

  @UiThread
  public HoriPayActivity_ViewBinding(HoriPayActivity target, View source) {
    this.target = target;

    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_code, "field 'ivQrCode'", ImageView.class);
    target.tv_see_num = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_see_num, "field 'tv_see_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoriPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.ll_parent = null;
    target.ivQrCode = null;
    target.tv_see_num = null;
  }
}
