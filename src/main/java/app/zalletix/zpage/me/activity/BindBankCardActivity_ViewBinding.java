/*
 * Stores BindBankCardActivity's bank row, title, four text inputs and submit button on its fields,
 * and nulls them in unbind(). No click listeners are set, so the rl_bank_name row and btn_submit
 * get their behaviour elsewhere, if any. Every id is required, and lookup stops at the first
 * missing one.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds BindBankCardActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class BindBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value makes any further unbind() call throw.
   */
  private BindBankCardActivity target;

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    // rl_bank_name is bound as a field only; any tap handling for it has to be set by the activity
    // itself.
    target.rl_bank_name = Utils.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'rl_bank_name'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // et_bank is cast to TextView, not EditText, so any TextView subclass under that id is
    // accepted.
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", TextView.class);
    // The three inputs below must be EditText views, unlike et_bank above.
    target.et_cardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
    target.et_openingBankName = Utils.findRequiredViewAsType(source, R.id.et_openingBankName, "field 'et_openingBankName'", EditText.class);
    target.et_bankRealName = Utils.findRequiredViewAsType(source, R.id.et_bankRealName, "field 'et_bankRealName'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the seven fields are, so a repeat call throws instead of
    // nulling them again.
    this.target = null;

    target.rl_bank_name = null;
    target.tv_title = null;
    target.et_bank = null;
    target.et_cardNo = null;
    target.et_openingBankName = null;
    target.et_bankRealName = null;
    target.btn_submit = null;
  }
}
