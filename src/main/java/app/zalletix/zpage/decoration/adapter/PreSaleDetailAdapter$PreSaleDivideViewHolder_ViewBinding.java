/*
 * Binds the single divideContent TextView of a PreSaleDivideViewHolder at construction and nulls
 * it in unbind, which throws if called a second time.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreSaleDetailAdapter$PreSaleDivideViewHolder_ViewBinding implements Unbinder {
  private PreSaleDetailAdapter.PreSaleDivideViewHolder target;

  @UiThread
  public PreSaleDetailAdapter$PreSaleDivideViewHolder_ViewBinding(PreSaleDetailAdapter.PreSaleDivideViewHolder target, View source) {
    this.target = target;

    // A missing divideContent id, or a view there that is not a TextView, makes this lookup throw
    // when the holder is created.
    target.divideContent = Utils.findRequiredViewAsType(source, R.id.divideContent, "field 'divideContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSaleDetailAdapter.PreSaleDivideViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divideContent = null;
  }
}
