/*
 * Connects the views of SettingLoginPasswordActivity to its fields and wires their listeners.
 * Clicks go to OnClick and text edits of the confirm and old-password fields go to
 * afterTextChanged. The constructor looks up every view in source, assigns it and attaches
 * listeners. It keeps the view and watcher instances it used so unbind can detach exactly those
 * later. unbind is valid once; after it the target no longer holds any view.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingLoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private SettingLoginPasswordActivity target;

  private View backView;

  private View forgetView;

  /**
   * Stored because removeTextChangedListener removes only the same watcher instance that was
   * added.
   */
  private TextWatcher confirmPasswordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher formerPasswordTextWatcher;

  private View formerPasswordView;

  private View affirmButtonView;

  private View newPasswordToggleView;

  private View confirmPasswordToggleView;

  private View nextButtonView;

  @UiThread
  public SettingLoginPasswordActivity_ViewBinding(SettingLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id; the text names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on "next" or "confirm"
    // does not normally send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without handlers are looked up and cast in one step; no listener reference is kept for
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_setting_login_password_errPwd = Utils.findRequiredViewAsType(source, R.id.tv_setting_login_password_errPwd, "field 'tv_setting_login_password_errPwd'", TextView.class);
    target.et_setting_login_password = Utils.findRequiredViewAsType(source, R.id.et_setting_login_password, "field 'et_setting_login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren' and method 'afterTextChanged'");
    target.et_setting_login_password_que_ren = Utils.castView(view, R.id.et_setting_login_password_que_ren, "field 'et_setting_login_password_que_ren'", EditText.class);
    confirmPasswordView = view;
    // Only afterTextChanged forwards; the other two callbacks are intentionally empty, so the
    // activity reacts once per finished edit.
    confirmPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    // The second watcher forwards to the same activity method. The Editable does not identify
    // which field changed, so the activity rechecks both.
    view = Utils.findRequiredView(source, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw' and method 'afterTextChanged'");
    target.et_setting_login_password_former_paw = Utils.castView(view, R.id.et_setting_login_password_former_paw, "field 'et_setting_login_password_former_paw'", EditText.class);
    formerPasswordView = view;
    formerPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(formerPasswordTextWatcher);
    // Confirm, the two eye icons and "next" all share the single OnClick dispatcher, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm' and method 'OnClick'");
    target.btn_setting_login_password_affirm = Utils.castView(view, R.id.btn_setting_login_password_affirm, "field 'btn_setting_login_password_affirm'", Button.class);
    affirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new' and method 'OnClick'");
    target.iv_setting_login_password_new = Utils.castView(view, R.id.iv_setting_login_password_new, "field 'iv_setting_login_password_new'", ImageView.class);
    newPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm' and method 'OnClick'");
    target.iv_setting_login_password_new_affirm = Utils.castView(view, R.id.iv_setting_login_password_new_affirm, "field 'iv_setting_login_password_new_affirm'", ImageView.class);
    confirmPasswordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The panels are only shown or hidden by the activity, so no listener is attached here.
    target.ll_setting_login_password_affirm = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_affirm, "field 'll_setting_login_password_affirm'", LinearLayout.class);
    target.ll_setting_login_password_top = Utils.findRequiredViewAsType(source, R.id.ll_setting_login_password_top, "field 'll_setting_login_password_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next' and method 'OnClick'");
    target.btn_setting_login_password_next = Utils.castView(view, R.id.btn_setting_login_password_next, "field 'btn_setting_login_password_next'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLoginPasswordActivity target = this.target;
    // A second unbind throws instead of detaching listeners from views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so listener callbacks already built keep their captured target, but this
    // binding holds no reference to the activity afterwards.
    this.target = null;

    // Nulling each bound field releases the activity's hold on the view hierarchy.
    target.ivBack = null;
    target.tv_add = null;
    target.tvTitle = null;
    target.tv_setting_login_password_errPwd = null;
    target.et_setting_login_password = null;
    target.et_setting_login_password_que_ren = null;
    target.et_setting_login_password_former_paw = null;
    target.btn_setting_login_password_affirm = null;
    target.iv_setting_login_password_new = null;
    target.iv_setting_login_password_new_affirm = null;
    target.ll_setting_login_password_affirm = null;
    target.ll_setting_login_password_top = null;
    target.btn_setting_login_password_next = null;

    // Listeners are detached through the saved views, because the target's fields were nulled
    // above.
    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    ((TextView) formerPasswordView).removeTextChangedListener(formerPasswordTextWatcher);
    formerPasswordTextWatcher = null;
    formerPasswordView = null;
    // Each listened view is cleared after its listener is removed, so unbind leaves no view or
    // listener reference behind.
    affirmButtonView.setOnClickListener(null);
    affirmButtonView = null;
    newPasswordToggleView.setOnClickListener(null);
    newPasswordToggleView = null;
    confirmPasswordToggleView.setOnClickListener(null);
    confirmPasswordToggleView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
