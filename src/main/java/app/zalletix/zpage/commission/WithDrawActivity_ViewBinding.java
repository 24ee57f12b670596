/*
 * Wires the withdrawal screen's views into WithDrawActivity fields and routes clicks on the two wx
 * text views to target.onClick. The constructor looks up every field and keeps wxAccountView and
 * wxCutView so their listeners can be removed later. unbind nulls each field and then detaches
 * those two listeners, so it must run only once, after the constructor has finished.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.MoneyEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View wxAccountView;

  private View wxCutView;

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups, because the raw View is needed to attach a listener
    // before it is cast.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_real = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_real, "field 'll_real'", LinearLayout.class);
    target.tv_arrive_type = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_arrive_type, "field 'tv_arrive_type'", TextView.class);
    target.tv_ratetip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_ratetip, "field 'tv_ratetip'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_real_num = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_real_num, "field 'tv_real_num'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.et_amount, "field 'et_amount'", MoneyEditView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_record, "field 'tv_record'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvWaitSettle = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_waitsettle, "field 'tvWaitSettle'", TextView.class);
    target.tvIngCom = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_ing_com, "field 'tvIngCom'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_all, "field 'tv_all'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, app.zalletix.R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_balance = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_balance, "field 'rb_balance'", RadioButton.class);
    target.rb_bank = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_bank, "field 'rb_bank'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rbWx, "field 'rbWx'", RadioButton.class);
    target.constraintWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.constraintWx, "field 'constraintWx'", ConstraintLayout.class);
    // Fetched as a plain View, then cast in a separate step. If the view is missing, the error
    // message names both the field and the onClick method.
    view = Utils.findRequiredView(source, app.zalletix.R.id.wxAccount, "field 'wxAccount' and method 'onClick'");
    target.wxAccount = Utils.castView(view, app.zalletix.R.id.wxAccount, "field 'wxAccount'", TextView.class);
    wxAccountView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Both views call the
    // same onClick, so the activity must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.wxCut, "field 'wxCut' and method 'onClick'");
    target.wxCut = Utils.castView(view, app.zalletix.R.id.wxCut, "field 'wxCut'", TextView.class);
    wxCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip_un = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_tip_un, "field 'tv_tip_un'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second call throws before anything else happens, so the listener removal below never runs
    // on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_real = null;
    target.tv_arrive_type = null;
    target.tv_ratetip = null;
    target.tv_rate = null;
    target.tv_real_num = null;
    target.et_amount = null;
    target.tv_record = null;
    target.btn_withdraw = null;
    target.tvCanWithdraw = null;
    target.tvWaitSettle = null;
    target.tvIngCom = null;
    target.tv_all = null;
    target.radio_group = null;
    target.rb_balance = null;
    target.rb_bank = null;
    target.rb_alipay = null;
    target.rbWx = null;
    target.constraintWx = null;
    target.wxAccount = null;
    target.wxCut = null;
    target.tv_tip_un = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reference it after unbinding.
    wxAccountView.setOnClickListener(null);
    wxAccountView = null;
    wxCutView.setOnClickListener(null);
    wxCutView = null;
  }
}
