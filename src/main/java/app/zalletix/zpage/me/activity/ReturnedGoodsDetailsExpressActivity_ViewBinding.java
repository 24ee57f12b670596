/*
 * Looks up 51 views by id inside a root view and stores each one in a field of a
 * ReturnedGoodsDetailsExpressActivity, then later sets those same fields back to null. The
 * constructor does all the lookups in one pass and keeps a reference to the activity. unbind()
 * uses that reference once to clear the fields, then drops it. The expected order is one
 * construction followed by at most one unbind; a second unbind throws.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * Implements Unbinder so the caller can keep this object and release the view references with a
 * single unbind() call, without knowing which fields were filled.
 */
public class ReturnedGoodsDetailsExpressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is set in the constructor and nulled by unbind,
   * and that null is the only sign that the bindings were already cleared.
   */
  private ReturnedGoodsDetailsExpressActivity target;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing from source, or the
   * view has a different class than the one requested, Butter Knife throws, and the message uses
   * the quoted field description. The layout inflated under source must therefore contain all 51
   * ids with these view types.
   */
  @UiThread
  public ReturnedGoodsDetailsExpressActivity_ViewBinding(
      ReturnedGoodsDetailsExpressActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway, the fields assigned
    // before it stay set on the activity.
    this.target = target;

    // This id is taken from io.rong.imkit.R, while most fields use app.zalletix.R. The lookup
    // only works if that id names the view in this activity's layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_refund_details = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    // findRequiredView does no cast, so view_line1 and view_line2 are typed as plain View and any
    // widget with these ids is accepted.
    target.view_line1 = Utils.findRequiredView(source, app.zalletix.R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, app.zalletix.R.id.view_line2, "field 'view_line2'");
    target.tv_platform_back = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_platform_back, "field 'tv_platform_back'", TextView.class);
    // Container fields are typed by their layout class. For example, layout_result must be a
    // RelativeLayout and layout_processed a LinearLayout, or the cast check fails at bind time.
    target.layout_result = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    target.rlBackExpress = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_backExpress, "field 'rlBackExpress'", RelativeLayout.class);
    target.llBackExpress = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_backExpress, "field 'llBackExpress'", LinearLayout.class);
    target.rlBackExpressDetails = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_backExpress_details, "field 'rlBackExpressDetails'", RelativeLayout.class);
    target.tvLogisticsName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_logistics_name, "field 'tvLogisticsName'", TextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, app.zalletix.R.id.price_view, "field 'price_view'", TextView.class);
    // This id comes from app.eldatix.wanjiahui.R and not app.zalletix.R. Changing the import or
    // the R class can point the lookup at a different id.
    target.tv_address = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_userinfo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
    target.layout_user = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_user, "field 'layout_user'", RelativeLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tvBackReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_back_reason, "field 'tvBackReason'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, app.zalletix.R.id.copy, "field 'copy'", TextView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llRelated, "field 'llRelated'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_orderBackReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackReason, "field 'tv_orderBackReason'", TextView.class);
    target.tv_orderBackOrder = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_orderBackOrder, "field 'tv_orderBackOrder'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tv_time_foot = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_time_foot, "field 'tv_time_foot'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // tv_cancel, like constraint below, also resolves its id through app.eldatix.wanjiahui.R, so
    // the rule in the comment above applies here too.
    target.tv_cancel = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'tv_call'", TextView.class);
    // The field name tv_backType differs from the id backType. The description string uses the
    // field name, so an error message names the field rather than the id.
    target.tv_backType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.backType, "field 'tv_backType'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, app.zalletix.R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvBack, "field 'tvBack'", TextView.class);
    // The field named view is bound as an untyped View, with the same no-cast behavior as the line
    // views above.
    target.view = Utils.findRequiredView(source, app.zalletix.R.id.view, "field 'view'");
    target.ll_refused_reason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_refused_reason, "field 'll_refused_reason'", LinearLayout.class);
    target.tv_refused_reason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_refused_reason, "field 'tv_refused_reason'", TextView.class);
    // This is the last lookup. Any field added here needs a matching null assignment in unbind, or
    // the activity keeps that view after unbinding.
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the instance field can be nulled before the
    // activity's fields are cleared.
    ReturnedGoodsDetailsExpressActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the view tree is no
    // longer reachable through these fields.
    target.tv_title = null;
    target.rc_refund_details = null;
    target.moreList = null;
    target.tv_status = null;
    target.tvStatusName = null;
    target.tvTime = null;
    target.tv_return_goods = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.tv_platform_back = null;
    target.layout_result = null;
    target.layout_processed = null;
    target.rlBackExpress = null;
    target.llBackExpress = null;
    target.rlBackExpressDetails = null;
    target.tvLogisticsName = null;
    target.tvLogisticsNo = null;
    target.price_view = null;
    target.tv_address = null;
    target.tv_userinfo = null;
    target.layout_user = null;
    target.llAddress = null;
    target.btn_edit = null;
    target.tvBackReason = null;
    target.copy = null;
    target.llRelated = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tv_orderBackNo = null;
    target.tv_orderBackReason = null;
    target.tv_orderBackOrder = null;
    target.llOrder = null;
    target.tv_time_foot = null;
    target.tv_mark = null;
    target.tv_cancel = null;
    target.tv_call = null;
    target.tv_backType = null;
    target.layout_bottom = null;
    target.tvUnfold = null;
    target.tvUp = null;
    target.tvTeam = null;
    target.moreLayout = null;
    target.rlData = null;
    target.llDetails = null;
    target.constraint = null;
    target.tvBack = null;
    target.view = null;
    target.ll_refused_reason = null;
    target.tv_refused_reason = null;
    // This is the last of the 51 assignments, which follow the same order as the lookups in the
    // constructor. Keep the two lists in step when changing either one.
    target.recommendRecyclerView = null;
  }
}
