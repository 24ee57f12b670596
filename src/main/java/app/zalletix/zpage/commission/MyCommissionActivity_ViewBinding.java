/*
 * Assigns the 22 view fields of MyCommissionActivity from the given source view and nulls them
 * again in unbind. Each lookup uses Utils.findRequiredViewAsType, which throws with the quoted
 * field name in its message if the id is absent or the view is not of the expected class. The
 * screen's content and title layouts together must therefore contain every id listed. The lookups
 * do not depend on each other, so their order has no effect.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target, View source) {
    this.target = target;

    // swipe_refresh must be a SmartRefreshLayout, because the activity calls getState and
    // finishRefresh on it.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    // The id for tvTitle is read from the R class in the io.rong.imkit package rather than from
    // the app's own R. The title view in the inflated hierarchy must carry the id value defined
    // there.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    target.tvTotalCom = Utils.findRequiredViewAsType(source, R.id.tv_total_com, "field 'tvTotalCom'", TextView.class);
    target.tvTodayCom = Utils.findRequiredViewAsType(source, R.id.tv_today_com, "field 'tvTodayCom'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.rlDetailCom = Utils.findRequiredViewAsType(source, R.id.rl_detail_com, "field 'rlDetailCom'", RelativeLayout.class);
    target.rlDetailSale = Utils.findRequiredViewAsType(source, R.id.rl_detail_sale, "field 'rlDetailSale'", RelativeLayout.class);
    target.tvTotalWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'tvTotalWithdraw'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvIngWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_ing_withdraw, "field 'tvIngWithdraw'", TextView.class);
    target.tvUnsettleWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_unsettle_withdraw, "field 'tvUnsettleWithdraw'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tv_tip_allwithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_allwithdraw, "field 'tv_tip_allwithdraw'", TextView.class);
    target.tv_tip_canWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_canWithdraw, "field 'tv_tip_canWithdraw'", TextView.class);
    target.tv_tip_ingWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_ingWithdraw, "field 'tv_tip_ingWithdraw'", TextView.class);
    target.tv_tip_un = Utils.findRequiredViewAsType(source, R.id.tv_tip_un, "field 'tv_tip_un'", TextView.class);
    target.tv_tip_commission = Utils.findRequiredViewAsType(source, R.id.tv_tip_commission, "field 'tv_tip_commission'", TextView.class);
    target.tv_tip_sale = Utils.findRequiredViewAsType(source, R.id.tv_tip_sale, "field 'tv_tip_sale'", TextView.class);
    // rl_tip and iv_close_tip are the banner and its close control that the activity shows or
    // hides from UserPrefs and the head flag.
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommissionActivity target = this.target;
    // unbind works only once. target is cleared before the fields, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the activity holds no view
    // references after unbinding.
    target.swipe_refresh = null;
    target.tvTitle = null;
    target.btnWithdraw = null;
    target.tvTotalCom = null;
    target.tvTodayCom = null;
    target.tvTotalSale = null;
    target.tvTodaySale = null;
    target.rlDetailCom = null;
    target.rlDetailSale = null;
    target.tvTotalWithdraw = null;
    target.tvCanWithdraw = null;
    target.tvIngWithdraw = null;
    target.tvUnsettleWithdraw = null;
    target.tvExplain = null;
    target.tv_tip_allwithdraw = null;
    target.tv_tip_canWithdraw = null;
    target.tv_tip_ingWithdraw = null;
    target.tv_tip_un = null;
    target.tv_tip_commission = null;
    target.tv_tip_sale = null;
    target.rl_tip = null;
    target.iv_close_tip = null;
  }
}
