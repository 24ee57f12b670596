/*
 * Connects the step holder's WebView field to the view with id htmlView in the inflated row, and
 * clears it again in unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdetailStepsAdapter$ProdetailStepsAdapterViewHolder_ViewBinding implements Unbinder {
  private ProdetailStepsAdapter.ProdetailStepsAdapterViewHolder target;

  @UiThread
  public ProdetailStepsAdapter$ProdetailStepsAdapterViewHolder_ViewBinding(ProdetailStepsAdapter.ProdetailStepsAdapterViewHolder target,
      View source) {
    this.target = target;

    target.htmlView = Utils.findRequiredViewAsType(source, R.id.htmlView, "field 'htmlView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdetailStepsAdapter.ProdetailStepsAdapterViewHolder target = this.target;
    // Clearing the target first means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmlView = null;
  }
}
