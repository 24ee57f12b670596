/*
 * Connects the tag holder's label and container fields to their views in the inflated row, and
 * nulls them in unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdetailTitleTagAdapter$ProdetailTitleTagViewHolder_ViewBinding implements Unbinder {
  private ProdetailTitleTagAdapter.ProdetailTitleTagViewHolder target;

  @UiThread
  public ProdetailTitleTagAdapter$ProdetailTitleTagViewHolder_ViewBinding(ProdetailTitleTagAdapter.ProdetailTitleTagViewHolder target,
      View source) {
    this.target = target;

    target.titleTagName = Utils.findRequiredViewAsType(source, R.id.titleTagName, "field 'titleTagName'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdetailTitleTagAdapter.ProdetailTitleTagViewHolder target = this.target;
    // A second unbind throws here, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTagName = null;
    target.parent = null;
  }
}
