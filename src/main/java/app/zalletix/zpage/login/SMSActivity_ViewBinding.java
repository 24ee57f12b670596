/*
 * Binds an SMS login screen to its activity. The phone label, the send-code text, the login button
 * and the code box go into the activity's fields. Four clickable views forward taps to the single
 * onClick: send-code, login, the account-password link and back. Required lookups throw if a view
 * is absent or of the wrong type, so every id must exist in the layout. unbind clears the fields
 * and detaches all four listeners. It throws if it is called a second time.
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

public class SMSActivity_ViewBinding implements Unbinder {
  private SMSActivity target;

  private View msgCodeView;
  private View loginView;
  /**
   * Only held here, because the account-password link has no activity field, yet unbind must still
   * reach it.
   */
  private View accountPwdView;
  private View backView;

  @UiThread
  public SMSActivity_ViewBinding(SMSActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMsgCode, "field 'tvMsgCode' and method 'onClick'");
    target.tvMsgCode = Utils.castView(view, R.id.tvMsgCode, "field 'tvMsgCode'", TextView.class);
    msgCodeView = view;
    // Each listener forwards the tapped view, so onClick tells send-code, login, account-password
    // and back apart by that view.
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
    // The code box needs no listener; it is bound as a plain field.
    target.codeBox = Utils.findRequiredViewAsType(source, R.id.editText, "field 'codeBox'", ActivationCodeBox.class);
    view = Utils.findRequiredView(source, R.id.tv_accountPwd, "method 'onClick'");
    accountPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    SMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest turns any repeated unbind into an exception at the check
    // above.
    this.target = null;

    target.tvPhone = null;
    target.tvMsgCode = null;
    target.btLogin = null;
    target.codeBox = null;

    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    // Detaching the listener drops the captured activity reference that the link would otherwise
    // keep.
    accountPwdView.setOnClickListener(null);
    accountPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
