/*
 * Connects LoginWXActivity to its layout. Four views get a field and a handler, and the error text
 * gets only a field. Both clickable views send taps to target.onClick, and both text fields send
 * every finished edit to the same target.afterTextChanged, so that method cannot tell from its
 * argument alone which field changed. unbind undoes all of this, detaching each listener before it
 * drops the view references.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginWXActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class LoginWXActivity_ViewBinding implements Unbinder {
  private LoginWXActivity target;

  /**
   * The views that carry listeners are kept here so unbind can detach those listeners after the
   * activity's fields are already null.
   */
  private View viewTvLoginActivityBindGetMsgCode;
  private View viewBtLoginActivityBindNext;
  private View viewEtLoginActivityBindPhone;
  /**
   * The watcher is kept so the same instance can be passed to removeTextChangedListener in unbind;
   * a new instance would not match.
   */
  private TextWatcher viewEtLoginActivityBindPhoneTextWatcher;
  private View viewEtLoginActivityBindMsgCode;
  private TextWatcher viewEtLoginActivityBindMsgCodeTextWatcher;

  @UiThread
  public LoginWXActivity_ViewBinding(final LoginWXActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the typed field and the listener, so a missing
    // id fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_login_activity_bind_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_login_activity_bind_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    viewTvLoginActivityBindGetMsgCode = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until its re-enable runnable, posted
    // on the view, has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_activity_bind_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_login_activity_bind_next, "field 'btNext'", Button.class);
    viewBtLoginActivityBindNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_activity_bind_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_login_activity_bind_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    viewEtLoginActivityBindPhone = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity sees the
    // text after each edit and never the state before it.
    viewEtLoginActivityBindPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtLoginActivityBindPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_activity_bind_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_login_activity_bind_msgCode, "field 'etMsgCode'", EditText.class);
    viewEtLoginActivityBindMsgCode = view;
    viewEtLoginActivityBindMsgCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtLoginActivityBindMsgCodeTextWatcher);
    // tvErrMsg gets no handler, so unbind has no listener to remove for it.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_activity_bind_errMsg, "field 'tvErrMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWXActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetMsgCode = null;
    target.btNext = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.tvErrMsg = null;

    // Clearing the listeners drops the anonymous handlers, which hold the activity as target, from
    // views that may outlive it.
    viewTvLoginActivityBindGetMsgCode.setOnClickListener(null);
    viewTvLoginActivityBindGetMsgCode = null;
    viewBtLoginActivityBindNext.setOnClickListener(null);
    viewBtLoginActivityBindNext = null;
    ((TextView) viewEtLoginActivityBindPhone).removeTextChangedListener(viewEtLoginActivityBindPhoneTextWatcher);
    // The watcher is removed before its reference is dropped; nulling it first would leave it
    // attached.
    viewEtLoginActivityBindPhoneTextWatcher = null;
    viewEtLoginActivityBindPhone = null;
    ((TextView) viewEtLoginActivityBindMsgCode).removeTextChangedListener(viewEtLoginActivityBindMsgCodeTextWatcher);
    viewEtLoginActivityBindMsgCodeTextWatcher = null;
    viewEtLoginActivityBindMsgCode = null;
  }
}
