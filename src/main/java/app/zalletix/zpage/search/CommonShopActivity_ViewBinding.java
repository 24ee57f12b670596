/*
 * Finds the title text view in the source view and stores it in CommonShopActivity's tv_title
 * field; unbind sets that field to null, so the finished activity no longer points at its views.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the fields of CommonShopActivity to the views of its layout; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class CommonShopActivity_ViewBinding implements Unbinder {
  private CommonShopActivity target;

  @UiThread
  public CommonShopActivity_ViewBinding(final CommonShopActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShopActivity target = this.target;
    // This.target is cleared before the field, so a repeated unbind fails here and never touches
    // an activity it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
