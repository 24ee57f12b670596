/*
 * Connects PromotionActivity's view fields and click handler to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it to the matching field. Clicks on the back and share views are routed to target.onClick
 * through a debouncing listener. Those two views are kept so that unbind can detach their
 * listeners.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PromotionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private PromotionActivity target;

  private View backView;

  private View shareView;

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: findRequiredViewAsType fails when the id is missing or the view has
    // another type, and it names the field in its message.
    target.ll_toot = Utils.findRequiredViewAsType(source, R.id.ll_toot, "field 'll_toot'", RelativeLayout.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_active_rule = Utils.findRequiredViewAsType(source, R.id.fl_active_rule, "field 'fl_active_rule'", FrameLayout.class);
    target.magic_indicator_container = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.magic_indicator_container, "field 'magic_indicator_container'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back or share runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, so a repeated call fails fast. It then nulls every bound field and
   * removes both click listeners, so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_toot = null;
    target.shopTitle = null;
    target.shopping_cart_num = null;
    target.tv_title = null;
    target.fl_active_rule = null;
    target.magic_indicator_container = null;
    target.indicator = null;
    target.viewpager = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
