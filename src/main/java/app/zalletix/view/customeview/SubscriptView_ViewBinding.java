/*
 * ButterKnife binding that assigns SubscriptView's four mark ImageViews from source by id and
 * clears them again in unbind.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptView_ViewBinding implements Unbinder {
  private SubscriptView target;

  @UiThread
  public SubscriptView_ViewBinding(SubscriptView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or is not an ImageView, so
    // SubscriptView's layout must hold all four.
    target.subscriptLeft = Utils.findRequiredViewAsType(source, R.id.subscriptLeft, "field 'subscriptLeft'", ImageView.class);
    target.subscriptRight = Utils.findRequiredViewAsType(source, R.id.subscriptRight, "field 'subscriptRight'", ImageView.class);
    target.subscriptBottom = Utils.findRequiredViewAsType(source, R.id.subscriptBottom, "field 'subscriptBottom'", ImageView.class);
    target.subscriptAll = Utils.findRequiredViewAsType(source, R.id.subscriptAll, "field 'subscriptAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptView target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptLeft = null;
    target.subscriptRight = null;
    target.subscriptBottom = null;
    target.subscriptAll = null;
  }
}
