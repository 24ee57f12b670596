/*
 * Butter Knife binding for FundsDealActivity. The back image is bound both as the ivBack field and
 * as the trigger for the activity's OnClick. Eight text views are bound by required lookups, so
 * the layout must contain every id or the constructor throws. unbind nulls all nine fields,
 * detaches the back listener, and may run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FundsDealActivity_ViewBinding implements Unbinder {
  private FundsDealActivity target;

  /**
   * Kept so unbind can remove the back listener after the activity reference has been cleared.
   */
  private View backView;

  @UiThread
  public FundsDealActivity_ViewBinding(final FundsDealActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click. castView throws, using the description
    // string, if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so back is handled once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title id is taken from the io.rong.imkit R class, not from app.zalletix.R, so it must
    // resolve to the tv_title in the inflated title layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tradeNo = Utils.findRequiredViewAsType(source, R.id.tradeNo, "field 'tradeNo'", TextView.class);
    target.tradeType = Utils.findRequiredViewAsType(source, R.id.tradeType, "field 'tradeType'", TextView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.tradeAmount = Utils.findRequiredViewAsType(source, R.id.tradeAmount, "field 'tradeAmount'", TextView.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tradeRemarks = Utils.findRequiredViewAsType(source, R.id.tradeRemarks, "field 'tradeRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsDealActivity target = this.target;
    // Because target is nulled on the first call, calling unbind again throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tradeNo = null;
    target.tradeType = null;
    target.typeName = null;
    target.tradeAmount = null;
    target.tradeTime = null;
    target.balance = null;
    target.tradeRemarks = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
