/*
 * Finds the login-password row, the pay-password row, the back control and the title in the
 * password management layout and stores them on the activity. Taps on the three clickable views
 * all go to the activity's OnClick with the tapped view, so the activity has to tell them apart by
 * that view. unbind undoes this once: it clears the activity's view fields, then detaches the
 * three click listeners kept in this object's fields.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PasswordManageActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class PasswordManageActivity_ViewBinding implements Unbinder {
  private PasswordManageActivity target;

  private View viewLlPasswordManageActivityLogin;
  private View viewLlPasswordManageActivityPay;
  private View viewIbtBack;

  @UiThread
  public PasswordManageActivity_ViewBinding(final PasswordManageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the IllegalStateException quotes when the id is absent, and
    // castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_password_manage_activity_login, "field 'll_password_manage_activity_login' and method 'OnClick'");
    target.ll_password_manage_activity_login = Utils.castView(view, R.id.ll_password_manage_activity_login, "field 'll_password_manage_activity_login'", LinearLayout.class);
    viewLlPasswordManageActivityLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password_manage_activity_pay, "field 'll_password_manage_activity_pay' and method 'OnClick'");
    target.ll_password_manage_activity_pay = Utils.castView(view, R.id.ll_password_manage_activity_pay, "field 'll_password_manage_activity_pay'", LinearLayout.class);
    viewLlPasswordManageActivityPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Field ivBack is cast to ImageView, so an ImageButton at ibt_back passes because it extends
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The title is display-only, so no listener or kept view goes with it and unbind only nulls
    // it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordManageActivity target = this.target;
    // A second unbind finds target already null and throws, instead of touching the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_password_manage_activity_login = null;
    target.ll_password_manage_activity_pay = null;
    target.ivBack = null;
    target.tvTitle = null;

    viewLlPasswordManageActivityLogin.setOnClickListener(null);
    viewLlPasswordManageActivityLogin = null;
    viewLlPasswordManageActivityPay.setOnClickListener(null);
    viewLlPasswordManageActivityPay = null;
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
  }
}
