/*
 * Connects RegisterActivity's views and handlers to a view hierarchy and later undoes it. The
 * constructor finds each required view in source by id, casts it and stores it in the activity's
 * fields. It adds text watchers to the phone and code fields, both forwarding to afterTextChanged,
 * and debouncing click listeners on five views that forward to onClick. Views carrying listeners
 * are also kept here so unbind can detach them; unbind must be called at most once.
 */
package app.zalletix.zpage.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RegisterActivity target;

  /**
   * Each view with a listener, and each watcher, is kept so unbind can remove exactly what was
   * added.
   */
  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View etMsgCodeView;
  private TextWatcher etMsgCodeWatcher;
  private View tvGetMsgCodeView;
  private View tvAgreementView;
  private View btNextView;
  private View tvPrivateView;
  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using this description in its message.
    view = Utils.findRequiredView(source, R.id.et_register_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_register_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    etPhoneView = view;
    // Only afterTextChanged forwards; the other two callbacks do nothing.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both watchers call the same method; RegisterActivity tells them apart by comparing the
        // Editable with etPhone's text.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_register_activity_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_register_activity_msgCode, "field 'etMsgCode'", EditText.class);
    etMsgCodeView = view;
    etMsgCodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMsgCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    tvGetMsgCodeView = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so one tap cannot
    // fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Error text and checkbox are looked up without listeners, so they are not kept for unbind.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_activity_errMsg, "field 'tvErrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_login_activity_member, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_activity_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_register_activity_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields; afterwards activity code that touches them, such as
    // onError, sees null.
    target.etPhone = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.tvErrMsg = null;
    target.tv_agreement = null;
    target.btNext = null;
    target.ck = null;
    target.tvPrivate = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    // Watchers are removed before their references are dropped, so the views stop calling into the
    // activity.
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) etMsgCodeView).removeTextChangedListener(etMsgCodeWatcher);
    etMsgCodeWatcher = null;
    etMsgCodeView = null;
    tvGetMsgCodeView.setOnClickListener(null);
    tvGetMsgCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
