/*
 * Connects MemberLifeSignActivity to its sign-in screen: the calendar and its layout, the
 * calendar's title bar and title text, the previous-month and next-month arrows, and the check
 * box. Seven views send their clicks to the activity's single OnClick, which must tell them apart
 * by id. Four of them, the task rows, have no field and are reached only through their listeners.
 * Unbind first nulls the seven fields, then removes all seven listeners.
 */
package app.zalletix.zpage.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Binds the fields of MemberLifeSignActivity to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class MemberLifeSignActivity_ViewBinding implements Unbinder {
  private MemberLifeSignActivity target;

  /**
   * One holder per clickable view, kept only so unbind can detach its listener. Three of these
   * views are also stored in activity fields, but those fields are cleared separately.
   */
  private View viewiv_member_life_sign_calendar_mLastMonthIv;
  private View viewiv_member_life_sign_calendar_mNextMonthIv;
  private View viewcb_member_life_btn;
  private View viewrl_activity_member_sign_material;
  private View viewrl_activity_member_sign_pay_shop;
  private View viewrl_activity_member_sign_evaluate_shop;
  private View viewrl_activity_member_sign_invite;

  @UiThread
  public MemberLifeSignActivity_ViewBinding(final MemberLifeSignActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and type-checked in one step.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.rl_member_life_sign_calendar_title = Utils.findRequiredViewAsType(source, R.id.rl_member_life_sign_calendar_title, "field 'rl_member_life_sign_calendar_title'", RelativeLayout.class);
    // For a view that is both a field and a click source, the lookup and the cast are done
    // separately so the untyped view can be reused for the listener. The description names both
    // uses, so an error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_member_life_sign_calendar_mLastMonthIv, "field 'iv_member_life_sign_calendar_mLastMonthIv' and method 'OnClick'");
    // CastView throws if the arrow is not an ImageView, before any listener is set on it.
    target.iv_member_life_sign_calendar_mLastMonthIv = Utils.castView(view, R.id.iv_member_life_sign_calendar_mLastMonthIv, "field 'iv_member_life_sign_calendar_mLastMonthIv'", ImageView.class);
    viewiv_member_life_sign_calendar_mLastMonthIv = view;
    // Each listener is a separate anonymous instance that captures target, which is why the
    // constructor's parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_life_sign_calendar_mNextMonthIv, "field 'iv_member_life_sign_calendar_mNextMonthIv' and method 'OnClick'");
    target.iv_member_life_sign_calendar_mNextMonthIv = Utils.castView(view, R.id.iv_member_life_sign_calendar_mNextMonthIv, "field 'iv_member_life_sign_calendar_mNextMonthIv'", ImageView.class);
    viewiv_member_life_sign_calendar_mNextMonthIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_member_life_sign_calendar_title = Utils.findRequiredViewAsType(source, R.id.tv_member_life_sign_calendar_title, "field 'tv_member_life_sign_calendar_title'", TextView.class);
    // A CheckBox toggles its checked state before its click listener runs, so OnClick already sees
    // the new value.
    view = Utils.findRequiredView(source, R.id.cb_member_life_btn, "field 'cb_member_life_btn' and method 'OnClick'");
    target.cb_member_life_btn = Utils.castView(view, R.id.cb_member_life_btn, "field 'cb_member_life_btn'", CheckBox.class);
    viewcb_member_life_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four rows are needed only as click sources, so the activity gets no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_activity_member_sign_material, "method 'OnClick'");
    viewrl_activity_member_sign_material = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_member_sign_pay_shop, "method 'OnClick'");
    viewrl_activity_member_sign_pay_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_member_sign_evaluate_shop, "method 'OnClick'");
    viewrl_activity_member_sign_evaluate_shop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_member_sign_invite, "method 'OnClick'");
    viewrl_activity_member_sign_invite = view;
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
    MemberLifeSignActivity target = this.target;
    // Target is read into a local first, so the fields can still be cleared after this.target has
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.calendarLayout = null;
    target.rl_member_life_sign_calendar_title = null;
    target.iv_member_life_sign_calendar_mLastMonthIv = null;
    target.iv_member_life_sign_calendar_mNextMonthIv = null;
    target.tv_member_life_sign_calendar_title = null;
    target.cb_member_life_btn = null;

    // Listeners are removed through the held views, not the activity's fields, because those
    // fields are null by now and the four rows never had one.
    viewiv_member_life_sign_calendar_mLastMonthIv.setOnClickListener(null);
    viewiv_member_life_sign_calendar_mLastMonthIv = null;
    viewiv_member_life_sign_calendar_mNextMonthIv.setOnClickListener(null);
    viewiv_member_life_sign_calendar_mNextMonthIv = null;
    viewcb_member_life_btn.setOnClickListener(null);
    viewcb_member_life_btn = null;
    viewrl_activity_member_sign_material.setOnClickListener(null);
    viewrl_activity_member_sign_material = null;
    viewrl_activity_member_sign_pay_shop.setOnClickListener(null);
    viewrl_activity_member_sign_pay_shop = null;
    viewrl_activity_member_sign_evaluate_shop.setOnClickListener(null);
    viewrl_activity_member_sign_evaluate_shop = null;
    viewrl_activity_member_sign_invite.setOnClickListener(null);
    viewrl_activity_member_sign_invite = null;
  }
}
