/*
 * Binds a verification-code screen to its activity. The phone label, the send-code text, the login
 * button and the code box are found by id and written into the activity's fields. Taps on the
 * send-code text, the login button and the back button all call the activity's onClick. A missing
 * id or wrong type throws during construction. unbind reverses this exactly once.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.ActivationCodeBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetVerificationActivity_ViewBinding implements Unbinder {
  private ForgetVerificationActivity target;

  private View msgCodeView;
  private View loginView;
  /**
   * backView has no activity field, so this reference is what lets unbind remove its listener.
   */
  private View backView;

  @UiThread
  public ForgetVerificationActivity_ViewBinding(ForgetVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMsgCode, "field 'tvMsgCode' and method 'onClick'");
    target.tvMsgCode = Utils.castView(view, R.id.tvMsgCode, "field 'tvMsgCode'", TextView.class);
    msgCodeView = view;
    // The debouncing listener lets a burst of quick taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_activity_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login_activity_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code box is bound only as a field and gets no click listener.
    target.codeBox = Utils.findRequiredViewAsType(source, R.id.editText, "field 'codeBox'", ActivationCodeBox.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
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
    ForgetVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind throws at the check above.
    this.target = null;

    target.tvPhone = null;
    target.tvMsgCode = null;
    target.btLogin = null;
    target.codeBox = null;

    // Listeners are removed before the references are nulled, since the views cannot be reached
    // from here afterwards.
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
