/*
 * Binds VipCadSuccessActivity's title and tv_call texts from the source view, with no click
 * handlers. unbind nulls both fields and throws on a repeat call.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipCadSuccessActivity_ViewBinding implements Unbinder {
  private VipCadSuccessActivity target;

  @UiThread
  public VipCadSuccessActivity_ViewBinding(final VipCadSuccessActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCadSuccessActivity target = this.target;
    // Clearing target first is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_call = null;
  }
}
