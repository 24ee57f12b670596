/*
 * Connects RiseCardActivity's three view fields and its OnClick handler to views in a given root
 * view, and undoes this in unbind. The back button is looked up once and serves both as the ivBack
 * field and as a click source, while tv_active is bound only for clicks. Both clicks reach
 * target.OnClick through debouncing listeners. The two click views are kept so that unbind can
 * remove their listeners.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RiseCardActivity_ViewBinding implements Unbinder {
  private RiseCardActivity target;

  /**
   * Held separately from target.ivBack because unbind nulls the activity field before it removes
   * this view's listener.
   */
  private View ivBackView;

  private View activeView;

  @UiThread
  public RiseCardActivity_ViewBinding(final RiseCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs on a later main-thread
    // message, so a quick double tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_rise_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_rise_details = Utils.findRequiredViewAsType(source, R.id.vp_rise_details, "field 'vp_rise_details'", ViewPager.class);
    // The activity has no field for tv_active, so this view is kept only to carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_active, "method 'OnClick'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RiseCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.magic_indicator = null;
    target.vp_rise_details = null;

    // Removing the listeners stops these views from calling into the activity once the binding is
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    activeView.setOnClickListener(null);
    activeView = null;
  }
}
