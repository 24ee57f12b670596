/*
 * Binds the views of a coupon screen layout into fields of PastCouponActivity and wires the back
 * button to the activity's OnClick handler, then undoes both in unbind. The constructor looks up
 * each id under source and stores the results on the target. unbind clears those fields and the
 * listener, and may run only once per binding.
 */
package app.zalletix.zpage.me.activity;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PastCouponActivity_ViewBinding implements Unbinder {
  private PastCouponActivity target;

  /**
   * Kept only so unbind can detach the click listener, whose anonymous class captures the
   * activity.
   */
  private View ivBackView;

  @UiThread
  public PastCouponActivity_ViewBinding(final PastCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tv_title is resolved through io.rong.imkit.R rather than the app's own R, so the layout must
    // contain a view carrying that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_my_coupon_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_my_coupon_details = Utils.findRequiredViewAsType(source, R.id.vp_my_coupon_details, "field 'vp_my_coupon_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magic_indicator = null;
    target.vp_my_coupon_details = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
