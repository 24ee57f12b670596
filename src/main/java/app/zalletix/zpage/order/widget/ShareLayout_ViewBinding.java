/*
 * Butter Knife binding for ShareLayout. The constructor requires a TextView under the itemText id
 * and stores it in target.itemText. unbind clears that field and the target, so a second unbind
 * throws.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ShareLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class ShareLayout_ViewBinding implements Unbinder {
  private ShareLayout target;

  @UiThread
  public ShareLayout_ViewBinding(final ShareLayout target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a TextView.
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;
  }
}
