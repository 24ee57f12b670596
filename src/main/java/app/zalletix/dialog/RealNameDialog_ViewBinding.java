/*
 * Routes taps on RealNameDialog's tvConfirm view to the dialog's onClick. No view field is filled
 * on the dialog. unbind detaches the listener and throws if it runs twice.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RealNameDialog_ViewBinding implements Unbinder {
  private RealNameDialog target;

  private View tvConfirmView;

  @UiThread
  public RealNameDialog_ViewBinding(final RealNameDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no tvConfirm. The view is kept only for the listener.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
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
    RealNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener frees the dialog reference captured by the anonymous class.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
