/*
 * A row of order-list action buttons. One of the show methods sets which buttons are visible for
 * an order state, and onClick routes taps to payment, re-order, evaluation, a pickup-code dialog,
 * sharing or a more menu. bindOrder must run before any click and before the show methods that
 * read the delivery type, since they dereference the stored order; it also starts loading the
 * first commodity picture into shareBitmap for later sharing. Re-order goes through
 * ComeBatchPresenter, which calls showComeBatches back with its result, and a delete chosen from
 * the more menu goes to the OnDeleteClickListener.
 */
package app.zalletix.view.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.PopupWindowCompat;

import app.zalletix.R;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.Navigator;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.UserSessionManager;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.presenter.order.OrderComeBatchContract;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.widget.OrderMorePopupWindow;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderActionView extends RelativeLayout implements View.OnClickListener,
    OrderComeBatchContract.OrderComeBatchView {


  @BindView(R.id.tv_order_action_pay)
  TextView tv_order_action_pay;
  @BindView(R.id.tv_order_action_examine)
  TextView tv_order_action_examine;
  @BindView(R.id.tv_order_action_evaluate)
  TextView tv_order_action_evaluate;
  @BindView(R.id.tv_come_again)
  TextView tv_come_again;
  @BindView(R.id.tv_come_again2)
  TextView tv_come_again2;
  @BindView(R.id.tv_order_action_affirm)
  TextView tv_order_action_affirm;
  @BindView(R.id.tvNoEnabled)
  TextView tvNoEnabled;
  @BindView(R.id.tv_share_order)
  TextView tv_share_order;
  @BindView(R.id.tv_more)
  TextView tv_more;


  /**
   * The constructor context; clicks cast it to Activity for re-order and to BaseActivity for the
   * pickup-code dialog, so those taps need the view hosted in such a context.
   */
  private Context context;
  /**
   * Set by bindOrder and null until then.
   */
  private OrderBeanRequest.ListBean order;

  private OnDeleteClickListener deleteClickListener;

  /**
   * Only the re-order clicks consult it; the other buttons are not debounced.
   */
  private FastClickAvoider clickAvoider;

  /**
   * Created on the first re-order click and reused after; it gets this view as its callback
   * target.
   */
  private ComeBatchPresenter comeBatchPresenter;

  /**
   * Set only by setDepositData with a non-null value, so it keeps an earlier deposit order until
   * replaced.
   */
  private OrderBeanRequest.ListBean depositOrder;


  private ArrayList<CommodityInfo> commodities;

  /**
   * Null until the picture load started by bindOrder delivers a bitmap; showSharePop only caches a
   * share request when it is set.
   */
  private Bitmap shareBitmap;

  /**
   * Set by bindOrder; the share click needs it non-null.
   */
  private Activity activity;


  public OrderActionView(Context context) {
    super(context);
    this.context = context;
    init(context);
  }

  public interface OnDeleteClickListener {

    void onDeleteClick(OrderBeanRequest.ListBean order);
  }


  public OrderActionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init(context);
  }

  public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init(context);
  }

  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_order_action, this);
    // Binding runs in every constructor path, so the annotated fields and click handler are ready
    // before any show method touches them.
    ButterKnife.bind(view, this);

    if (clickAvoider == null) {
      clickAvoider = new FastClickAvoider();
    }
  }

  /**
   * Leaves only the pay button visible.
   */
  public void showPayOnly() {
    tv_order_action_pay.setVisibility(VISIBLE);
    tv_order_action_pay.setText("");
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(GONE);
    tv_come_again2.setVisibility(GONE);
    tv_share_order.setVisibility(GONE);
    tv_order_action_affirm.setVisibility(GONE);
    tvNoEnabled.setVisibility(GONE);
    tv_more.setVisibility(GONE);
  }

  /**
   * Leaves only the first re-order button and the more button visible.
   */
  public void showReorderActions() {
    tv_order_action_pay.setVisibility(GONE);
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(VISIBLE);
    tv_come_again2.setVisibility(GONE);
    tv_share_order.setVisibility(GONE);
    tv_order_action_affirm.setVisibility(GONE);
    tvNoEnabled.setVisibility(GONE);
    tv_more.setVisibility(VISIBLE);
  }

  public void showPickupActions() {
    tv_order_action_pay.setVisibility(GONE);
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(VISIBLE);
    tv_come_again2.setVisibility(GONE);
    tv_share_order.setVisibility(VISIBLE);
    tv_order_action_affirm.setVisibility(GONE);
    // Delivery type 3 swaps the first re-order button for the greyed second one and adds the
    // examine button; with any other type the first re-order button stays.
    if (order.getDeliveryType() == 3) {
      tv_come_again.setVisibility(View.GONE);
      tv_come_again2.setVisibility(View.VISIBLE);
      tv_order_action_examine.setVisibility(View.VISIBLE);
      tv_come_again2.setBackgroundResource(R.drawable.bg_orderlist_btn_grey);
      tv_come_again2
          .setTextColor(getContext().getResources().getColor(R.color.tv_color_999));
    }
    tvNoEnabled.setVisibility(GONE);
    tv_more.setVisibility(GONE);
  }

  public void showReceiveActions() {
    tv_order_action_pay.setVisibility(GONE);
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(GONE);
    tv_share_order.setVisibility(VISIBLE);
    tv_come_again2.setVisibility(VISIBLE);

    tv_order_action_affirm.setVisibility(GONE);
    // Only delivery type 1 adds a greyed confirm-receipt button to the share and second re-order
    // buttons.
    if (this.order.getDeliveryType() == 1) {
      tv_order_action_affirm.setVisibility(VISIBLE);
      tv_order_action_affirm.setBackgroundResource(R.drawable.bg_orderlist_btn_grey);
      tv_order_action_affirm
          .setTextColor(getContext().getResources().getColor(R.color.tv_color_999));
    }
    tvNoEnabled.setVisibility(GONE);
    tv_more.setVisibility(GONE);
  }

  public void showEvaluateActions() {
    tv_order_action_pay.setVisibility(GONE);
    tv_order_action_examine.setVisibility(GONE);
    // Whether the evaluate button shows depends on the evaluation setting in UserPrefs.
    if (UserPrefs.getInstance().getOpenEvaluation()) {
      tv_order_action_evaluate.setVisibility(View.VISIBLE);
    } else {
      tv_order_action_evaluate.setVisibility(View.GONE);
    }
    tv_come_again.setVisibility(VISIBLE);
    tv_come_again2.setVisibility(GONE);
    tv_share_order.setVisibility(VISIBLE);
    tv_order_action_affirm.setVisibility(GONE);
    tvNoEnabled.setVisibility(GONE);
    tv_more.setVisibility(VISIBLE);
  }

  public void showDisabled() {
    tv_order_action_pay.setVisibility(GONE);
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(GONE);
    tv_come_again2.setVisibility(GONE);
    tv_share_order.setVisibility(GONE);
    tv_order_action_affirm.setVisibility(GONE);
    tvNoEnabled.setVisibility(VISIBLE);
    tv_more.setVisibility(GONE);
  }

  //判断是否显示支付 是定金还是尾款
  public void setVisiblePayDepositOrFinal(int isPayDeposit) {
    // Produces the same visible set as showPayOnly; isPayDeposit only picks which of two labels
    // the pay button gets, 0 choosing the first.
    tv_order_action_examine.setVisibility(GONE);
    tv_order_action_evaluate.setVisibility(GONE);
    tv_come_again.setVisibility(GONE);
    tv_come_again2.setVisibility(GONE);
    tv_order_action_affirm.setVisibility(GONE);
    tvNoEnabled.setVisibility(GONE);
    tv_share_order.setVisibility(GONE);
    tv_order_action_pay.setVisibility(View.VISIBLE);
    tv_order_action_pay.setText(isPayDeposit == 0 ? "" : "");
    tv_more.setVisibility(GONE);
  }

  //设置核验按钮
  public void styleExamineButton() {
    // Changes the examine button's style but not its visibility, so a show method that makes it
    // visible must come first.
    tv_come_again.setVisibility(GONE);
    tv_come_again2.setVisibility(GONE);
    tv_order_action_examine.setText("");
    tv_order_action_examine.setBackgroundResource(R.drawable.bg_orderlist_btn);
    tv_order_action_examine.setTextColor(getContext().getResources().getColor(R.color.support_color));
  }

  public void clearExamineText(){
    tv_order_action_examine.setText("");
  }

  public void bindOrder(OrderBeanRequest.ListBean order,
      List<CommodityInfo> commodities, Activity activity) {
    this.activity = activity;
    this.order = order;
    // The list must be an ArrayList, or this cast throws ClassCastException.
    this.commodities = (ArrayList<CommodityInfo>) commodities;

    // Only the first commodity's picture is loaded; with no commodities, shareBitmap keeps
    // whatever an earlier binding loaded.
    if (order.getCommodityInfos().size() >0){
      String upCodeaddress = order.getCommodityInfos().get(0).getPicUrl() ;
      loadPicture(Glide.with(context), upCodeaddress);
    }

    // isEvaluate 1 shows the button, 0 shows it only when the evaluation setting is on, and 2
    // hides it; any other value leaves its visibility unchanged.
    if (order.getIsEvaluate() == 1) {
      tv_order_action_evaluate.setVisibility(View.VISIBLE);
      tv_order_action_evaluate.setText("");
    } else if (order.getIsEvaluate() == 0) {

      if (UserPrefs.getInstance().getOpenEvaluation()) {
        tv_order_action_evaluate.setVisibility(View.VISIBLE);
      } else {
        tv_order_action_evaluate.setVisibility(View.GONE);
      }
      tv_order_action_evaluate.setText("");
    } else if (order.getIsEvaluate() == 2) {
      tv_order_action_evaluate.setVisibility(View.GONE);
    }
  }

  public void setDepositData(OrderBeanRequest.ListBean depositOrder) {
    // Null is ignored, so the previous deposit order stays.
    if (depositOrder != null) {
      this.depositOrder = depositOrder;
    }
  }

  @OnClick({R.id.tv_order_action_affirm,          //确认收货
      R.id.tv_order_action_pay,               //支付
      R.id.tv_order_action_examine,                //审核
      R.id.tv_order_action_evaluate,                  //评价
      R.id.tv_come_again,                 //重来一单
      R.id.tv_come_again2,                //重来一单
      R.id.tv_more,                   //更多
      R.id.tv_share_order,
  })
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_come_again:
      case R.id.tv_come_again2:
        // A tap inside the debounce window skips the request, but the tracking event below still
        // fires because it sits outside this check.
        if (!clickAvoider.isFastClick()) {
          if (comeBatchPresenter == null) {
            comeBatchPresenter = new ComeBatchPresenter(this);
          }
          List<HashMap<String, Object>> orderParams = new ArrayList<>();
          // Gift items are skipped; for an order of three items with one gift, two maps, each with
          // cartType 1, are sent.
          for (int i = 0; i < order.getCommodityInfos().size(); i++) {
            OrderBeanRequest.CommodityInfo commodityInfo = order.getCommodityInfos().get(i);
            if (!commodityInfo.isGift()) {
              HashMap<String, Object> map = new HashMap<>();
              map.put("commodityId", commodityInfo.getCommodityId());
              map.put("storeId", order.getStore().getStoreId());
              map.put("quantity", commodityInfo.getCount());
              map.put("cartType", 1);
              orderParams.add(map);
            }
          }
          comeBatchPresenter.loadComeBatch(orderParams, (Activity) context);
        }
        BuriedPointManager.getInstance().trackEvent(getContext(), "order_reoder_click");

        break;
      case R.id.tv_order_action_pay:
        String orderAmount = "";
        // A deposit order of type 10 pays the deposit at status 1 and the final amount at status
        // 14; any other status leaves orderAmount at its initial value, and a non-deposit order
        // pays its own total.
        if (depositOrder != null && depositOrder.getOrderType() == 10) {
          //未支付定金
          if (depositOrder.getOrderStatus() == 1) {
            orderAmount = depositOrder.getDepositMoney();
            //未支付尾款
          } else if (depositOrder.getOrderStatus() == 14) {
            orderAmount = depositOrder.getFinalMoney();
          }
        } else {
          orderAmount = order.getOrderAmount();
        }
        Intent intent = new Intent(context, PayActivity.class);
        CartValidationResult cartValidationResult = new CartValidationResult();
        cartValidationResult.setAmount(orderAmount);
        // Everything but the amount comes from the bound order, so a deposit order only affects
        // the amount.
        cartValidationResult.setOrderNo(order.getOrderNo());
        cartValidationResult.setDeliveryType(order.getDeliveryType());
        cartValidationResult.setOrderType(order.getOrderType());
        cartValidationResult.setOrderGroupNo(order.getGroupOrderNo());
        if (!ListUtils.isEmpty(order.getCommodityInfos())) {
          cartValidationResult.setPicUrl(order.getCommodityInfos().get(0).getPicUrl());
        }
        intent.putExtra("successBean", cartValidationResult);
        context.startActivity(intent);
        BuriedPointManager.getInstance().trackEvent(context, "order_pay");
        break;
      case R.id.tv_more:
        OrderMorePopupWindow popupWindow = new OrderMorePopupWindow(context);
        // The negative offset of the popup's measured height plus the button height places the
        // popup above the more button instead of below it.
        int offsetY = -(popupWindow.getContentView().getMeasuredHeight() + this.tv_more.getHeight());
        // A delete chosen in the popup goes to dispatchDelete, which forwards the currently bound
        // order.
        popupWindow.setOnDeleteClickListener(OrderActionView.this::dispatchDelete);
        PopupWindowCompat
            .showAsDropDown(popupWindow, this.tv_more, 0, offsetY,
                GravityCompat.START);
        break;
      case R.id.tv_order_action_evaluate:
        // isEvaluate 1 opens the existing evaluation, 0 opens the publish screen with the order
        // and commodity list, and any other value does nothing.
        if (order.getIsEvaluate() == 1) {
          Intent intent1 = new Intent(context, SeeEvaluationActivity.class);
          intent1.putExtra("orderId", order.getOrderId());
          intent1.putExtra("deliveryType", order.getDeliveryType());
          context.startActivity(intent1);
        } else if (order.getIsEvaluate() == 0) {
          Intent intent2 = new Intent(context, PublishAssessmentCenterActivity.class);
          intent2.putExtra("orderBean", order);
          intent2.putExtra("data", commodities);
          context.startActivity(intent2);
        }
        break;
      case R.id.tv_order_action_examine:
        // The context must be a BaseActivity for this cast; otherType 1 adds the verify-code hint
        // before the dialog is shown.
        PickGoodsCodeDialog codeDialog = DialogFactory.getInstance()
            .createPickGoodsCodeDialog((BaseActivity) context,
                order.getOrderNo(), order.isMultiPackage());
        if (order.getOtherType() == 1) {
          codeDialog.showVerifyCodeHint();
        }
        codeDialog.show();
        break;
      case R.id.tv_share_order:
        // Sharing needs bindOrder to have set both the activity and the order.
        if (activity != null && order != null && tv_share_order != null) {
          showSharePop(activity, tv_share_order, order.getOrderNo());
        }
    }
  }

  private void dispatchDelete() {
    // With no listener set, a delete from the more menu has no effect.
    if (deleteClickListener != null) {
      deleteClickListener.onDeleteClick(order);
    }
  }

  /**
   * The presenter's loading and error callbacks have no visible effect in this view.
   */
  public void showLoadingDialog() {

  }

  public void hintLoadingDialog() {

  }

  public void onError(String errorMsg) {

  }

  //重来一单结果
  @Override
  public void showComeBatches(List<OrderComeBatchResult> content) {
    // On a null or empty result nothing is posted and the user stays on this screen; otherwise the
    // cart list and the cart count are told to refresh before the shop main screen opens.
    if (!ListUtils.isEmpty(content)) {
      RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
      RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
      Navigator.startShopMain((Activity) getContext());
    }
  }
  public void showSharePop(Activity mActivity, View mRlRootView, String orderNo) {
    SharePopDialog uploadPop = new SharePopDialog(mActivity, R.style.PopAnim);
    uploadPop.setActivity(mActivity);
    if (!uploadPop.isShowing()) {
      uploadPop.showAtLocation(mRlRootView, Gravity.BOTTOM, 0, 0);
    }
    // The share path combines the order number with the current customer's avatar URL, so customer
    // info must be present in UserSessionManager.
    String shareUrl =
        "/pages/stores-list/stores-list?shareOrderNo=" + orderNo + "&shareHeaderImg=" +
            UserSessionManager.getInstance().getCustomerInfo()
                .getAvatarUrl();
    // If the picture has not loaded yet, the popup still shows but no share request is cached.
    if (shareBitmap != null) {
      uploadPop.cacheRequest("", shareUrl,
          "\u8fd9\u4e9b\u8d85\u503c\u597d\u7269\u63a8\u8350\u7ed9\u4f60\uff0c\u5927\u5bb6\u4e00\u8d77\u4e70",
          shareBitmap);
    }
  }

  @SuppressLint("CheckResult")
  public void loadPicture(RequestManager requestManager, String picUrl) {
    BitmapCenter.loadBitmap(requestManager, picUrl,
        new ResultCallback() {
          @Override
          public void onNext(Object o) {
            // The delivered object is cast to Bitmap and stored via handleBitmap for showSharePop
            // to use.
            handleBitmap((Bitmap) o);
          }

          public void handleBitmap(Bitmap bitmap) {
            super.onNext(bitmap);
            shareBitmap = bitmap;
          }
        });
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
    this.deleteClickListener = deleteClickListener;
  }
}
