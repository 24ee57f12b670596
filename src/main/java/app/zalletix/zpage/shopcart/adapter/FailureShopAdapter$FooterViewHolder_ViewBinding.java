/*
 * Binds the footer holder's two views from its inflated layout and clears them again. The
 * constructor looks up each required view by id and stores it on the target. unbind nulls those
 * fields and works once only: a second call throws IllegalStateException.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FailureShopAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private FailureShopAdapter.FooterViewHolder target;

  @UiThread
  public FailureShopAdapter$FooterViewHolder_ViewBinding(FailureShopAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.failureMore = Utils.findRequiredViewAsType(source, R.id.failureMore, "field 'failureMore'", ConstraintLayout.class);
    target.failureMoreContent = Utils.findRequiredViewAsType(source, R.id.failureMoreContent, "field 'failureMoreContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailureShopAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call hits the null
    // check above.
    this.target = null;

    target.failureMore = null;
    target.failureMoreContent = null;
  }
}
