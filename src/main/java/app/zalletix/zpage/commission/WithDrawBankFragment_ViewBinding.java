/*
 * Binds nine views of a withdrawal fragment's layout to that fragment's fields, and clears them
 * again. The constructor looks up each view by id under the given source view and casts it to the
 * widget type the field expects. unbind nulls every field and then drops the target, so each
 * binding can be unbound only once.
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

/**
 * The type bound lets this binder fill the fields of WithDrawBankFragment or of any subclass of
 * it.
 */
public class WithDrawBankFragment_ViewBinding<T extends WithDrawBankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WithDrawBankFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    // The quoted field name is only used in that error message.
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvTotalCom = Utils.findRequiredViewAsType(source, R.id.tv_total_com, "field 'tvTotalCom'", TextView.class);
    target.tvIngCom = Utils.findRequiredViewAsType(source, R.id.tv_ing_com, "field 'tvIngCom'", TextView.class);
    // This field is bound as MoneyEditView, so the layout must place that class at et_amount or
    // binding fails.
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", MoneyEditView.class);
    target.tv_real_num = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tv_real_num'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_record = null;
    target.tv_all = null;
    target.tvCanWithdraw = null;
    target.tvTotalCom = null;
    target.tvIngCom = null;
    target.et_amount = null;
    target.tv_real_num = null;
    target.tv_rate = null;
    target.btn_withdraw = null;

    // The target is dropped only after all fields are nulled, which is what makes a repeat call
    // hit the check above.
    this.target = null;
  }
}
