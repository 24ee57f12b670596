/*
 * Connects AllPublishAssessmentCenterActivity to its layout by id. The refresh layout, the title
 * and the list get only fields. The back button and five radio buttons (all, good, medium, img,
 * difference) also get click listeners, and all of them call the same target.OnClick, which has to
 * tell them apart by view id. Each listener view is kept in its own field so unbind can clear its
 * listener after the activity's fields are nulled.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AllPublishAssessmentCenterActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AllPublishAssessmentCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private AllPublishAssessmentCenterActivity target;

  /**
   * Each view that carries a listener is held apart from the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View viewIbtBack;
  private View viewTvPublishAssessmentCenterAll;
  private View viewTvPublishAssessmentCenterGood;
  private View viewTvPublishAssessmentCenterMedium;
  private View viewTvPublishAssessmentCenterImg;
  private View viewTvPublishAssessmentCenterDifference;

  @UiThread
  public AllPublishAssessmentCenterActivity_ViewBinding(final AllPublishAssessmentCenterActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are found and cast in one step; a missing id or a wrong type throws
    // with the field named in the message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_all_publish_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views with handlers are found first and cast second, so the message for a missing id names
    // both the field and OnClick.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbtBack = view;
    // The debouncing listener ignores further clicks until its re-enable runnable, posted on the
    // view, has run, so a fast double tap on back reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rv_all_publish_assessment_center_list = Utils.findRequiredViewAsType(source, R.id.rv_all_publish_assessment_center_list, "field 'rv_all_publish_assessment_center_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all' and method 'OnClick'");
    // The radio buttons are cast to RadioButton, so the layout must use that type or castView
    // throws.
    target.tv_publish_assessment_center_all = Utils.castView(view, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all'", RadioButton.class);
    viewTvPublishAssessmentCenterAll = view;
    // Each radio button gets its own listener instance, but all forward to the same OnClick, so a
    // tap that checks one of them also arrives there as a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good' and method 'OnClick'");
    target.tv_publish_assessment_center_good = Utils.castView(view, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good'", RadioButton.class);
    viewTvPublishAssessmentCenterGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium' and method 'OnClick'");
    target.tv_publish_assessment_center_medium = Utils.castView(view, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium'", RadioButton.class);
    viewTvPublishAssessmentCenterMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img' and method 'OnClick'");
    target.tv_publish_assessment_center_img = Utils.castView(view, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img'", RadioButton.class);
    viewTvPublishAssessmentCenterImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference' and method 'OnClick'");
    target.tv_publish_assessment_center_difference = Utils.castView(view, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference'", RadioButton.class);
    viewTvPublishAssessmentCenterDifference = view;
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
    AllPublishAssessmentCenterActivity target = this.target;
    // Throws on a repeat call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first so the activity no longer holds the views; the listeners are
    // then removed through the kept references.
    target.mSmartRefreshLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rv_all_publish_assessment_center_list = null;
    target.tv_publish_assessment_center_all = null;
    target.tv_publish_assessment_center_good = null;
    target.tv_publish_assessment_center_medium = null;
    target.tv_publish_assessment_center_img = null;
    target.tv_publish_assessment_center_difference = null;

    // A null listener drops the anonymous handler, which holds the activity as target, while the
    // view itself stays in the layout.
    viewIbtBack.setOnClickListener(null);
    viewIbtBack = null;
    viewTvPublishAssessmentCenterAll.setOnClickListener(null);
    viewTvPublishAssessmentCenterAll = null;
    viewTvPublishAssessmentCenterGood.setOnClickListener(null);
    viewTvPublishAssessmentCenterGood = null;
    viewTvPublishAssessmentCenterMedium.setOnClickListener(null);
    viewTvPublishAssessmentCenterMedium = null;
    viewTvPublishAssessmentCenterImg.setOnClickListener(null);
    viewTvPublishAssessmentCenterImg = null;
    viewTvPublishAssessmentCenterDifference.setOnClickListener(null);
    // After this, every stored reference is null and the binding keeps nothing alive.
    viewTvPublishAssessmentCenterDifference = null;
  }
}
