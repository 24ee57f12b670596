/*
 * Looks up the personal-details screen's views in the layout, writes them to the activity's fields
 * and routes taps on nine of them to the activity's single OnClick. Each clickable view is also
 * kept in a private field of this object, because unbind needs those exact views to take the
 * listeners off again. Lookups run in a fixed order and stop at the first missing or wrongly typed
 * id with an IllegalStateException, leaving the fields before it already set. After unbind the
 * activity holds no views, and a second unbind throws.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PersonalDetailsActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  /**
   * One field per clickable view; unbind calls setOnClickListener(null) on each, so all nine must
   * be non-null, which holds whenever the constructor has completed.
   */
  private View viewIbtBack;
  private View viewTvPersonalDetailsActivityNickName;
  private View viewIvPersonalDetailsActivityPhoto;
  private View viewTvPersonalDetailsActivityManage;
  private View viewTvPersonalDetailsActivityBrokerage;
  private View viewTvPersonalDetailsActivityBirthday;
  private View viewTvPersonalDetailsActivityAddress;
  private View viewBtnPersonalDetailsActivityExit;
  private View viewIvPersonalActivityShowNew;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The title is read-only here: it is bound with findRequiredViewAsType and gets no listener or
    // kept view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back control's field is typed ImageView, so ibt_back may be an ImageView or any subclass
    // such as ImageButton; any other type makes castView throw.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbtBack = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind removes it; Butter Knife's debouncing drops a repeat tap that lands before the
    // previous tap's posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same pattern applies to each row below: find the required view, cast it to the field's
    // type, keep it for unbind and forward its taps to OnClick, which receives the tapped view and
    // must tell the rows apart by it.
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name' and method 'OnClick'");
    target.tv_personal_details_activity_nick_name = Utils.castView(view, R.id.tv_personal_details_activity_nick_name, "field 'tv_personal_details_activity_nick_name'", TextView.class);
    viewTvPersonalDetailsActivityNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo' and method 'OnClick'");
    target.iv_personal_details_activity_photo = Utils.castView(view, R.id.iv_personal_details_activity_photo, "field 'iv_personal_details_activity_photo'", ImageView.class);
    viewIvPersonalDetailsActivityPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_manage, "field 'tv_personal_details_activity_manage' and method 'OnClick'");
    target.tv_personal_details_activity_manage = Utils.castView(view, R.id.tv_personal_details_activity_manage, "field 'tv_personal_details_activity_manage'", TextView.class);
    viewTvPersonalDetailsActivityManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_brokerage, "field 'tv_personal_details_activity_brokerage' and method 'OnClick'");
    target.tv_personal_details_activity_brokerage = Utils.castView(view, R.id.tv_personal_details_activity_brokerage, "field 'tv_personal_details_activity_brokerage'", TextView.class);
    viewTvPersonalDetailsActivityBrokerage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday' and method 'OnClick'");
    target.tv_personal_details_activity_birthday = Utils.castView(view, R.id.tv_personal_details_activity_birthday, "field 'tv_personal_details_activity_birthday'", TextView.class);
    viewTvPersonalDetailsActivityBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address' and method 'OnClick'");
    target.tv_personal_details_activity_address = Utils.castView(view, R.id.tv_personal_details_activity_address, "field 'tv_personal_details_activity_address'", TextView.class);
    viewTvPersonalDetailsActivityAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The exit control must be a Button at this id, or castView throws naming
    // btn_personal_details_activity_exit.
    view = Utils.findRequiredView(source, R.id.btn_personal_details_activity_exit, "field 'btn_personal_details_activity_exit' and method 'OnClick'");
    target.btn_personal_details_activity_exit = Utils.castView(view, R.id.btn_personal_details_activity_exit, "field 'btn_personal_details_activity_exit'", Button.class);
    viewBtnPersonalDetailsActivityExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The phone text is display-only, so tapping it calls nothing set up here.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_details_activity_phone, "field 'mPhone'", TextView.class);
    // Field ivShowPwd is bound to id iv_personal_activity_show_new; renaming either one means
    // updating this lookup, while the description strings only feed error messages.
    view = Utils.findRequiredView(source, R.id.iv_personal_activity_show_new, "field 'ivShowPwd' and method 'OnClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_personal_activity_show_new, "field 'ivShowPwd'", ImageView.class);
    viewIvPersonalActivityShowNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases the activity's views and detaches the listeners; after this returns, every one of
   * these fields on the activity is null, so the activity must not read them.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above, instead of reaching view
    // fields that are already null.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tv_personal_details_activity_nick_name = null;
    target.iv_personal_details_activity_photo = null;
    target.tv_personal_details_activity_manage = null;
    target.tv_personal_details_activity_brokerage = null;
    target.tv_personal_details_activity_birthday = null;
    target.tv_personal_details_activity_address = null;
    target.btn_personal_details_activity_exit = null;
    target.mPhone = null;
    target.ivShowPwd = null;

    // Each listener is removed before its field is nulled, because that field is this object's
    // only reference to the view.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvPersonalDetailsActivityNickName.setOnClickListener(null);
    viewTvPersonalDetailsActivityNickName = null;
    viewIvPersonalDetailsActivityPhoto.setOnClickListener(null);
    viewIvPersonalDetailsActivityPhoto = null;
    viewTvPersonalDetailsActivityManage.setOnClickListener(null);
    viewTvPersonalDetailsActivityManage = null;
    viewTvPersonalDetailsActivityBrokerage.setOnClickListener(null);
    viewTvPersonalDetailsActivityBrokerage = null;
    viewTvPersonalDetailsActivityBirthday.setOnClickListener(null);
    viewTvPersonalDetailsActivityBirthday = null;
    viewTvPersonalDetailsActivityAddress.setOnClickListener(null);
    viewTvPersonalDetailsActivityAddress = null;
    viewBtnPersonalDetailsActivityExit.setOnClickListener(null);
    viewBtnPersonalDetailsActivityExit = null;
    viewIvPersonalActivityShowNew.setOnClickListener(null);
    viewIvPersonalActivityShowNew = null;
  }
}
