/*
 * Looks up the tab indicator, the pager, the title and the right-hand title text for
 * IntegralGoodsActivity. It attaches no listeners, so unbind only nulls the four fields.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.viewpager.widget.ViewPager;
import app.zalletix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds IntegralGoodsActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class IntegralGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private IntegralGoodsActivity target;

  @UiThread
  public IntegralGoodsActivity_ViewBinding(final IntegralGoodsActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_integral_goods = Utils.findRequiredViewAsType(source, R.id.vp_integral_goods, "field 'vp_integral_goods'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_rightBtn is bound here as a plain TextView with no click handler, unlike the bindings
    // that route it to onClick.
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsActivity target = this.target;
    // A second unbind throws; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_integral_goods = null;
    target.tv_title = null;
    target.tv_rightBtn = null;
  }
}
