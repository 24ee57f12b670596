/*
 * Butter Knife binding for EatWhatPicOrVideoActivity. The constructor finds the picture pager, the
 * back image and the index text, and routes back clicks to the activity's onClick through a
 * debouncing listener. It keeps its own reference to the back view, so unbind can detach that
 * listener after clearing the activity's fields.
 */
package app.zalletix.zpage.prodetails.eat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fields of EatWhatPicOrVideoActivity to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class EatWhatPicOrVideoActivity_ViewBinding implements Unbinder {
  private EatWhatPicOrVideoActivity target;

  /**
   * Held apart from target.back because unbind nulls the activity's field before it detaches the
   * click listener.
   */
  private View viewback;

  @UiThread
  public EatWhatPicOrVideoActivity_ViewBinding(final EatWhatPicOrVideoActivity target, View source) {
    this.target = target;

    View view;
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.picViewPager, "field 'picViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewback = view;
    // The debouncing listener lets a quick burst of taps on back reach onClick once instead of
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EatWhatPicOrVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picViewPager = null;
    target.back = null;
    target.index = null;

    viewback.setOnClickListener(null);
    viewback = null;
  }
}
