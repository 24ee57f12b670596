/*
 * Looks up the views of the "me" screen in an inflated layout, stores them in MeFragment's fields,
 * and sends taps on many of them to the fragment's single onClick method. The constructor does all
 * the binding in one pass over the root view `source`. It also keeps its own reference to every
 * view that got a click listener, so that unbind can later detach each listener. Call the
 * constructor once after the layout is inflated, and call unbind once when that view hierarchy is
 * discarded; a second unbind throws.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.controls.me.IconMeLayout;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.commission.CommissionMeLayout;
import app.zalletix.zpage.groupbuy.widget.GroupBuyMeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses null here as its marker that the bindings were already cleared.
   */
  private MeFragment fragment;

  /**
   * This field and the other View fields below hold only the views that received a click listener.
   * They exist so unbind can call setOnClickListener(null) on each one. For the click-only views
   * bound from ll_integral_goods onward, the fragment has no field, so these are the only
   * references kept to them.
   */
  private View llTitleView;

  private View tvQrView;

  private View headPhotoView;

  private View pendingPaymentView;

  private View underWayView;

  private View offStocksView;

  private View assessmentCenterView;

  private View retreatView;

  private View groupBuyView;

  private View myValueCardView;

  private View commissionView;

  private View collectView;

  private View myGiftView;

  private View logisticsView;

  private View giftCardMallView;

  private View myAssistView;

  private View balanceView;

  private View openVipView;

  private View integralGoodsView;

  private View help1View;

  private View invoiceCenterView;

  private View orderView;

  private View helpView;

  private View issueView;

  private View updateView;

  private View messageView;

  private View sendGiftView;

  private View settingView;

  private View memberActivityView;

  private View myCouponRedView;

  private View memberCodeView;

  private View issueHelperView;

  private View addressShareView;

  private View addressView;

  private View myGiftCardRedView;

  /**
   * Must run on the main thread because it attaches listeners to views. `source` must be the root
   * of the inflated layout. Every id looked up here is required: Utils.findRequiredView throws
   * IllegalStateException when the id is absent, and the quoted description string names the field
   * or method in that message.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment fragment, View source) {
    this.fragment = fragment;

    // Views that only fill a fragment field use findRequiredViewAsType, which does the lookup and
    // the type check in one call and keeps no extra reference here.
    fragment.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", NestedScrollView.class);
    // One local variable is reused for every view that gets a listener. Each block assigns it,
    // stores it in a field, and then attaches the listener.
    View view;
    // The description says both "field" and "method" because this view fills a fragment field and
    // also routes its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws if the layout declares a
    // different type. Changing the widget in the layout XML therefore means changing the class
    // here too.
    fragment.ll_title = Utils.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // The untyped reference is saved so that unbind can detach the listener after the fragment's
    // ll_title field has been nulled.
    llTitleView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // further clicks on any debounced view are dropped until a re-enable runnable posted to the
    // main thread runs. Two fast taps on different entries of this screen can therefore trigger
    // only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method. The clicked view p0 is the
        // only thing that tells onClick which entry was tapped.
        fragment.onClick(p0);
      }
    });
    // This view is bound only as a field and has no listener, so unbind only sets the field back
    // to null.
    fragment.rl_userinfo = Utils.findRequiredViewAsType(source, R.id.rl_userinfo, "field 'rl_userinfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tv_qr' and method 'onClick'");
    fragment.tv_qr = Utils.castView(view, R.id.tv_qr, "field 'tv_qr'", TextView.class);
    tvQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_mine_head_photo, "field 'iv_include_mine_head_photo' and method 'onClick'");
    fragment.iv_include_mine_head_photo = Utils.castView(view, R.id.iv_include_mine_head_photo, "field 'iv_include_mine_head_photo'", ImageView.class);
    headPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.iv_include_mine_head_grade = Utils.findRequiredViewAsType(source, R.id.iv_include_mine_head_grade, "field 'iv_include_mine_head_grade'", ImageView.class);
    // IconMeLayout is a custom view type, so the layout element with this id must be that class,
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_pending_payment, "field 'rl_fragment_assessment_pending_payment' and method 'onClick'");
    fragment.rl_fragment_assessment_pending_payment = Utils.castView(view, R.id.rl_fragment_assessment_pending_payment, "field 'rl_fragment_assessment_pending_payment'", IconMeLayout.class);
    pendingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_under_way, "field 'rl_fragment_assessment_under_way' and method 'onClick'");
    fragment.rl_fragment_assessment_under_way = Utils.castView(view, R.id.rl_fragment_assessment_under_way, "field 'rl_fragment_assessment_under_way'", IconMeLayout.class);
    underWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_off_stocks, "field 'rl_fragment_assessment_off_stocks' and method 'onClick'");
    fragment.rl_fragment_assessment_off_stocks = Utils.castView(view, R.id.rl_fragment_assessment_off_stocks, "field 'rl_fragment_assessment_off_stocks'", IconMeLayout.class);
    offStocksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_center, "field 'rl_fragment_assessment_center' and method 'onClick'");
    fragment.rl_fragment_assessment_center = Utils.castView(view, R.id.rl_fragment_assessment_center, "field 'rl_fragment_assessment_center'", IconMeLayout.class);
    assessmentCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_retreat, "field 'rl_fragment_assessment_retreat' and method 'onClick'");
    fragment.rl_fragment_assessment_retreat = Utils.castView(view, R.id.rl_fragment_assessment_retreat, "field 'rl_fragment_assessment_retreat'", IconMeLayout.class);
    retreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The id and the field are both named groupBuy. The related GroupBuyMeLayout is bound
    // separately below from groupbuyme_layout.
    view = Utils.findRequiredView(source, R.id.groupBuy, "field 'groupBuy' and method 'onClick'");
    fragment.groupBuy = Utils.castView(view, R.id.groupBuy, "field 'groupBuy'", IconMeLayout.class);
    groupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_value_card, "field 'rl_fragment_me_my_value_card' and method 'onClick'");
    fragment.rl_fragment_me_my_value_card = Utils.castView(view, R.id.rl_fragment_me_my_value_card, "field 'rl_fragment_me_my_value_card'", IconMeLayout.class);
    myValueCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commission, "field 'll_commission' and method 'onClick'");
    fragment.ll_commission = Utils.castView(view, R.id.ll_commission, "field 'll_commission'", LinearLayout.class);
    commissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    fragment.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // This entry is cast to RelativeLayout, unlike the IconMeLayout entries above it, so its
    // layout element must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_gift, "field 'rl_fragment_me_my_gift' and method 'onClick'");
    fragment.rl_fragment_me_my_gift = Utils.castView(view, R.id.rl_fragment_me_my_gift, "field 'rl_fragment_me_my_gift'", RelativeLayout.class);
    myGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The collect area is bound twice. This RelativeLayout is a field only, while ll_collect above
    // is the clickable one.
    fragment.rl_fragment_me_collect = Utils.findRequiredViewAsType(source, R.id.rl_fragment_me_collect, "field 'rl_fragment_me_collect'", RelativeLayout.class);
    fragment.tv_include_mine_head_grade = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_grade, "field 'tv_include_mine_head_grade'", TextView.class);
    // The id and the field name differ here: the view with id rl_fragment_assessment_logistics is
    // stored in rlExpress, and a lookup failure reports the field name rlExpress.
    view = Utils.findRequiredView(source, R.id.rl_fragment_assessment_logistics, "field 'rlExpress' and method 'onClick'");
    fragment.rlExpress = Utils.castView(view, R.id.rl_fragment_assessment_logistics, "field 'rlExpress'", RelativeLayout.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The field names do not follow the ids here: tv_member_name fills tvName and tv_member_amount
    // fills tvSaveVip. Renaming either side needs the matching change on the other.
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvName'", TextView.class);
    fragment.tvSaveVip = Utils.findRequiredViewAsType(source, R.id.tv_member_amount, "field 'tvSaveVip'", TextView.class);
    // This id and the one for item come from a second generated R class, not app.zalletix.R. Both
    // ids must exist in the inflated layout.
    fragment.mPlaceholderView = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.placeholderView, "field 'mPlaceholderView'", PlaceholderView.class);
    // StatusBarView is a custom class, so the view with id status_bar must be declared as that
    // type.
    fragment.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", StatusBarView.class);
    fragment.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutGiftCardMall, "field 'layoutGiftCardMall' and method 'onClick'");
    fragment.layoutGiftCardMall = Utils.castView(view, R.id.layoutGiftCardMall, "field 'layoutGiftCardMall'", IconMeLayout.class);
    giftCardMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_assist, "field 'my_assist' and method 'onClick'");
    fragment.my_assist = Utils.castView(view, R.id.my_assist, "field 'my_assist'", IconMeLayout.class);
    myAssistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // These head text views are fields only. The fragment writes values into them, and after
    // unbind they are null, so any later update has to check for null or finish before unbind.
    fragment.tv_fragment_mine_head_balance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_balance, "field 'tv_fragment_mine_head_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance, "field 'balance' and method 'onClick'");
    fragment.balance = Utils.castView(view, R.id.balance, "field 'balance'", LinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The view with id tv_open_vip is stored as tvOpenPlanium, and its raw reference is kept as
    // openVipView for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenPlanium' and method 'onClick'");
    fragment.tvOpenPlanium = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenPlanium'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.tv_fragment_mine_head_integral_goods = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_integral_goods, "field 'tv_fragment_mine_head_integral_goods'", TextView.class);
    fragment.tv_fragment_mine_head_commission = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_commission, "field 'tv_fragment_mine_head_commission'", TextView.class);
    fragment.tv_fragment_mine_head_collect = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_collect, "field 'tv_fragment_mine_head_collect'", TextView.class);
    fragment.tv_fragment_mine_head_my_coupon_red = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_my_coupon_red, "field 'tv_fragment_mine_head_my_coupon_red'", TextView.class);
    fragment.tv_include_mine_head_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_vip_time, "field 'tv_include_mine_head_vip_time'", TextView.class);
    fragment.tv_fragment_mine_head_my_gift_card_red = Utils.findRequiredViewAsType(source, R.id.tv_fragment_mine_head_my_gift_card_red, "field 'tv_fragment_mine_head_my_gift_card_red'", TextView.class);
    fragment.tv_phoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tv_phoneNum'", TextView.class);
    fragment.tv_include_mine_head_name = Utils.findRequiredViewAsType(source, R.id.tv_include_mine_head_name, "field 'tv_include_mine_head_name'", TextView.class);
    fragment.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    fragment.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    fragment.iv_rotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    fragment.iv_slide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'iv_slide'", ImageView.class);
    fragment.tv_savingMoney = Utils.findRequiredViewAsType(source, R.id.tv_savingMoney, "field 'tv_savingMoney'", TextView.class);
    fragment.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    fragment.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    fragment.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    fragment.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    fragment.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    fragment.rlRemind = Utils.findRequiredViewAsType(source, R.id.rlRemind, "field 'rlRemind'", RelativeLayout.class);
    // The view with id tvRemind fills the field tvRealName, next to rlRemind above. A lookup
    // failure reports the field name, not the id.
    fragment.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRealName'", TextView.class);
    // CommissionMeLayout and GroupBuyMeLayout (next line) are custom layouts from other packages,
    // bound only as typed fields with no click wiring here.
    fragment.commissionMeLayout = Utils.findRequiredViewAsType(source, R.id.commission_layout, "field 'commissionMeLayout'", CommissionMeLayout.class);
    fragment.groupbuyme_layout = Utils.findRequiredViewAsType(source, R.id.groupbuyme_layout, "field 'groupbuyme_layout'", GroupBuyMeLayout.class);
    fragment.fl_im = Utils.findRequiredViewAsType(source, R.id.fl_im, "field 'fl_im'", FrameLayout.class);
    fragment.tv_im_num = Utils.findRequiredViewAsType(source, R.id.tv_im_num, "field 'tv_im_num'", TextView.class);
    fragment.item = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.item, "field 'item'", LinearLayout.class);
    // The view with id rl_apply_leader is stored in rl_apply_head.
    fragment.rl_apply_head = Utils.findRequiredViewAsType(source, R.id.rl_apply_leader, "field 'rl_apply_head'", RelativeLayout.class);
    fragment.tv_apply_title = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'tv_apply_title'", TextView.class);
    fragment.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The RecyclerView with id recycler_ad is exposed to the fragment as mRecycler. Setting its
    // adapter or layout manager is left to the fragment.
    fragment.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_ad, "field 'mRecycler'", RecyclerView.class);
    // From here to the end, views are bound only for their clicks ("method 'onClick'"), with no
    // fragment field and no type cast. Any View subclass works for these ids.
    view = Utils.findRequiredView(source, R.id.ll_integral_goods, "method 'onClick'");
    // This field is the only place the binding keeps the view. Without it, unbind could not remove
    // the listener.
    integralGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // layout_help1 and layout_help, further down, are separate required ids. Both route to
    // onClick, so the layout must contain both.
    view = Utils.findRequiredView(source, R.id.layout_help1, "method 'onClick'");
    help1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutInvoiceCenter, "method 'onClick'");
    invoiceCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_issue, "method 'onClick'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // Only this id is needed for the message entry. Its badge count view tv_im_num and container
    // fl_im are bound above as plain fields.
    view = Utils.findRequiredView(source, R.id.iv_main_fragment_me_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_my_send_gift, "method 'onClick'");
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_member_activity_gilf, "method 'onClick'");
    memberActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_my_coupon_red, "method 'onClick'");
    myCouponRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_code, "method 'onClick'");
    memberCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_issue_helper, "method 'onClick'");
    issueHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fragment_me_address_share1, "method 'onClick'");
    addressShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // This is the last lookup. If any earlier lookup throws, the constructor ends with that
    // exception and returns no binding, while listeners already set stay on their views.
    view = Utils.findRequiredView(source, R.id.ll_fragment_my_gift_card_red, "method 'onClick'");
    myGiftCardRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local variable because the field is cleared before the per-view
    // work starts.
    MeFragment fragment = this.fragment;
    // A second call finds the field already null and throws, so callers must track that they
    // unbind exactly once.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is marked as cleared before the field resets, so it counts as used even if a
    // later step fails.
    this.fragment = null;

    // Every fragment field the constructor set is nulled, so the fragment no longer holds views
    // from a layout that is being discarded. Code in the fragment that runs after this sees null
    // in each of these fields.
    fragment.sv_content = null;
    fragment.ll_title = null;
    fragment.rl_userinfo = null;
    fragment.tv_qr = null;
    fragment.iv_include_mine_head_photo = null;
    fragment.iv_include_mine_head_grade = null;
    fragment.rl_fragment_assessment_pending_payment = null;
    fragment.rl_fragment_assessment_under_way = null;
    fragment.rl_fragment_assessment_off_stocks = null;
    fragment.rl_fragment_assessment_center = null;
    fragment.rl_fragment_assessment_retreat = null;
    fragment.groupBuy = null;
    fragment.rl_fragment_me_my_value_card = null;
    fragment.ll_commission = null;
    fragment.ll_collect = null;
    fragment.rl_fragment_me_my_gift = null;
    fragment.rl_fragment_me_collect = null;
    fragment.tv_include_mine_head_grade = null;
    fragment.rlExpress = null;
    fragment.tvName = null;
    fragment.tvSaveVip = null;
    fragment.mPlaceholderView = null;
    fragment.status_bar = null;
    fragment.ll_header = null;
    fragment.layoutGiftCardMall = null;
    fragment.my_assist = null;
    fragment.tv_fragment_mine_head_balance = null;
    fragment.balance = null;
    fragment.tvOpenPlanium = null;
    fragment.tv_fragment_mine_head_integral_goods = null;
    fragment.tv_fragment_mine_head_commission = null;
    fragment.tv_fragment_mine_head_collect = null;
    fragment.tv_fragment_mine_head_my_coupon_red = null;
    fragment.tv_include_mine_head_vip_time = null;
    fragment.tv_fragment_mine_head_my_gift_card_red = null;
    fragment.tv_phoneNum = null;
    fragment.tv_include_mine_head_name = null;
    fragment.ll_content = null;
    fragment.ll_vip = null;
    fragment.iv_rotate = null;
    fragment.iv_slide = null;
    fragment.tv_savingMoney = null;
    fragment.tv_end = null;
    fragment.iv_default = null;
    fragment.tv_integral = null;
    fragment.tv_coupon = null;
    fragment.tv_balance = null;
    fragment.rlRemind = null;
    fragment.tvRealName = null;
    fragment.commissionMeLayout = null;
    fragment.groupbuyme_layout = null;
    fragment.fl_im = null;
    fragment.tv_im_num = null;
    fragment.item = null;
    fragment.rl_apply_head = null;
    fragment.tv_apply_title = null;
    fragment.tv_status = null;
    // This is the last field from the constructor's field list. Any new field binding needs a
    // matching null assignment here.
    fragment.mRecycler = null;

    // Each anonymous listener captured the final `fragment` parameter. Removing the listeners
    // stops these views from keeping the fragment reachable, and only then are the saved
    // references dropped.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    pendingPaymentView.setOnClickListener(null);
    pendingPaymentView = null;
    underWayView.setOnClickListener(null);
    underWayView = null;
    offStocksView.setOnClickListener(null);
    offStocksView = null;
    assessmentCenterView.setOnClickListener(null);
    assessmentCenterView = null;
    retreatView.setOnClickListener(null);
    retreatView = null;
    groupBuyView.setOnClickListener(null);
    groupBuyView = null;
    myValueCardView.setOnClickListener(null);
    myValueCardView = null;
    commissionView.setOnClickListener(null);
    commissionView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    myGiftView.setOnClickListener(null);
    myGiftView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    giftCardMallView.setOnClickListener(null);
    giftCardMallView = null;
    myAssistView.setOnClickListener(null);
    myAssistView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    // The click-only views are detached the same way. Their fields are the only way to reach them
    // here, because the fragment has no fields for them.
    integralGoodsView.setOnClickListener(null);
    integralGoodsView = null;
    help1View.setOnClickListener(null);
    help1View = null;
    invoiceCenterView.setOnClickListener(null);
    invoiceCenterView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    issueView.setOnClickListener(null);
    issueView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    memberActivityView.setOnClickListener(null);
    memberActivityView = null;
    myCouponRedView.setOnClickListener(null);
    myCouponRedView = null;
    memberCodeView.setOnClickListener(null);
    memberCodeView = null;
    issueHelperView.setOnClickListener(null);
    issueHelperView = null;
    addressShareView.setOnClickListener(null);
    addressShareView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    // The listener list mirrors the constructor's order. Any new click binding needs both a saved
    // field there and a matching clear here.
    myGiftCardRedView.setOnClickListener(null);
    myGiftCardRedView = null;
  }
}
