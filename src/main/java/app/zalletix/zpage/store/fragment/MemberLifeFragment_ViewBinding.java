/*
 * Connects MemberLifeFragment's annotated fields and its OnClick method to the views of an
 * inflated layout. The constructor looks up each view by id, stores it in the fragment's fields,
 * and attaches click listeners that forward to target.OnClick. It also keeps the clicked views in
 * its own fields. unbind later clears the fragment's fields and removes those listeners, and it
 * can be called only once.
 */
package app.zalletix.zpage.store.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets the same binder serve MemberLifeFragment or any subclass of it.
 */
public class MemberLifeFragment_ViewBinding<T extends MemberLifeFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is held here only so unbind can remove its click listener.
   */
  private View view2131821964;

  private View view2131821986;

  private View view2131821987;

  private View view2131821981;

  private View view2131821978;

  /**
   * Every lookup is a required lookup that fails at once if the layout lacks that id or the view
   * has another type. The lookups must run on the UI thread.
   */
  @UiThread
  public MemberLifeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'OnClick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    view2131821964 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the fragment's
    // single OnClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_life_sign, "field 'iv_member_life_sign' and method 'OnClick'");
    target.iv_member_life_sign = Utils.castView(view, R.id.iv_member_life_sign, "field 'iv_member_life_sign'", ImageView.class);
    view2131821986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member_life_discounts, "field 'iv_member_life_discounts' and method 'OnClick'");
    target.iv_member_life_discounts = Utils.castView(view, R.id.iv_member_life_discounts, "field 'iv_member_life_discounts'", ImageView.class);
    view2131821987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fragment_member_life_phone, "field 'iv_fragment_member_life_phone' and method 'OnClick'");
    target.iv_fragment_member_life_phone = Utils.castView(view, R.id.iv_fragment_member_life_phone, "field 'iv_fragment_member_life_phone'", ImageView.class);
    view2131821981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_fragment_member_life_grade = Utils.findRequiredViewAsType(source, R.id.iv_fragment_member_life_grade, "field 'iv_fragment_member_life_grade'", ImageView.class);
    target.tv_fragment_member_life_grade = Utils.findRequiredViewAsType(source, R.id.tv_fragment_member_life_grade, "field 'tv_fragment_member_life_grade'", TextView.class);
    target.tv_fragment_member_life_name = Utils.findRequiredViewAsType(source, R.id.tv_fragment_member_life_name, "field 'tv_fragment_member_life_name'", TextView.class);
    target.rl_fragment_member_life_atone = Utils.findRequiredViewAsType(source, R.id.rl_fragment_member_life_atone, "field 'rl_fragment_member_life_atone'", RelativeLayout.class);
    target.tv_member_amount = Utils.findRequiredViewAsType(source, R.id.tv_member_amount, "field 'tv_member_amount'", TextView.class);
    target.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    target.ll_fragment_member_life_top = Utils.findRequiredViewAsType(source, R.id.ll_fragment_member_life_top, "field 'll_fragment_member_life_top'", LinearLayout.class);
    // The message icon has a click handler but no field, so it is looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_fragment_member_message, "method 'OnClick'");
    view2131821978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Throws if called a second time, because target is cleared at the end. Subclasses that override
   * it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its layout is gone.
    target.scrollView = null;
    target.ll_content = null;
    target.ll_vip = null;
    target.iv_member_life_sign = null;
    target.iv_member_life_discounts = null;
    target.iv_fragment_member_life_phone = null;
    target.iv_fragment_member_life_grade = null;
    target.tv_fragment_member_life_grade = null;
    target.tv_fragment_member_life_name = null;
    target.rl_fragment_member_life_atone = null;
    target.tv_member_amount = null;
    target.tv_open_vip = null;
    target.ll_fragment_member_life_top = null;

    // Removing the listeners releases their references to the fragment.
    view2131821964.setOnClickListener(null);
    view2131821964 = null;
    view2131821986.setOnClickListener(null);
    view2131821986 = null;
    view2131821987.setOnClickListener(null);
    view2131821987 = null;
    view2131821981.setOnClickListener(null);
    view2131821981 = null;
    view2131821978.setOnClickListener(null);
    view2131821978 = null;

    this.target = null;
  }
}
