/*
 * Fills ProPeopleBuyLayout's two package-visible fields with views found by id under source, and
 * nulls them again in unbind. A missing id or a wrong view class throws during construction.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProPeopleBuyLayout_ViewBinding implements Unbinder {
  private ProPeopleBuyLayout target;

  @UiThread
  public ProPeopleBuyLayout_ViewBinding(ProPeopleBuyLayout target, View source) {
    this.target = target;

    target.recyclerViewBus = Utils.findRequiredViewAsType(source, R.id.buys, "field 'recyclerViewBus'", RecyclerView.class);
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so only the first unbind call
    // succeeds and any later call throws.
    ProPeopleBuyLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBus = null;
    target.constraint = null;
  }
}
