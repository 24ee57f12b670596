/*
 * Fills the cancel dialog's reason RadioGroup, close image, tv_sure text, cb_isadd checkbox and
 * support tip text from the source view, and clears them in unbind. No click handlers are set in
 * this binding, including on iv_close and tv_sure.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CancelOrderDialog's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  @UiThread
  public CancelOrderDialog_ViewBinding(final CancelOrderDialog target, View source) {
    this.target = target;

    // rg_reason must be a RadioGroup in the layout, or the cast throws.
    target.rg_reason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rg_reason'", RadioGroup.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.cb_isadd = Utils.findRequiredViewAsType(source, R.id.cb_isadd, "field 'cb_isadd'", CheckBox.class);
    target.tvSupportOrderTip = Utils.findRequiredViewAsType(source, R.id.tvSupportOrderTip, "field 'tvSupportOrderTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // A repeated unbind throws; the first one clears both this.target and each bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_reason = null;
    target.iv_close = null;
    target.tv_sure = null;
    target.cb_isadd = null;
    target.tvSupportOrderTip = null;
  }
}
