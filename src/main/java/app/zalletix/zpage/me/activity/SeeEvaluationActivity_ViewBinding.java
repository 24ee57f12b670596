/*
 * Binds the SeeEvaluationActivity layout's views into the activity's fields and later clears them.
 * The constructor looks up each view by id in the given source view, casts it to the expected
 * widget type and stores it on the target. unbind drops the target and nulls every field that the
 * constructor set, so the activity keeps no references to the views. The constructor must run
 * first, and unbind may run only once; a second call throws.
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
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SeeEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; that null is what unbind checks to detect a
   * second call.
   */
  private SeeEvaluationActivity target;

  @UiThread
  public SeeEvaluationActivity_ViewBinding(SeeEvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error if the id is missing from source or the view has
    // another type; the quoted string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source,R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source,R.id.tv_add, "field 'tv_add'", TextView.class);
    // RatingBar here is the app's own control from app.zalletix.view.controls, not the Android
    // widget.
    target.rt_activity_publish_logistics =Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_logistics, "field 'rt_activity_publish_logistics'", RatingBar.class);
    target.tv_activity_publish_logistics_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_logistics_hint, "field 'tv_activity_publish_logistics_hint'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rt_activity_publish_deliver = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_deliver, "field 'rt_activity_publish_deliver'", RatingBar.class);
    target.tv_activity_publish_deliver_hint= Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_deliver_hint, "field 'tv_activity_publish_deliver_hint'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.rt_activity_publish_expressage = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_expressage, "field 'rt_activity_publish_expressage'", RatingBar.class);
    target.tv_activity_publish_expressage_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_expressage_hint, "field 'tv_activity_publish_expressage_hint'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the fields can still be cleared after this.target is
    // set to null.
    SeeEvaluationActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_add = null;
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
    target.flow_history = null;
    target.recyclerViewShop = null;
  }
}
