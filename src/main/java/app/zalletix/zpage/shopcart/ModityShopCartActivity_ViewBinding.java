/*
 * Binds no fields. It only finds the back button in the source view and sends its clicks to
 * ModityShopCartActivity's onClick. The button is held here so that unbind can remove the
 * listener, and a layout without ibt_back makes the constructor throw.
 */
package app.zalletix.zpage.shopcart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fields of ModityShopCartActivity to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class ModityShopCartActivity_ViewBinding implements Unbinder {
  private ModityShopCartActivity target;

  private View viewibt_back;

  @UiThread
  public ModityShopCartActivity_ViewBinding(final ModityShopCartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewibt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModityShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener and the target it captured, so the button
    // no longer reaches the activity.
    viewibt_back.setOnClickListener(null);
    viewibt_back = null;
  }
}
