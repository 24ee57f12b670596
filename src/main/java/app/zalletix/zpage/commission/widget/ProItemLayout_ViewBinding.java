/*
 * Looks up ten child views of a ProItemLayout by id and stores them in its fields. unbind nulls
 * the same ten and clears target, so a repeated unbind throws. No click listeners are set, so
 * there are none to remove.
 */
package app.zalletix.zpage.commission.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProItemLayout_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind knows which object to clear; it is null once unbind has run.
   */
  private ProItemLayout target;

  @UiThread
  public ProItemLayout_ViewBinding(ProItemLayout target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all ten ids with matching view types or
    // binding fails.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'tvProTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_hasRefund = Utils.findRequiredViewAsType(source, R.id.tv_hasRefund, "field 'tv_hasRefund'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    // This id constant comes from app.eldatix.wanjiahui.R, while the others use the imported
    // app.zalletix.R.
    target.tv_price = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvProCommission = Utils.findRequiredViewAsType(source, R.id.tv_pro_commission, "field 'tvProCommission'", TextView.class);
    target.tvServiceCommission = Utils.findRequiredViewAsType(source, R.id.tvServiceCommission, "field 'tvServiceCommission'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target reachable for the nulling below after the field has been
    // cleared.
    this.target = null;

    // Dropping these references lets the item's views be freed independently of this binding.
    target.ivProduct = null;
    target.tvProTitle = null;
    target.tvNum = null;
    target.tv_hasRefund = null;
    target.tvShare = null;
    target.tv_price = null;
    target.tvProCommission = null;
    target.tvServiceCommission = null;
    target.llService = null;
    target.llShare = null;
  }
}
