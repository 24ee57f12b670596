/*
 * Connects a StockView's three view fields to views found under source by id, and clears them
 * again. The constructor fills saleCount, stock and line, each of which must exist and have the
 * stated type. unbind nulls those fields and the link to the target.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StockView_ViewBinding implements Unbinder {
  private StockView target;

  @UiThread
  public StockView_ViewBinding(final StockView target, View source) {
    this.target = target;

    target.saleCount = Utils.findRequiredViewAsType(source, R.id.sale_count, "field 'saleCount'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockView target = this.target;
    // target is nulled just below, so a second unbind always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleCount = null;
    target.stock = null;
    target.line = null;
  }
}
