/*
 * Binds a ShopActivity's back button, title, tab indicator and detail pager from its root view
 * into the activity's fields, sends back-button taps to the activity's OnClick, and undoes both on
 * unbind.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Held apart from the target so that unbind can still reach the view and remove its listener
   * after the fields are nulled.
   */
  private View ibtBackView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // The listener captures the target and forwards the clicked view to OnClick; the debouncing
    // listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magic_shop_indicator = Utils.findRequiredViewAsType(source, R.id.magic_shop_indicator, "field 'magic_shop_indicator'", MagicIndicator.class);
    target.vp_shop_details = Utils.findRequiredViewAsType(source, R.id.vp_shop_details, "field 'vp_shop_details'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magic_shop_indicator = null;
    target.vp_shop_details = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
