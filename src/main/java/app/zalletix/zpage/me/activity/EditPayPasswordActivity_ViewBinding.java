/*
 * Fills seven fields of the payment password screen. It points the get-code text, the submit
 * button and ibt_back at the activity's single onClick, which switches on the view id. Each view
 * that gets a listener is also kept in a private field so unbind can detach exactly the listeners
 * it attached.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds EditPayPasswordActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class EditPayPasswordActivity_ViewBinding implements Unbinder {
  private EditPayPasswordActivity target;

  /**
   * These three are the views given listeners; unbind clears them last.
   */
  private View viewTvEditPayPasswordGetCode;
  private View viewBtEditPayPasswordSubmit;
  private View viewIbtBack;

  @UiThread
  public EditPayPasswordActivity_ViewBinding(final EditPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_edit_pay_password_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_edit_pay_password_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the click. findRequiredView fetches the view, castView
    // checks that it is a TextView, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_pay_password_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_edit_pay_password_get_code, "field 'tvGetCode'", TextView.class);
    viewTvEditPayPasswordGetCode = view;
    // Clicks go through ButterKnife's debouncing listener, so a quick repeat tap does not reach
    // onClick twice. This matters for the code request and for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_edit_pay_password_new, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_edit_pay_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_edit_pay_password_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_edit_pay_password_submit, "field 'btSubmit'", Button.class);
    viewBtEditPayPasswordSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibt_back has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    viewIbtBack = view;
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
    EditPayPasswordActivity target = this.target;
    // A second unbind throws here before touching anything, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btSubmit = null;

    // Listeners are removed from the stored views rather than through the target's fields, which
    // were just nulled.
    viewTvEditPayPasswordGetCode.setOnClickListener(null);
    viewTvEditPayPasswordGetCode = null;
    viewBtEditPayPasswordSubmit.setOnClickListener(null);
    viewBtEditPayPasswordSubmit = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
