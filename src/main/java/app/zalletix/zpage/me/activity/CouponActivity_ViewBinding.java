/*
 * Binds the coupon screen's back image, title, tab indicator and pager into CouponActivity's
 * fields, and routes clicks on the ibt_back view to its OnClick. unbind reverses both: it clears
 * the fields and detaches the listener.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.viewpager.widget.ViewPager;
import app.zalletix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CouponActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View viewIbtBack;

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_my_coupon_details = Utils.findRequiredViewAsType(source, R.id.vp_my_coupon_details, "field 'vp_my_coupon_details'", ViewPager.class);
    // ibt_back is looked up separately from ivBack and only gets the click handler; no field on
    // the activity stores it.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magic_indicator = null;
    target.vp_my_coupon_details = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the view no
    // longer keeps the activity reachable.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
