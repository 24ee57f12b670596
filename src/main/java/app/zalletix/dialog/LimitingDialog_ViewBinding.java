/*
 * Binds LimitingDialog's btn_close text view to its field and does nothing else. unbind nulls that
 * field once and throws on a repeat call.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LimitingDialog_ViewBinding implements Unbinder {
  private LimitingDialog target;

  @UiThread
  public LimitingDialog_ViewBinding(final LimitingDialog target, View source) {
    this.target = target;

    // No click listener is attached here, so unbind has only the field to clear.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitingDialog target = this.target;
    // target is nulled on the first unbind, so a repeated call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
  }
}
