/*
 * Wires the views of a Footer_CommonLayout to the views in an inflated layout, in the ButterKnife
 * binder style, and releases them again. The constructor looks up each id under the given source
 * view, checks the view's class, and stores it in the matching field of the target. unbind() nulls
 * those same fields and the binder's own reference, so each binder can be unbound only once. The
 * target's fields are usable only between construction and unbind(), and both must run on the UI
 * thread.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.order.widget.extendtext.ETextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Footer_CommonLayout_ViewBinding implements Unbinder {
  /**
   * The bound object, kept so unbind() can clear its fields; null once unbind() has run, which is
   * how a second unbind() is detected.
   */
  private Footer_CommonLayout target;

  @UiThread
  public Footer_CommonLayout_ViewBinding(Footer_CommonLayout target, View source) {
    this.target = target;

    target.tv_extend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tv_extend'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.llProductPrice = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'llProductPrice'", LinearLayout.class);
    target.tvDealCarriage = Utils.findRequiredViewAsType(source, R.id.tv_deal_carriage, "field 'tvDealCarriage'", TextView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_carriage, "field 'tvCarriage'", TextView.class);
    target.llBaseFreight = Utils.findRequiredViewAsType(source, R.id.ll_base_freight, "field 'llBaseFreight'", LinearLayout.class);
    target.tvDealHeft = Utils.findRequiredViewAsType(source, R.id.tv_deal_heft, "field 'tvDealHeft'", TextView.class);
    target.mTvHeft = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_activity_heft, "field 'mTvHeft'", TextView.class);
    target.llOverweightFreight = Utils.findRequiredViewAsType(source, R.id.ll_overweight_freight, "field 'llOverweightFreight'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // Looked up as a RelativeLayout, so the view with this id must be a RelativeLayout or a
    // subclass, whatever the field name suggests.
    target.mLinearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_discount, "field 'mLinearLayoutDiscount'", RelativeLayout.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_realPay, "field 'tvRealPay'", TextView.class);
    // findRequiredView checks only that the id exists, not its class, so any View type is accepted
    // for view_line.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mTvBjSave = Utils.findRequiredViewAsType(source, R.id.tv_bj_save, "field 'mTvBjSave'", TextView.class);
    target.mLlBj = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_activity_bj, "field 'mLlBj'", LinearLayout.class);
    target.ll_receipt_info = Utils.findRequiredViewAsType(source, R.id.ll_receipt_info, "field 'll_receipt_info'", LinearLayout.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consigneeName, "field 'tvConsigneeName'", TextView.class);
    // This id comes from a different R class than all the other lookups, so the view must carry
    // the id defined by that package's resources, not the one in app.zalletix.R.
    target.tvAddress = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The class check is against the custom ETextView, so a plain TextView under tv_memo fails the
    // lookup rather than binding.
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", ETextView.class);
    target.tvMack = Utils.findRequiredViewAsType(source, R.id.tv_mack, "field 'tvMack'", TextView.class);
    target.layoutMack = Utils.findRequiredViewAsType(source, R.id.layout_mack, "field 'layoutMack'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvReceivingTime = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time, "field 'tvReceivingTime'", TextView.class);
    // Typed as LinearLayout even though the field name starts with rl, so the layout must declare
    // ll_receiving_time as a LinearLayout.
    target.rlReceivingTime = Utils.findRequiredViewAsType(source, R.id.ll_receiving_time, "field 'rlReceivingTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    // This one really is a RelativeLayout, unlike the rl-named receiving-time field above it.
    target.rlSendTime = Utils.findRequiredViewAsType(source, R.id.rl_send_time, "field 'rlSendTime'", RelativeLayout.class);
    target.ll_outofstock = Utils.findRequiredViewAsType(source, R.id.ll_outofstock, "field 'll_outofstock'", LinearLayout.class);
    target.ll_reach = Utils.findRequiredViewAsType(source, R.id.ll_reach, "field 'll_reach'", LinearLayout.class);
    target.tv_pickupinfo = Utils.findRequiredViewAsType(source, R.id.tv_pickupinfo, "field 'tv_pickupinfo'", TextView.class);
    // Same ETextView requirement as tvMemo, for the memo shown in the reach block.
    target.tv_Memo_reach = Utils.findRequiredViewAsType(source, R.id.tv_memo_reach, "field 'tv_Memo_reach'", ETextView.class);
    target.layout_group = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layout_group'", LinearLayout.class);
    target.iv_group1 = Utils.findRequiredViewAsType(source, R.id.iv_group1, "field 'iv_group1'", ImageView.class);
    target.iv_group2 = Utils.findRequiredViewAsType(source, R.id.iv_group2, "field 'iv_group2'", ImageView.class);
    target.tv_groupTime = Utils.findRequiredViewAsType(source, R.id.tv_groupTime, "field 'tv_groupTime'", TextView.class);
    target.tv_groupNo = Utils.findRequiredViewAsType(source, R.id.tv_groupNo, "field 'tv_groupNo'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);

    //====定金预售=========================
    target.llDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    // Deposit money, payment status and amount views for the deposit stage of a deposit presale
    // order.
    target.tvDepositMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_depositMoneyInfo, "field 'tvDepositMoneyInfo'", TextView.class);
    target.tvDepositPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_depositPayStatus, "field 'tvDepositPayStatus'", TextView.class);
    target.tvDepositValue = Utils.findRequiredViewAsType(source, R.id.tv_deposit_value, "field 'tvDepositValue'", TextView.class);

    // Line, point, status and amount views for the final-payment stage that follows the deposit.
    target.ivFinalLine = Utils.findRequiredViewAsType(source, R.id.iv_final_line, "field 'ivFinalLine'", ImageView.class);
    target.ivFinalPoint = Utils.findRequiredViewAsType(source, R.id.iv_final_point, "field 'ivFinalPoint'", ImageView.class);
    target.tvFinalPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_finalPayStatus, "field 'tvFinalPayStatus'", TextView.class);
    target.tvFinalPayValue = Utils.findRequiredViewAsType(source, R.id.tv_finalPayValue, "field 'tvFinalPayValue'", TextView.class);

    // Pay times for the two stages, kept apart from the status views above.
    target.tvDepositPayTime = Utils.findRequiredViewAsType(source, R.id.tv_deposit_pay_time, "field 'tvDepositPayTime'", TextView.class);
    target.tvFinalPayTime = Utils.findRequiredViewAsType(source, R.id.tv_final_pay_time, "field 'tvFinalPayTime'", TextView.class);

    target.llDiscountLayout = Utils.findRequiredViewAsType(source, R.id.llDiscountLayout, "field 'llDiscountLayout'", LinearLayout.class);
    target.rlPackageFee = Utils.findRequiredViewAsType(source, R.id.rlPackageFee, "field 'rlPackageFee'", RelativeLayout.class);
    target.tvPackageFee = Utils.findRequiredViewAsType(source, R.id.tvPackageFee, "field 'tvPackageFee'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tv_pay_store = Utils.findRequiredViewAsType(source, R.id.tv_pay_store, "field 'tv_pay_store'", TextView.class);
    // Bound as a plain View with no class check, like view_line.
    target.callView = Utils.findRequiredView(source, R.id.callView, "field 'callView'");

    target.llWriteOffInfo = Utils.findRequiredViewAsType(source, R.id.llWriteOffInfo, "field 'llWriteOffInfo'", LinearLayout.class);
    // Checked against the androidx RecyclerView class, so the layout must use that widget or a
    // subclass of it.
    target.writeOffRecyclerView = Utils.findRequiredViewAsType(source, R.id.writeOffRecyclerView, "field 'writeOffRecyclerView'", RecyclerView.class);

    target.tvSelfPickPeopleInfo = Utils.findRequiredViewAsType(source, R.id.tvSelfPickPeopleInfo, "field 'tvSelfPickPeopleInfo'", TextView.class);
    target.tvPickShopInfo = Utils.findRequiredViewAsType(source, R.id.tvPickShopInfo, "field 'tvPickShopInfo'", TextView.class);

  }

  /**
   * CallSuper obliges any subclass that overrides this to call it, or the fields bound here stay
   * referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    Footer_CommonLayout target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so even a repeated call after a partial run
    // fails at the check above.
    this.target = null;

    // Each view field the constructor assigned is set back to null here in the same order, letting
    // the views be collected with their layout; the target must not touch them afterwards.
    target.tv_extend = null;
    target.tvProductPrice = null;
    target.llProductPrice = null;
    target.tvDealCarriage = null;
    target.tvCarriage = null;
    target.llBaseFreight = null;
    target.tvDealHeft = null;
    target.mTvHeft = null;
    target.llOverweightFreight = null;
    target.tvDiscount = null;
    target.mLinearLayoutDiscount = null;
    target.tvRealPay = null;
    target.view_line = null;
    target.mTvBjSave = null;
    target.mLlBj = null;
    target.ll_receipt_info = null;
    target.tvConsigneeName = null;
    target.tvAddress = null;
    target.tvMemo = null;
    target.tvMack = null;
    target.layoutMack = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvCreateTime = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.tvReceivingTime = null;
    target.rlReceivingTime = null;
    target.tvSendTime = null;
    target.rlSendTime = null;
    target.ll_outofstock = null;
    target.ll_reach = null;
    target.tv_pickupinfo = null;
    target.tv_Memo_reach = null;
    target.layout_group = null;
    target.iv_group1 = null;
    target.iv_group2 = null;
    target.tv_groupTime = null;
    target.tv_groupNo = null;
    target.tvFinish = null;

    //====定金预售=========================
    target.llDeposit = null;
    target.tvDepositMoneyInfo = null;
    target.tvDepositPayStatus = null;
    target.tvDepositValue = null;

    // Final-payment views, matching the constructor.
    target.ivFinalLine = null;
    target.ivFinalPoint = null;
    target.tvFinalPayStatus = null;
    target.tvFinalPayValue = null;

    target.tvDepositPayTime = null;
    target.tvFinalPayTime = null;

    target.llDiscountLayout = null;
    target.rlPackageFee = null;
    target.tvPackageFee = null;

    target.tvCall = null;
    target.tv_pay_store = null;

    target.callView = null;

    // Write-off block: container and its list.
    target.llWriteOffInfo = null;

    target.writeOffRecyclerView = null;

    // Last of the mirrored fields; a view added to the constructor also needs a matching null
    // here, or unbind() keeps it referenced.
    target.tvSelfPickPeopleInfo = null;
    target.tvPickShopInfo = null;

  }
}
