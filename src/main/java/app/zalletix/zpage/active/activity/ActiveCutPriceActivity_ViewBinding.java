/*
 * Assigns ActiveCutPriceActivity's rc_cutprice from the RecyclerView with that id in source and
 * clears it again on unbind.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveCutPriceActivity_ViewBinding implements Unbinder {
  private ActiveCutPriceActivity target;

  @UiThread
  public ActiveCutPriceActivity_ViewBinding(final ActiveCutPriceActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a RecyclerView.
    target.rc_cutprice = Utils.findRequiredViewAsType(source, R.id.rc_cutprice, "field 'rc_cutprice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCutPriceActivity target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_cutprice = null;
  }
}
