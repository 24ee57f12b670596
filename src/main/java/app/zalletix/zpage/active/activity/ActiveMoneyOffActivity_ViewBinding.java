/*
 * Butter Knife binding for ActiveMoneyOffActivity. The constructor looks up magic_indicator,
 * vp_active and tv_activity_money_title in the source view and assigns them to the activity's
 * fields, and unbind sets all three back to null.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveMoneyOffActivity_ViewBinding implements Unbinder {
  private ActiveMoneyOffActivity target;

  @UiThread
  public ActiveMoneyOffActivity_ViewBinding(ActiveMoneyOffActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or if the view has a different type, so
    // the layout must contain all three views.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
    target.tv_activity_money_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_money_title, "field 'tv_activity_money_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMoneyOffActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
    target.tv_activity_money_title = null;
  }
}
