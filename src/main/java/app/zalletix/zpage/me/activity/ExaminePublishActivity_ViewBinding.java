/*
 * Butter Knife binding for ExaminePublishActivity. It looks up five views in the source view and
 * stores them in the activity's fields, and it routes clicks on the close image to the activity's
 * OnClick. Every lookup is required, so the layout must already contain each id when the
 * constructor runs. unbind reverses this work and may be called only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.view.HackyViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExaminePublishActivity_ViewBinding implements Unbinder {
  private ExaminePublishActivity target;

  /**
   * Kept here because the close image has no field on the activity, and unbind needs this
   * reference to detach the listener.
   */
  private View closeView;

  @UiThread
  public ExaminePublishActivity_ViewBinding(final ExaminePublishActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_examine_publish_viewpager, "field 'mViewPager'", HackyViewPager.class);
    target.tv_activity_examine_publish_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_title, "field 'tv_activity_examine_publish_title'", TextView.class);
    target.tv_activity_examine_publish_context = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_context, "field 'tv_activity_examine_publish_context'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_reply, "field 'tvReply'", TextView.class);
    target.rt_activity_examine_publish_shop = Utils.findRequiredViewAsType(source, R.id.rt_activity_examine_publish_shop, "field 'rt_activity_examine_publish_shop'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_examine_publish_close, "method 'OnClick'");
    closeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one rapid double tap reaches OnClick only once.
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
    ExaminePublishActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_activity_examine_publish_title = null;
    target.tv_activity_examine_publish_context = null;
    target.tvReply = null;
    target.rt_activity_examine_publish_shop = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
