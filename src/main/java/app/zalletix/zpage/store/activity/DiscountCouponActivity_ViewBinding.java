/*
 * Finds the back button, share button, title, banner, indicator and pager of a
 * DiscountCouponActivity in its root view, stores them in the activity's fields, routes taps on
 * both buttons to the activity's OnClick with the tapped view, and reverses all of this on unbind.
 */
package app.zalletix.zpage.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  /**
   * The back and share views are kept apart from the target so that unbind can still reach them
   * and detach their click listeners after the target's fields are nulled.
   */
  private View ibtBackView;

  private View ivShareView;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ibt_back is missing or is not an ImageView; the quoted text names the field in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // Both buttons get the same kind of handler, so OnClick must tell them apart by the view
    // passed in; the debouncing listener drops a tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_share resolves through the app.eldatix.wanjiahui R class, while the other ids use
    // app.zalletix or io.rong.imkit.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_discount_coupon_title, "field 'banner_title'", Banner.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_discount_coupon_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_discount_coupon_details = Utils.findRequiredViewAsType(source, R.id.vp_discount_coupon_details, "field 'vp_discount_coupon_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.iv_share = null;
    target.banner_title = null;
    target.magic_indicator = null;
    target.vp_discount_coupon_details = null;

    // Removing the listener drops the anonymous class, which still holds the activity through the
    // captured target.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
