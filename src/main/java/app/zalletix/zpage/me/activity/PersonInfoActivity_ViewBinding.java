/*
 * Connects PersonInfoActivity to its profile layout: nine views are looked up under source and
 * assigned to activity fields, and seven of them get debounced click listeners that all call
 * target.OnClick. The View-typed fields of this class keep those seven clickable views so that
 * unbind can later strip their listeners, after it first clears every field it set on the
 * activity. The constructor has to run before unbind, and unbind may run only once.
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

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View ivBackView;

  /**
   * nickNameView through llAlterView each keep one clickable view for unbind. Their names are
   * shortened forms of the ids they were found by.
   */
  private View nickNameView;

  private View birthdayView;

  private View addressView;

  private View photoView;

  private View showPwdView;

  private View llAlterView;

  /**
   * Runs on the UI thread. A missing id or a wrong view type raises an exception partway through,
   * and any fields assigned before that point stay set.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards to doClick, but it drops a click that arrives before its
    // posted re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name' and method 'OnClick'");
    target.tv_personal_details_activity_nick_name = Utils.castView(view, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // mPhone is bound without a listener, so taps on the phone text never reach OnClick, unlike
    // the views bound around it.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_details_activity_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday' and method 'OnClick'");
    target.tv_personal_details_activity_birthday = Utils.castView(view, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address' and method 'OnClick'");
    target.tv_personal_details_activity_address = Utils.castView(view, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo' and method 'OnClick'");
    target.iv_personal_details_activity_photo = Utils.castView(view, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The id, the field and the holder have different names here. The only link between
    // iv_personal_activity_show_new, ivShowPwd and showPwdView is in these lines.
    view = Utils.findRequiredView(source, R.id.iv_personal_activity_show_new, "field 'ivShowPwd' and method 'OnClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_personal_activity_show_new, "field 'ivShowPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAlter, "field 'llAlter' and method 'OnClick'");
    target.llAlter = Utils.castView(view, R.id.llAlter, "field 'llAlter'", LinearLayout.class);
    llAlterView = view;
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
    // Copying target to a local before nulling the field lets the rest of unbind clear the
    // activity's views while this binding already counts as unbound.
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_personal_details_activity_nick_name = null;
    target.mPhone = null;
    target.tv_personal_details_activity_birthday = null;
    target.tv_personal_details_activity_address = null;
    target.iv_personal_details_activity_photo = null;
    target.ivShowPwd = null;
    target.llAlter = null;

    // Each listener must be cleared before its holder is nulled. Reversing a pair would throw a
    // NullPointerException.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    llAlterView.setOnClickListener(null);
    llAlterView = null;
  }
}
