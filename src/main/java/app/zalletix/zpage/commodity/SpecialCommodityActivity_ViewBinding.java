/*
 * Binds SpecialCommodityActivity's header and shop views, and routes clicks on the back button,
 * the share icon and shopLayout to the activity's single onClick(View), which must tell the
 * sources apart by the view it gets. The three clickable views stay in private fields so that
 * unbind can detach their listeners after nulling the activity's seven view fields.
 */
package app.zalletix.zpage.commodity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialCommodityActivity_ViewBinding implements Unbinder {
  private SpecialCommodityActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners. shopLayout has no
   * activity field at all.
   */
  private View ibtBackView;
  private View shareView;
  private View shopLayoutView;

  @UiThread
  public SpecialCommodityActivity_ViewBinding(SpecialCommodityActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so each such view is looked up
    // only once.
    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    // castView checks the type of the view already found, and the message string is what a failure
    // reports.
    target.ibtBack = Utils.castView(view, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    ibtBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has finished its frame, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ImageView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    target.titleICon = Utils.findRequiredViewAsType(source, R.id.titleICon, "field 'titleICon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, app.eldatix.wanjiahui.R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // Bound only for its click; the activity keeps no reference to this view.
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
    SpecialCommodityActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.shop = null;
    target.shopNum = null;
    target.titleICon = null;
    target.titleText = null;
    target.iv_share = null;
    target.parent = null;

    // Removing each listener drops the reference to the activity that the anonymous class holds.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
  }
}
