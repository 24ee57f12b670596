/*
 * Connects a raiders grid cell holder to its layout. The constructor finds each required view in
 * the inflated cell by id and stores it in the holder's fields. unbind releases them and may run
 * only once.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralItemRaidersAdapter$IntegralItemRaidersViewHolder_ViewBinding implements Unbinder {
  private IntegralItemRaidersAdapter.IntegralItemRaidersViewHolder target;

  @UiThread
  public IntegralItemRaidersAdapter$IntegralItemRaidersViewHolder_ViewBinding(
      IntegralItemRaidersAdapter.IntegralItemRaidersViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. A layout mismatch therefore fails when the holder is built, not later as a
    // null field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.raidersName = Utils.findRequiredViewAsType(source, R.id.raidersName, "field 'raidersName'", TextView.class);
    target.raidersTip = Utils.findRequiredViewAsType(source, R.id.raidersTip, "field 'raidersTip'", TextView.class);
    target.raidersValue = Utils.findRequiredViewAsType(source, R.id.raidersValue, "field 'raidersValue'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.item, "field 'item'", ConstraintLayout.class);
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralItemRaidersAdapter.IntegralItemRaidersViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder first makes a second unbind hit the null check above instead of
    // running again.
    this.target = null;

    target.icon = null;
    target.raidersName = null;
    target.raidersTip = null;
    target.raidersValue = null;
    target.item = null;
    target.dividerLine = null;
  }
}
