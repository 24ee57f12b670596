/*
 * Fills IntegralSignDialog's disBt, value and tip fields from its layout and sends taps on disBt
 * to the dialog's onClick. value and tip are bound as fields only and get no listener. unbind
 * nulls all three fields and detaches the one listener. It throws if called again.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralSignDialog_ViewBinding implements Unbinder {
  private IntegralSignDialog target;

  /**
   * Holds the view that received the click listener so unbind can detach it.
   */
  private View disBtView;

  @UiThread
  public IntegralSignDialog_ViewBinding(final IntegralSignDialog target, View source) {
    this.target = target;

    View view;
    // All three lookups throw if the id is missing or has the wrong view type, so a layout
    // mismatch fails at bind time.
    target.disBt = Utils.findRequiredViewAsType(source, R.id.disBt, "field 'disBt'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // disBt is looked up a second time here for the click binding, apart from the field lookup
    // above.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.disBt, "method 'onClick'");
    disBtView = view;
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
    IntegralSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disBt = null;
    target.value = null;
    target.tip = null;
    // Detaching the listener releases the dialog captured by the anonymous class.
    disBtView.setOnClickListener(null);
    disBtView = null;
  }
}
