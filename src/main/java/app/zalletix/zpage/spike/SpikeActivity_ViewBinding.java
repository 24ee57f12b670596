/*
 * Wires the spike activity's views to its fields and sends clicks from three views to its single
 * onClick method. The constructor looks up each required view by id and fails if one is missing or
 * has the wrong type. It keeps the clickable views so that unbind can detach their listeners.
 * unbind nulls the activity's fields, removes the three click listeners, and may run only once.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpikeActivity_ViewBinding implements Unbinder {
  private SpikeActivity target;

  private View spikeShopView;

  private View iv_shareView;

  private View shopLayoutView;

  @UiThread
  public SpikeActivity_ViewBinding(final SpikeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the field, stored for
    // unbind, and given a listener.
    View view;
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.spikeShop, "field 'spikeShop' and method 'onClick'");
    target.spikeShop = Utils.castView(view, R.id.spikeShop, "field 'spikeShop'", ImageView.class);
    spikeShopView = view;
    // Butter Knife's debouncing listener lets one click through at a time, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    // This id and the viewPager id are read from the imported R class of the other package; the
    // rest come from app.zalletix.R.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // shopLayout is only a click target with no field, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.shopLayout, "method 'onClick'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.spikeShop = null;
    target.shopNum = null;
    target.iv_share = null;
    target.tabRecyclerView = null;
    target.viewPager = null;
    target.parent = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable after unbind.
    spikeShopView.setOnClickListener(null);
    spikeShopView = null;
    iv_shareView.setOnClickListener(null);
    iv_shareView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
  }
}
