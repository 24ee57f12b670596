/*
 * Binds the pay-password screen's back button, title and three option rows into
 * PayPasswordActivity fields, and sends every click on the four clickable views to the single
 * target.OnClick method. Because one handler serves all four, OnClick has to tell them apart by
 * the clicked view, for example by its id. unbind reverses the constructor by clearing fields and
 * listeners, and it throws if called twice.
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

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  private View ivBackView;

  /**
   * This field and the two below work like ivBackView: each holds a clickable view only so unbind
   * can remove its listener.
   */
  private View setPassWordView;

  private View modifyPasswordView;

  private View retrievePasswordView;

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView. The quoted text names the field in that error message.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setPassWord, "field 'setPassWord' and method 'OnClick'");
    target.setPassWord = Utils.castView(view, R.id.setPassWord, "field 'setPassWord'", LinearLayout.class);
    setPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'OnClick'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", LinearLayout.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrievePassword, "field 'retrievePassword' and method 'OnClick'");
    target.retrievePassword = Utils.castView(view, R.id.retrievePassword, "field 'retrievePassword'", LinearLayout.class);
    retrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Nulling this.target right after the check makes a second unbind fail here instead of
    // dereferencing the view fields that were already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.setPassWord = null;
    target.modifyPassword = null;
    target.retrievePassword = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so these
    // views no longer reference it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    setPassWordView.setOnClickListener(null);
    setPassWordView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    retrievePasswordView.setOnClickListener(null);
    retrievePasswordView = null;
  }
}
