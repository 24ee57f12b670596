/*
 * Row of order action buttons whose visibility the host sets through the show*Action methods and
 * whose clicks open payment, package-code, evaluation or re-order flows. setOrderData stores the
 * order and its goods and picks the evaluate button's label and visibility; it must run before
 * showExamineAction, showAffirmAction or any click, since those read the stored order. A buy-again
 * click turns the order's non-gift goods into cart items and hands them to ComeBatchPresenter,
 * built with this view as its contract view. A non-empty result in showComeBatches posts cart
 * refresh events and opens the shop main screen.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.EvaluateConfigBean;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.presenter.order.OrderComeBatchContract;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeetActionView extends RelativeLayout implements View.OnClickListener, OrderComeBatchContract.OrderComeBatchView {

    @BindView(R.id.tv_order_action_pay)
    TextView tv_order_action_pay;
    @BindView(R.id.tv_order_action_examine)
    TextView tv_order_action_examine;
    @BindView(R.id.tv_order_action_evaluate)
    TextView tv_order_action_evaluate;
    @BindView(R.id.tv_order_action_affirm)
    TextView tv_order_action_affirm;
    @BindView(R.id.tv_come_again)
    TextView tv_come_again;
    /**
     * Buy-again button used only by showAffirmAction; the other states use tv_come_again, and both
     * clicks are handled the same way.
     */
    @BindView(R.id.tv_come_again2)
    TextView tv_come_again2;

    private OrderActionListener listener;
    /**
     * Created once in initView and consulted only for the buy-again clicks.
     */
    private FastClickAvoider clickAvoider;
    /**
     * Used to start screens and cast to Activity or BaseActivity on clicks, so the view must be
     * created with such an activity as its context or those casts throw ClassCastException.
     */
    private Context context;

    private ComeBatchPresenter comeBatchPresenter;
    /**
     * Null until setOrderData runs.
     */
    private OrderBeanRequest.ListBean orderBean;
    /**
     * setOrderData casts the given list to ArrayList, so callers must pass an ArrayList; it is
     * sent as the "data" extra to the evaluation screen.
     */
    private ArrayList<CommodityInfo> commodities;

    public interface OrderActionListener {
    }

    public SeetActionView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public SeetActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public SeetActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Setting the field after initView in the other constructors makes no difference, since
        // initView uses only its parameter.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_action, this);
        // Binds the fields above and routes the @OnClick ids to onClick.
        ButterKnife.bind(this, view);
        if (clickAvoider == null)
            clickAvoider = new FastClickAvoider();
    }

    /**
     * 待支付
     */
    public void showPayAction() {
        tv_order_action_pay.setVisibility(VISIBLE);
        tv_order_action_examine.setVisibility(GONE);
        tv_order_action_evaluate.setVisibility(GONE);

        tv_come_again.setVisibility(GONE);
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
    }

    /**
     * 再来一单
     */
    public void showComeAgainAction() {
        tv_order_action_pay.setVisibility(GONE);
        tv_order_action_examine.setVisibility(GONE);
        tv_order_action_evaluate.setVisibility(GONE);

        tv_come_again.setVisibility(VISIBLE);
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
    }

    /**
     * 查看包裹 + 再来一单
     */
    public void showExamineAction() {
        tv_order_action_pay.setVisibility(GONE);
        tv_order_action_examine.setVisibility(GONE);
        tv_order_action_evaluate.setVisibility(GONE);

        tv_come_again.setVisibility(VISIBLE);
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);
        // The examine button is hidden first, so it shows only for delivery type 3 and stays
        // hidden for any other value.
        if (orderBean.getDeliveryType() == 3) {
            tv_order_action_examine.setVisibility(VISIBLE);
        }

    }

    /**
     * 确认收货 + 再来一单
     */
    public void showAffirmAction() {
        tv_order_action_pay.setVisibility(GONE);
        tv_order_action_examine.setVisibility(GONE);
        tv_order_action_evaluate.setVisibility(GONE);
        tv_come_again.setVisibility(GONE);
        tv_come_again2.setVisibility(VISIBLE);
        tv_order_action_affirm.setVisibility(GONE);
        // As in showExamineAction, affirm is shown only for delivery type 1; buy-again uses the
        // second button here.
        if (orderBean.getDeliveryType() == 1) {
            tv_order_action_affirm.setVisibility(VISIBLE);
        }
    }

    /**
     * 评价 + 再来一单
     */
    public void showEvaluateAction() {
        tv_order_action_pay.setVisibility(GONE);
        tv_order_action_examine.setVisibility(GONE);
        // This forces evaluate visible even if setOrderData hid it, so whichever of the two runs
        // later decides its visibility.
        tv_order_action_evaluate.setVisibility(VISIBLE);

        tv_come_again.setVisibility(VISIBLE);
        tv_come_again2.setVisibility(GONE);
        tv_order_action_affirm.setVisibility(GONE);

    }

    /**
     * Hides only the two buy-again buttons and leaves the other buttons as they were.
     */
    public void hideComeAgainButtons() {
        tv_come_again.setVisibility(GONE);
        tv_come_again2.setVisibility(GONE);
    }

    public void setOrderData(OrderBeanRequest.ListBean orderData, List<CommodityInfo> data) {
        orderBean = orderData;
        commodities = (ArrayList<CommodityInfo>) data;
        // For an unevaluated order (0), a disabled evaluation pref hides the button and returns
        // before the label is set; otherwise the first config entry of type 1 decides visibility,
        // and with no such entry it is left unchanged.
        if (orderData.getIsEvaluate() == 0) {
            // getStore() must be non-null here.
            List<EvaluateConfigBean> evaluateConfigList = orderData.getStore().getEvaluateConfigList();
            if (!UserPrefs.getInstance().getOpenEvaluation()) {
                tv_order_action_evaluate.setVisibility(GONE);
                return;
            } else if (!ListUtils.isEmpty(evaluateConfigList)) {
                for (int i = 0; i < evaluateConfigList.size(); i++) {
                    if (evaluateConfigList.get(i).getType() == 1) {
                        if (evaluateConfigList.get(i).isOpen()) {
                            tv_order_action_evaluate.setVisibility(VISIBLE);
                        } else {
                            tv_order_action_evaluate.setVisibility(GONE);
                        }
                        break;
                    }
                }
            }
            tv_order_action_evaluate.setText("    评价    ");
        } else {
            // State 1 only relabels the button, 2 hides it, and any other value changes nothing.
            if (orderData.getIsEvaluate() == 1) {
                tv_order_action_evaluate.setText("查看评价");
            } else {
                if (orderData.getIsEvaluate() == 2) {
                    tv_order_action_evaluate.setVisibility(GONE);
                }
            }
        }
    }

    @OnClick({R.id.tv_order_action_pay, R.id.tv_order_action_examine, R.id.tv_order_action_evaluate, R.id.tv_come_again, R.id.tv_come_again2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_action_pay:
                // The order's amount, numbers, delivery and order types are packed into a
                // CartValidationResult passed as "successBean"; the picture comes from the first
                // commodity and is left unset when there are none.
                Intent intent = new Intent(context, PayActivity.class);
                CartValidationResult successBean = new CartValidationResult();
                successBean.setAmount(orderBean.getOrderAmount());
                successBean.setOrderNo(orderBean.getOrderNo());
                successBean.setDeliveryType(orderBean.getDeliveryType());
                successBean.setOrderType(orderBean.getOrderType());
                successBean.setOrderGroupNo(orderBean.getGroupOrderNo());
                if (!ListUtils.isEmpty(orderBean.getCommodityInfos())) {
                    successBean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());
                }
                intent.putExtra("successBean", successBean);
                context.startActivity(intent);
                BuriedPointManager.getInstance().onEvent(context, "order_pay");
                break;
            case R.id.tv_order_action_examine:
                // The package-code dialog is built from the order number and multi-package flag
                // and needs the context to be a BaseActivity.
                DialogFactory.getInstance().createPickGoodsCodeDialog((BaseActivity) context, orderBean.getOrderNo(), orderBean.isMultiPackage()).show();
                break;
            case R.id.tv_order_action_evaluate:
                // A click on an order in any state other than 0 or 1 does nothing.
                if (orderBean.getIsEvaluate() == 0) {//未评价
                    Intent intent1 = new Intent(context, PublishAssessmentCenterActivity.class);
                    intent1.putExtra("orderBean", orderBean);
                    intent1.putExtra("data", commodities);
                    context.startActivity(intent1);
                } else if (orderBean.getIsEvaluate() == 1) {//查看评价
                    Intent intent1 = new Intent(context, SeeEvaluationActivity.class);
                    intent1.putExtra("orderId", orderBean.getOrderId());
                    intent1.putExtra("deliveryType", orderBean.getDeliveryType());
                    context.startActivity(intent1);
                }

                break;
            case R.id.tv_come_again:
            case R.id.tv_come_again2:
                // A rapid repeat click returns before any request is built.
                if (clickAvoider.isFastClick()) {
                    return;
                }
                // The presenter is created lazily on the first buy-again click and reused after
                // that.
                if (comeBatchPresenter == null)
                    comeBatchPresenter = new ComeBatchPresenter(this);
                List<HashMap<String, Object>> list = new ArrayList<>();
                // Gifts are skipped: an order of three goods with one gift yields two maps, each
                // with commodity id, store id, quantity and cartType 1. Unlike the pay branch,
                // this loop needs getCommodityInfos() to be non-null.
                for (int i = 0; i < orderBean.getCommodityInfos().size(); i++) {
                    OrderBeanRequest.CommodityInfo commodityInfosBean = orderBean.getCommodityInfos().get(i);
                    if (!commodityInfosBean.isGift()) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("commodityId", commodityInfosBean.getCommodityId());
                        hashMap.put("storeId", orderBean.getStore().getStoreId());
                        hashMap.put("quantity", commodityInfosBean.getCount());
                        hashMap.put("cartType", 1);
                        list.add(hashMap);
                    }
                }
                comeBatchPresenter.loadComeBatch(list, (Activity) context);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void showComeBatches(List<OrderComeBatchResult> rspModel) {
        // An empty result leaves the cart and the screen as they are.
        if (!ListUtils.isEmpty(rspModel)) {
            // The events are inner classes, so each needs a ShoppingCartEvent instance to be
            // created from.
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true)); //刷新购物车
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true)); //刷新购物车数量
            // Uses getContext() rather than the stored field, so the view's context must again be
            // an Activity.
            Navigator.startShopMain((Activity) getContext());
        }
    }

    @Override
    public void onError(String res) {
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
