/*
 * Binds the group order list screen's MagicIndicator, order ViewPager, title, call text and
 * FightTogetherBottomView into GroupOrderListActivity, and unbind nulls the five fields. It
 * differs from the plain order list binding only in the bottom view and in finding the indicator
 * and pager first.
 */
package app.zalletix.zpage.order.group.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.viewpager.widget.ViewPager;
import app.zalletix.R;
import app.zalletix.view.customeview.FightTogetherBottomView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds GroupOrderListActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class GroupOrderListActivity_ViewBinding implements Unbinder {
  private GroupOrderListActivity target;

  @UiThread
  public GroupOrderListActivity_ViewBinding(final GroupOrderListActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    // The ViewPager type accepts any subclass, such as one with swiping turned off.
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // The bottom view must be a FightTogetherBottomView; the cast throws if another class sits
    // under that id.
    target.fightTogether_view = Utils.findRequiredViewAsType(source, R.id.fightTogether_view, "field 'fightTogether_view'", FightTogetherBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderListActivity target = this.target;
    // A second unbind stops here with IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_order = null;
    target.tv_title = null;
    target.tv_call = null;
    target.fightTogether_view = null;
  }
}
