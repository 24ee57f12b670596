/*
 * Connects the fragment's seven view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws if a view is
 * missing or has a different type, and the error names the field. unbind sets every field and the
 * stored target to null, so a second call throws IllegalStateException.
 */
package app.zalletix.zpage.commission;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.MoneyEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WithDrawBalanceFragment_ViewBinding<T extends WithDrawBalanceFragment> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards.
   */
  protected T target;

  @UiThread
  public WithDrawBalanceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", MoneyEditView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvTotalCom = Utils.findRequiredViewAsType(source, R.id.tv_total_com, "field 'tvTotalCom'", TextView.class);
    target.tvIngCom = Utils.findRequiredViewAsType(source, R.id.tv_ing_com, "field 'tvIngCom'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the repeat call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_amount = null;
    target.tv_record = null;
    target.btn_withdraw = null;
    target.tvCanWithdraw = null;
    target.tvTotalCom = null;
    target.tvIngCom = null;
    target.tv_all = null;

    // Clearing the target is what makes any later unbind call fail through the check above.
    this.target = null;
  }
}
