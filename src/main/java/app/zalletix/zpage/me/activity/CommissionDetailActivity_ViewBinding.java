/*
 * Links CommissionDetailActivity's indicator, pager, title and right-hand title button to its
 * fields. Only tv_rightBtn gets a listener, which forwards to the activity's onClick. unbind()
 * nulls the four fields, then detaches and drops that listener view. A second unbind() throws.
 */
package app.zalletix.zpage.me.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CommissionDetailActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  /**
   * Kept so unbind() can still remove the listener after the activity's tv_rightBtn field has been
   * set to null.
   */
  private View viewTvRightBtn;

  @UiThread
  public CommissionDetailActivity_ViewBinding(final CommissionDetailActivity target, View source) {
    this.target = target;

    View view;
    // The indicator and vp_commission_details pager are both required, so a layout lacking either
    // one makes construction throw.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_commission_details = Utils.findRequiredViewAsType(source, R.id.vp_commission_details, "field 'vp_commission_details'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup feeds both the tv_rightBtn field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn' and method 'onClick'");
    target.tv_rightBtn = Utils.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_commission_details = null;
    target.tv_title = null;
    target.tv_rightBtn = null;

    // The listener is detached so the view no longer refers, through it, to the released activity.
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
  }
}
