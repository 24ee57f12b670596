/*
 * Wires CollectActivity's views for ButterKnife. The constructor looks up four required views in
 * the source tree and stores them in the activity's fields. It also attaches debounced click
 * listeners that forward back and manage taps to the activity's onClick. unbind reverses all of
 * this and may run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own ivBack field is cleared
   * separately.
   */
  private View backView;

  private View manageView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    this.backView = view;
    // The debouncing listener drops repeat clicks until the main loop re-enables it, so a rapid
    // double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege' and method 'onClick'");
    target.tv_activity_collect_manege = Utils.castView(view, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege'", TextView.class);
    this.manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.magic_activity_collect_indicator = Utils.findRequiredViewAsType(source, R.id.magic_activity_collect_indicator, "field 'magic_activity_collect_indicator'", MagicIndicator.class);
    target.vp_activity_collect_details = Utils.findRequiredViewAsType(source, R.id.vp_activity_collect_details, "field 'vp_activity_collect_details'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_activity_collect_manege = null;
    target.magic_activity_collect_indicator = null;
    target.vp_activity_collect_details = null;

    // Listeners are removed before the view references are dropped, so the views no longer forward
    // clicks to the activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.manageView.setOnClickListener(null);
    this.manageView = null;
  }
}
