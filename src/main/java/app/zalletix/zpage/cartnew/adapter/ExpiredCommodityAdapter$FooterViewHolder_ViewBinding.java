/*
 * Binds the footer holder's two views: the clickable container that toggles the list and the text
 * view that shows the expand or collapse label with its arrow icon. Both lookups are required and
 * typed, so the footer layout must provide both ids with these view classes. unbind clears the
 * target first and then the fields, so a second call throws.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpiredCommodityAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ExpiredCommodityAdapter.FooterViewHolder target;

  @UiThread
  public ExpiredCommodityAdapter$FooterViewHolder_ViewBinding(ExpiredCommodityAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.failureMore = Utils.findRequiredViewAsType(source, R.id.failureMore, "field 'failureMore'", ConstraintLayout.class);
    target.failureMoreContent = Utils.findRequiredViewAsType(source, R.id.failureMoreContent, "field 'failureMoreContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredCommodityAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failureMore = null;
    target.failureMoreContent = null;
  }
}
