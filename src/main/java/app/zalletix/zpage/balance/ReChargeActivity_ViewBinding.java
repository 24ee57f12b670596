package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.view.customeview.PayMethodView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ReChargeActivity's view fields to views in the given source view. It also sets debounced
 * click listeners on three views, the back button, the instructions row and the pay button, and
 * each one calls the activity's OnClick, which switches on the view id. Those three views are kept
 * in fields, so unbind can remove their listeners after clearing every bound field. Every lookup
 * is required, so a missing id or a view of the wrong type fails at bind time. A second unbind
 * call throws.
 */
public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ibtBackView;

  private View reChargeInstructionsView;

  private View reChargePayView;

  @UiThread
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, which helps keep a double tap on
    // pay from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.reChargeViewPager = Utils.findRequiredViewAsType(source, R.id.reChargeViewPager, "field 'reChargeViewPager'", ViewPager.class);
    target.reChargeTab = Utils.findRequiredViewAsType(source, R.id.reChargeTab, "field 'reChargeTab'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.reChargeInstructions, "field 'reChargeInstructions' and method 'OnClick'");
    target.reChargeInstructions = Utils.castView(view, R.id.reChargeInstructions, "field 'reChargeInstructions'", LinearLayout.class);
    reChargeInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.payMethodView = Utils.findRequiredViewAsType(source, R.id.payMethodView, "field 'payMethodView'", PayMethodView.class);
    view = Utils.findRequiredView(source, R.id.reChargePay, "field 'reChargePay' and method 'OnClick'");
    target.reChargePay = Utils.castView(view, R.id.reChargePay, "field 'reChargePay'", TextView.class);
    reChargePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.reChargeViewPager = null;
    target.reChargeTab = null;
    target.reChargeInstructions = null;
    target.payMethodView = null;
    target.reChargePay = null;

    // Removes each listener so the views no longer call back into the activity after unbinding.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    reChargeInstructionsView.setOnClickListener(null);
    reChargeInstructionsView = null;
    reChargePayView.setOnClickListener(null);
    reChargePayView = null;
  }
}
