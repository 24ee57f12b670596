/*
 * Fills the footer's loading row and text view from its inflated root, and clears both fields on
 * unbind.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NormalClassifyFooter_ViewBinding implements Unbinder {
  private NormalClassifyFooter target;

  @UiThread
  public NormalClassifyFooter_ViewBinding(NormalClassifyFooter target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing id or a different view class fails during
    // construction.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_classify_footer_loading, "field 'llLoading'", LinearLayout.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_classify_footer_normal, "field 'tvNormal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalClassifyFooter target = this.target;
    // unbind can run only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.tvNormal = null;
  }
}
