/*
 * Fills PublishAssessmentCenterActivity's annotated view fields from a source view and sends
 * clicks on the back and publish buttons to the activity's OnClick. Each lookup is required: a
 * missing id throws with a message naming the field. unbind clears every field, removes both click
 * listeners and can run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishAssessmentCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private PublishAssessmentCenterActivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View backView;

  /**
   * Kept so that unbind can remove the publish button's click listener.
   */
  private View saveView;

  @UiThread
  public PublishAssessmentCenterActivity_ViewBinding(final PublishAssessmentCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up the view and binds it to both a field and the click method; the description string
    // is used in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap on publish
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Does the required lookup and the cast to the field's type in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_add, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rt_activity_publish_logistics = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_logistics, "field 'rt_activity_publish_logistics'", RatingBar.class);
    target.tv_activity_publish_logistics_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_logistics_hint, "field 'tv_activity_publish_logistics_hint'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rt_activity_publish_deliver = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_deliver, "field 'rt_activity_publish_deliver'", RatingBar.class);
    target.tv_activity_publish_deliver_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_deliver_hint, "field 'tv_activity_publish_deliver_hint'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.rt_activity_publish_expressage = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_expressage, "field 'rt_activity_publish_expressage'", RatingBar.class);
    target.tv_activity_publish_expressage_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_expressage_hint, "field 'tv_activity_publish_expressage_hint'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_history1 = Utils.findRequiredViewAsType(source, R.id.flow_history1, "field 'flow_history1'", TagFlowLayout.class);
    target.flow_history2 = Utils.findRequiredViewAsType(source, R.id.flow_history2, "field 'flow_history2'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAssessmentCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rt_activity_publish_logistics = null;
    target.tv_activity_publish_logistics_hint = null;
    target.tvOne = null;
    target.rt_activity_publish_deliver = null;
    target.tv_activity_publish_deliver_hint = null;
    target.tvTwo = null;
    target.rt_activity_publish_expressage = null;
    target.tv_activity_publish_expressage_hint = null;
    target.tvThree = null;
    target.llThree = null;
    target.recyclerViewShop = null;
    target.flow_history = null;
    target.flow_history1 = null;
    target.flow_history2 = null;

    // Removing the listeners stops a late click from calling OnClick on the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
