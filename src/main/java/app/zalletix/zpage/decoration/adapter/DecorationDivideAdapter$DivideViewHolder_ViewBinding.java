/*
 * Binds DivideViewHolder's single divideParent field to its view in the divider item, and clears
 * it on unbind. unbind works only once, since the first call drops the target.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationDivideAdapter$DivideViewHolder_ViewBinding implements Unbinder {
  private DecorationDivideAdapter.DivideViewHolder target;

  @UiThread
  public DecorationDivideAdapter$DivideViewHolder_ViewBinding(
      DecorationDivideAdapter.DivideViewHolder target, View source) {
    this.target = target;

    target.divideParent = Utils.findRequiredViewAsType(source, R.id.divideParent, "field 'divideParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationDivideAdapter.DivideViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divideParent = null;
  }
}
