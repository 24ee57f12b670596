/*
 * Looks up the four views CommissionMeLayout declares with @BindView and assigns them to its
 * fields, then nulls them again in unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws with the quoted field name in the message when the id is missing or the view has
 * another type. Every one of these ids must therefore exist in the inflated layout.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionMeLayout_ViewBinding implements Unbinder {
  private CommissionMeLayout target;

  @UiThread
  public CommissionMeLayout_ViewBinding(CommissionMeLayout target, View source) {
    this.target = target;

    target.rlMyCommission = Utils.findRequiredViewAsType(source, R.id.rl_myCommission, "field 'rlMyCommission'", RelativeLayout.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.tvTodayCommission = Utils.findRequiredViewAsType(source, R.id.tv_today_commission, "field 'tvTodayCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionMeLayout target = this.target;
    // unbind works only once. target is cleared first, so a second call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references that the layout object held.
    target.rlMyCommission = null;
    target.tvTotalCommission = null;
    target.tvTodaySale = null;
    target.tvTodayCommission = null;
  }
}
