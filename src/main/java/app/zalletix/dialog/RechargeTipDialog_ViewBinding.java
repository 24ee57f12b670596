/*
 * Wires a RechargeTipDialog to its layout: the constructor fills disBt and tip from the source
 * view and sends disBt clicks to target.onClick through a debouncing listener, and unbind reverses
 * this. A missing or wrongly typed view makes the lookups throw, and unbind may run only once
 * because a second call throws IllegalStateException.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeTipDialog_ViewBinding implements Unbinder {
  private RechargeTipDialog target;

  private View disBtView;

  @UiThread
  public RechargeTipDialog_ViewBinding(final RechargeTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTipDialog target = this.target;
    // target doubles as the bound flag, so a repeat unbind fails here instead of touching fields
    // that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.disBt = null;
      target.tip = null;

      disBtView.setOnClickListener(null);
      disBtView = null;
    }
  }
}
