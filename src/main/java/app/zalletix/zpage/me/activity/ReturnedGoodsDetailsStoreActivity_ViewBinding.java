/*
 * Wires ReturnedGoodsDetailsStoreActivity's view fields to views inside a given root view, and
 * later drops those references again. The constructor looks up each id in source and stores the
 * view, cast to the field's declared type, directly on the activity's fields. unbind nulls the
 * same fields and this binder's own reference. The constructor must run before the activity reads
 * any of these fields, and unbind may run only once. No click listeners are attached, so unbinding
 * has no listeners to remove.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ReturnedGoodsDetailsStoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private ReturnedGoodsDetailsStoreActivity target;

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException, naming the quoted
   * field, when an id is absent from source. It reports a view of the wrong type the same way, so
   * one missing or mistyped view in the layout stops the whole binding.
   */
  @UiThread
  public ReturnedGoodsDetailsStoreActivity_ViewBinding(ReturnedGoodsDetailsStoreActivity target,
      View source) {
    this.target = target;

    // This id resolves through the R class imported from io.rong.imkit rather than app.zalletix.R,
    // so the layout's title view must carry the id generated in that package's resources.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'tv_call'", TextView.class);
    // The id comes from the app.eldatix.wanjiahui R class, so that package's generated R must be
    // on the classpath for this file to compile.
    target.tv_cancel = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.rc_refund_details = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    // view_line1 and view_line2 are looked up as plain View with no cast check, so a view of any
    // type with these ids passes.
    target.view_line1 = Utils.findRequiredView(source, app.zalletix.R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, app.zalletix.R.id.view_line2, "field 'view_line2'");
    target.tv_create_time = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_processed = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_processed, "field 'tv_processed'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, app.zalletix.R.id.price_view, "field 'price_view'", TextView.class);
    target.tv_back_amount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_back_amount, "field 'tv_back_amount'", TextView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // Field and id names differ here: field tvEnd is bound to id tv_end. The quoted string names
    // the field, so an error message points at tvEnd, not at the id.
    target.tvEnd = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_orderBackReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackReason, "field 'tv_orderBackReason'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // The same pattern holds for tv_backType, which reads id backType, llOrder, which reads
    // ll_order, and orderBackOrder, which reads tv_orderBackOrder, so renaming either side means
    // editing both.
    target.tv_backType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.backType, "field 'tv_backType'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.orderBackOrder = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackOrder, "field 'orderBackOrder'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, app.zalletix.R.id.copy, "field 'copy'", TextView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llRelated, "field 'llRelated'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    // Like tv_cancel, this id comes from the app.eldatix.wanjiahui R class.
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvBack, "field 'tvBack'", TextView.class);
    // The field named view is another plain View lookup with no type cast.
    target.view = Utils.findRequiredView(source, app.zalletix.R.id.view, "field 'view'");
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the binder's own reference can be cleared before the activity's
    // fields are nulled.
    ReturnedGoodsDetailsStoreActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree; after this, any read of
    // these fields from the activity returns null.
    target.tv_title = null;
    target.tv_call = null;
    target.tv_cancel = null;
    target.layout_bottom = null;
    target.rc_refund_details = null;
    target.moreList = null;
    target.tv_status = null;
    target.tv_status_title = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.tv_create_time = null;
    target.tv_processed = null;
    target.tv_return_goods = null;
    target.price_view = null;
    target.tv_back_amount = null;
    target.layout_result = null;
    target.layout_processed = null;
    target.ll_reason = null;
    target.tvReason = null;
    target.rl_coupon = null;
    target.tv_coupon = null;
    target.tvEnd = null;
    target.tv_orderBackNo = null;
    target.tv_orderBackReason = null;
    target.tv_time = null;
    target.tv_mark = null;
    target.tv_backType = null;
    target.llOrder = null;
    target.orderBackOrder = null;
    target.copy = null;
    target.llRelated = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvUnfold = null;
    target.tvUp = null;
    target.tvTeam = null;
    target.moreLayout = null;
    target.rlData = null;
    target.llDetails = null;
    target.constraint = null;
    target.tvBack = null;
    target.view = null;
    target.recommendRecyclerView = null;
  }
}
