/*
 * Attaches a TipDialog to its layout. tip is filled as a TextView, while disBt and go are bound
 * only for clicks, each through a debouncing listener that forwards to the same target.onClick.
 * unbind nulls tip, removes both listeners, and throws IllegalStateException if called after the
 * bindings were cleared.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View disBtView;

  /**
   * The only reference to the go view, kept so unbind can remove its listener; the target has no
   * field for it.
   */
  private View goView;

  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The go ID comes from app.zalletix.R, while tip and disBt use the imported R.
    view = Utils.findRequiredView(source, app.zalletix.R.id.go, "method 'onClick'");
    goView = view;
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
    TipDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.tip = null;

      disBtView.setOnClickListener(null);
      disBtView = null;
      goView.setOnClickListener(null);
      goView = null;
    }
  }
}
