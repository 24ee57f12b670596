/*
 * Connects a password reset screen to its activity with ButterKnife. The constructor finds two
 * password inputs and two eye icons in the given root view and stores them in the activity's
 * fields. Clicks on the icons, the back button and the submit button all go to the activity's
 * onClick. The required-view helpers throw at bind time if an id is missing or has the wrong
 * widget type. unbind may run only once after binding; it drops the activity reference and every
 * listener.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetRestActivity_ViewBinding implements Unbinder {
  private ForgetRestActivity target;

  /**
   * Each clickable view is kept here because unbind needs all four to detach their listeners. Back
   * and submit have no activity field, so these are their only handles.
   */
  private View showPwdView;
  private View hidePwdView;
  private View backView;
  private View commitView;

  @UiThread
  public ForgetRestActivity_ViewBinding(ForgetRestActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_activity_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_activity_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_login_password_new, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_setting_login_password_new, "field 'ivShowPwd'", ImageView.class);
    showPwdView = view;
    // Every listener passes the clicked view itself, so the single onClick receiving all four
    // buttons can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_show_again, "field 'ivHidePwd' and method 'onClick'");
    target.ivHidePwd = Utils.castView(view, R.id.iv_forget_pwd_activity_show_again, "field 'ivHidePwd'", ImageView.class);
    hidePwdView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_activity_commit, "method 'onClick'");
    commitView = view;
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
    ForgetRestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of repeating.
    this.target = null;

    target.etPwd = null;
    target.etPwdAgain = null;
    target.ivShowPwd = null;
    target.ivHidePwd = null;

    // Removing each listener releases the anonymous class that captures target, so the view stops
    // holding the activity.
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    hidePwdView.setOnClickListener(null);
    hidePwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
