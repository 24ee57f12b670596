/*
 * Shows the action buttons and status label for one group-buy order row, and runs whichever action
 * the user taps. bindOrder reads the order's status, groupFinish flag and delivery type. From them
 * it sets the visibility, text and a string tag on the left and main buttons, and writes a status
 * word into the caller's TextView. OnClick then dispatches on the tag rather than on the button.
 * The order stored by bindOrder is read by every handler, so bindOrder must run before any click.
 * The cancel and receipt presenters report back through the CancelCallback and ReceiptView methods
 * here, which show a toast and post ToggleState(true) on RxBus.
 */
package app.zalletix.zpage.order.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.UserSessionManager;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.GroupInfoBean;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.cancel.CancelView;
import app.zalletix.presenter.order.ReceiptView;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.Navigator;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.group.state.ToggleState;
import app.zalletix.zpage.order.widget.OrderMorePopupWindow;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 具体的订单操作类
 */
public class GroupOrderActionView extends RelativeLayout implements CancelView.CancelCallback, ReceiptView {
    /**
     * Secondary button; its meaning comes from the string tag set in bindOrder, not from its id.
     */
    @BindView(R.id.tv_group_action_left)
    TextView tvLeft;
    /**
     * Primary button, also dispatched by tag; most bound states label it "再来一单" with tag "again".
     */
    @BindView(R.id.tv_group_action_main)
    TextView tvMain;
    @BindView(R.id.tv_group_action_more)
    TextView tv_more;
    @BindView(R.id.tv_group_action_share)
    TextView tv_share_order;
    /**
     * Both presenters are created on the first cancel or confirm-receipt click, with this view as
     * their callback.
     */
    private OrderReceiptGoodsPresenter receiptGoodsPresenter;
    private OrderCancelOrderPresenter cancelOrderPresenter;

    /**
     * Null until bindOrder runs; the more and share listeners check for null, but OnClick reads it
     * directly.
     */
    private OrderBeanRequest.ListBean orderBean;
    /**
     * Reused across group invite shares, unlike showOrderShareDialog, which makes a new dialog on
     * each call.
     */
    private SharePopDialog sharePopDialog;
    /**
     * Used at the top of OnClick so that a rapid second tap is ignored.
     */
    private FastClickAvoider clickAvoider;
    /**
     * Kept from the constructor and cast to Activity, and once to BaseActivity, in the handlers,
     * so the view must be created with an Activity context.
     */
    private Context context;
    /**
     * Filled asynchronously by loadShareImage and read by showOrderShareDialog; stays null until
     * the first load delivers a bitmap.
     */
    private Bitmap shareImage;
    private OnDeleteListener deleteListener;

    /**
     * Each constructor stores the context before init, because init inflates the layout with it.
     */
    public GroupOrderActionView(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public GroupOrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GroupOrderActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        clickAvoider = new FastClickAvoider();

        View inflate = LayoutInflater.from(context).inflate(R.layout.action_group_order_list, this);
        ButterKnife.bind(inflate, this);

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderMorePopupWindow morePopupWindow = new OrderMorePopupWindow(getContext());
                int xOff = 0;
                // A negative offset of popup height plus button height lifts the popup above the
                // button; for example, a 200 px popup and a 40 px button give -240.
                int yOff = -(morePopupWindow.getContentView().getMeasuredHeight() + tv_more.getHeight());
                // Delete is forwarded with the currently bound order; nothing happens if no order
                // is bound or no listener is set.
                morePopupWindow.setOnDeleteClickListener(this::notifyDelete);
                PopupWindowCompat.showAsDropDown(morePopupWindow, tv_more, xOff, yOff, Gravity.START);
            }

            private void notifyDelete() {
                if (orderBean == null) return;
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(orderBean);
                }
            }
        });

        tv_share_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share path and the cast to Activity need a bound order and an Activity
                // context.
                if (getContext() == null || orderBean == null || tv_share_order == null) return;
                showOrderShareDialog((Activity) getContext(), tv_share_order, orderBean.getOrderNo());
            }
        });
    }

    /**
     * textView is the row's status label and may be null, in which case only the buttons change; a
     * status that matches no branch leaves the whole view hidden and the label text as it was.
     */
    public void bindOrder(OrderBeanRequest.ListBean orderBean, TextView textView) {
        this.orderBean = orderBean;

        // A recycled view starts without the buttons and tags of an earlier order; the
        // branches below show those their order has.
        tv_share_order.setVisibility(GONE);
        tv_more.setVisibility(GONE);
        setVisibility(GONE);
        tvLeft.setVisibility(GONE);
        tvMain.setVisibility(GONE);
        tvLeft.setTag(null);
        tvMain.setTag(null);
        // The branches test these fields in order, so the earlier, narrower status 3 case wins
        // over the later combined 3-or-5 case.
        int orderStatus = orderBean.getOrderStatus();
        int groupFinish = orderBean.getGroupFinish();
        int deliveryType = orderBean.getDeliveryType();

        // Starts loading the first item's picture now, so the order share dialog can use it later;
        // an order with no items loads nothing.
        if (orderBean.getCommodityInfos().size() > 0) {
            loadShareImage(Glide.with(getContext()), orderBean.getCommodityInfos().get(0).getPicUrl());
        }

        // Unpaid: left cancels, main pays.
        if (orderStatus == 1) {
            setVisibility(VISIBLE);
            tvLeft.setVisibility(VISIBLE);
            tvMain.setVisibility(VISIBLE);
            tvLeft.setText("取消订单");
            tvMain.setText("去付款");
            tvLeft.setTag("cancel");
            tvMain.setTag("pay");
            if (textView != null)
                textView.setText("待支付");
        } else if (orderStatus == 3 && groupFinish == 0) {
            setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            tvMain.setVisibility(VISIBLE);
            tvMain.setText("邀请好友");
            tvMain.setTag("invite");
            if (textView != null)
                textView.setText("待分享");

        } else if (orderStatus == 3 || orderStatus == 5) {
            // When groupFinish is not 1 nothing here changes, so the view stays hidden as
            // reset above.
            if (groupFinish == 1) {
                setVisibility(VISIBLE);
                tv_share_order.setVisibility(VISIBLE);
                // Example: status 5, groupFinish 1, deliveryType 1 shows "确认收货" (tag goods) and
                // "再来一单" (tag again) with the label "待收货"; status 3 hides the left button but
                // still tags it.
                if (deliveryType == 1) {
                    if (orderStatus == 3) {
                        tvLeft.setVisibility(GONE);
                        tvMain.setVisibility(VISIBLE);
                        tvMain.setText("再来一单");
                    } else {
                        tvLeft.setVisibility(VISIBLE);
                        tvMain.setVisibility(VISIBLE);
                        tvLeft.setText("确认收货");
                        tvMain.setText("再来一单");
                    }
                    tvLeft.setTag("goods");
                    tvMain.setTag("again");

                    if (textView != null) {
                        if (orderStatus == 3) textView.setText("待发货");
                        else textView.setText("待收货");
                    }

                } else if (deliveryType == 2) {
                    tvLeft.setVisibility(GONE);
                    tvMain.setVisibility(VISIBLE);
                    tvMain.setText("再来一单");

                    tvMain.setTag("again");
                    if (textView != null) {
                        if (orderStatus == 3) textView.setText("待发货");
                        else textView.setText("配送中");
                    }
                } else {
                    tvLeft.setVisibility(VISIBLE);
                    tvMain.setVisibility(VISIBLE);
                    tvLeft.setText("查看自提码");
                    tvMain.setText("再来一单");

                    tvLeft.setTag("code");
                    tvMain.setTag("again");

                    if (textView != null) textView.setText("待自提");
                }
            }
        } else if (orderStatus == 6 && groupFinish == 1) {
            setVisibility(VISIBLE);
            tv_share_order.setVisibility(VISIBLE);
            tv_more.setVisibility(VISIBLE);
            if (orderBean.getIsEvaluate() == 0) {
                tvLeft.setVisibility(VISIBLE);
                tvMain.setVisibility(VISIBLE);
                tvLeft.setText("评价");
                tvMain.setText("再来一单");
                tvLeft.setTag("evaluate");
                tvMain.setTag("again");
            } else {
                tvLeft.setVisibility(GONE);
                tvMain.setVisibility(VISIBLE);
                tvMain.setText("再来一单");
                tvMain.setTag("again");
            }
            if (textView != null)
                textView.setText("已完成");
        } else if (orderStatus == 13 && groupFinish == 1) {
            tvLeft.setVisibility(GONE);
            tvMain.setVisibility(GONE);
            setVisibility(GONE);
            if (textView != null)
                textView.setText("售后中");
        } else if (orderStatus == 13 && groupFinish == 2) {
            tvLeft.setVisibility(GONE);
            tvMain.setVisibility(GONE);
            setVisibility(GONE);
            if (textView != null)
                textView.setText("退款中");
        } else if (orderStatus == 6 && groupFinish == 2) {
            tvLeft.setVisibility(GONE);
            tvMain.setVisibility(GONE);
            tv_share_order.setVisibility(VISIBLE);
            tv_more.setVisibility(VISIBLE);
            setVisibility(GONE);

            if (textView != null) textView.setText("退款成功");

        } else if (orderStatus == 2) {
            setVisibility(VISIBLE);
            tv_more.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            tvMain.setVisibility(VISIBLE);
            tvMain.setText("再来一单");
            tvMain.setTag("again");
            if (textView != null) textView.setText("已取消");
        }
    }

    /**
     * Both buttons share this handler and both ids fall into one case, so the tag alone picks the
     * action; a null tag matches no branch and does nothing.
     */
    @OnClick({R.id.tv_group_action_left, R.id.tv_group_action_main})
    public void OnClick(View v) {
        if (clickAvoider.isFastClick())
            return;

        String tag = (String) v.getTag();
        switch (v.getId()) {
            case R.id.tv_group_action_left:
            case R.id.tv_group_action_main:
                if (StringUtils.isEquals("again", tag)) {
                    // Sends one store id and the first item's commodity id, then opens the product
                    // detail page for the first id returned; an empty result opens nothing.
                    ApiServices.AccountApi.queryCommission(new CommissionQuery(Collections.singletonList(orderBean.getStore().getStoreId()), Collections.singletonList(orderBean.getCommodityInfos().get(0).getCommodityId())))
                        .subscribe(new BaseObserver<List<Long>>() {
                            @Override
                            public void onSuccess(List<Long> result) {
                                if (ListUtils.isEmpty(result)) return;
                                Navigator.startProductDetail((Activity) context, String.valueOf(result.get(0)));
                            }
                        });
                    // The reorder event is logged right away, without waiting for the query to
                    // answer.
                    BuriedPointManager.getInstance().onEvent(context, "order_reoder_click");
                } else if (StringUtils.isEquals("pay", tag)) {
                    // Builds the payment input from the bound order and passes it as the
                    // "successBean" extra; the picture is added only when the order has items.
                    Intent intent = new Intent(context, PayActivity.class);
                    CartValidationResult successBean = new CartValidationResult();
                    successBean.setAmount(orderBean.getOrderAmount());
                    successBean.setOrderNo(orderBean.getOrderNo());
                    successBean.setOrderType(orderBean.getOrderType());
                    successBean.setDeliveryType(orderBean.getDeliveryType());
                    successBean.setOrderGroupNo(orderBean.getGroupOrderNo());
                    if (!ListUtils.isEmpty(orderBean.getCommodityInfos())) {
                        successBean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());
                    }
                    intent.putExtra("successBean", successBean);
                    context.startActivity(intent);
                    BuriedPointManager.getInstance().onEvent(context, "order_pay");
                } else if (StringUtils.isEquals("invite", tag)) {
                    getShareData();
                } else if (StringUtils.isEquals("cancel", tag)) {//取消订单
                    // The dialog's confirm button uses this presenter, so it has to exist before
                    // showCancelDialog runs.
                    if (cancelOrderPresenter == null)
                        cancelOrderPresenter = new OrderCancelOrderPresenter(this);
                    showCancelDialog();
                } else if (StringUtils.isEquals("goods", tag)) {
                    if (receiptGoodsPresenter == null)
                        receiptGoodsPresenter = new OrderReceiptGoodsPresenter(this);
                    // The outcome arrives later through receiptGoodsSuccess or onError.
                    receiptGoodsPresenter.confirmReceipt(orderBean.getOrderNo(), (Activity) context);
                } else if (StringUtils.isEquals("code", tag)) {
                    // The pickup code dialog needs a BaseActivity context, along with the order
                    // number and the multi-package flag.
                    DialogFactory.getInstance().createPickGoodsCodeDialog(((BaseActivity) context)
                        , orderBean.getOrderNo(), orderBean.isMultiPackage()).show();
                } else if (StringUtils.isEquals("evaluate", tag)) {
                    // isEvaluate 1 opens the existing evaluation, 0 opens the page for writing
                    // one, and any other value does nothing.
                    if (orderBean.getIsEvaluate() == 1) {
                        Intent intent = new Intent(context, SeeEvaluationActivity.class);
                        intent.putExtra("orderId", orderBean.getOrderId());
                        intent.putExtra("deliveryType", orderBean.getDeliveryType());
                        context.startActivity(intent);

                    } else if (orderBean.getIsEvaluate() == 0) {
                        Intent intent = new Intent(context, PublishAssessmentCenterActivity.class);
                        intent.putExtra("orderBean", orderBean);
                        intent.putExtra("data", toCommodityInfos());
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 取消订单
     */
    private void showCancelDialog() {
        BuriedPointManager.getInstance().onEvent(context, "order-unfinished_icon_click");

        HintDialog hintDialog =
            DialogFactory.getInstance().createHintDialog(context, "取消订单", "您确定要取消订单吗？", "再想想", "确定", null);
        hintDialog.setLeftTextColor(Color.parseColor("#007aff"));
        hintDialog.setRightTextColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                cancelOrderPresenter.cancelOrder(orderBean.getOrderNo(), (Activity) context);
            }

            @Override
            public void onCenterClick() {
            }
        });
        hintDialog.show();
    }

    /**
     * 展示分享框
     */
    private void showGroupShareDialog(GroupInfoBean groupInfoBean, Bitmap bitmap) {
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog((Activity) context, R.style.PopAnim);
            sharePopDialog.setActivity((Activity) context);
        }
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(this.getRootView(), Gravity.BOTTOM, 0, 0);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", AppConfig2.getStoreId());
        params.put("commodityId", orderBean.getCommodityInfos().get(0).getCommodityId());
        params.put("storeCommodityId", orderBean.getCommodityInfos().get(0).getStoreCommodityId());
        params.put("isShare", true);
        params.put("shareCustomerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        params.put("groupOrderNo", orderBean.getGroupOrderNo());
        // The share target is a page path whose info query parameter holds the params map as JSON.
        String info = "/pageGroup/sharePage/sharePage?info=" + new Gson().toJson(params);
        // Fills in the remaining slots, the final price and the name; for example 2, 9.9 and a
        // name X give "【仅剩2个名额】我9.9元拼了X".
        String title = String.format("【仅剩%s个名额】我%s元拼了%s", groupInfoBean.getNeedPeopleNum(), groupInfoBean.getFinalPrice(), groupInfoBean.getCommodityName());
        sharePopDialog.cacheRequest("", info, title, bitmap);
    }

    @SuppressLint("CheckResult")
    public void loadImageAndShare(RequestManager manager, GroupInfoBean groupInfoBean) {
        BitmapCenter.loadBitmap(manager, groupInfoBean.getCommodityUrl(), new ResultCallback() {
            @Override
            public void onNext(Object o) {
                onBitmapReady((Bitmap) o);
            }

            public void onBitmapReady(Bitmap bitmap) {
                super.onNext(bitmap);
                showGroupShareDialog(groupInfoBean, bitmap);
            }
        });
    }

    /**
     * 获取分享信息
     */
    private void getShareData() {
        if (orderBean == null) return;
        ApiServices.AccountApi.getGroupInfo(orderBean.getGroupOrderNo())
            .subscribe(new BaseObserver<GroupInfoBean>() {
                @Override
                public void onSuccess(GroupInfoBean groupInfoBean) {
                    if (groupInfoBean != null) {
                        loadImageAndShare(Glide.with(context), groupInfoBean);
                    }
                }
            });
    }

    /**
     * 组装评价item
     */
    public ArrayList<CommodityInfo> toCommodityInfos() {
        List<OrderBeanRequest.CommodityInfo> commodityInfos = orderBean.getCommodityInfos();
        ArrayList<CommodityInfo> data = new ArrayList<>();
        for (int i = 0; i < commodityInfos.size(); i++) {
            CommodityInfo commodityInfo = new CommodityInfo();
            commodityInfo.setCommodityId(String.valueOf(commodityInfos.get(i).getCommodityId()));
            commodityInfo.setCommodityNo(commodityInfos.get(i).getCommodityNo());
            commodityInfo.setCount(commodityInfos.get(i).getCount());
            commodityInfo.setFinalPrice(commodityInfos.get(i).getFinalPrice());
            commodityInfo.setGift(commodityInfos.get(i).isGift());
            commodityInfo.setName(commodityInfos.get(i).getName());
            commodityInfo.setOrderFee(commodityInfos.get(i).getOrderFee());
            commodityInfo.setWeight(commodityInfos.get(i).getWeight());
            commodityInfo.setPicUrl(commodityInfos.get(i).getPicUrl());
            commodityInfo.setPrice(commodityInfos.get(i).getPrice());
            commodityInfo.setPicUrl(commodityInfos.get(i).getPicUrl());
            commodityInfo.setScore((int) commodityInfos.get(i).getScore());
            commodityInfo.setAnonymity(commodityInfos.get(i).getAnonymity());
            commodityInfo.setContent(commodityInfos.get(i).getContent());
            data.add(commodityInfo);
        }

        return data;
    }

    /**
     * Both loading hooks are empty, so the presenters' requests run without an indicator from this
     * view.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hintLoadingDialog() {
    }

    /**
     * Confirming receipt ends with the same refresh event that a cancellation posts.
     */
    @Override
    public void receiptGoodsSuccess(String orderNo) {
        ToastUtils2.getInstance().showToastDelayed("收货成功");
        // Posting ToggleState(true) asks the group order lists (GroupOrderListFragment) to load again.
        RxBus.getDefault().post(new ToggleState(true));
    }

    /**
     * Posts the same ToggleState(true) event as receiptGoodsSuccess.
     */
    @Override
    public void onCancelled(OrderCancleBeanRequest response) {
        ToastUtils2.getInstance().showToastDelayed("订单已取消");
        //刷新订单信息
        RxBus.getDefault().post(new ToggleState(true));
    }

    /**
     * Shows the error text as a plain toast.
     */
    @Override
    public void onError(String error) {
        ToastUtils.init().show(error);
    }

    /**
     * 展示分享框
     */
    public void showOrderShareDialog(Activity activity, View parent, String orderNo) {
        SharePopDialog sharePopBottomDialog = new SharePopDialog(activity, R.style.PopAnim);
        sharePopBottomDialog.setActivity(activity);
        if (!sharePopBottomDialog.isShowing()) {
            sharePopBottomDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        String info = "/pages/stores-list/stores-list?shareOrderNo=" + orderNo + "&shareHeaderImg=" + UserSessionManager.getInstance().getCustomerInfo().getAvatarUrl();
        String title = "这些超值好物推荐给你，大家一起买";
        if (shareImage != null)
            sharePopBottomDialog.cacheRequest("", info, title, shareImage);
    }

    @SuppressLint("CheckResult")
    public void loadShareImage(RequestManager manager, String shareUrl) {
        BitmapCenter.loadBitmap(manager, shareUrl, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                onBitmapReady((Bitmap) o);
            }

            public void onBitmapReady(Bitmap bitmap) {
                super.onNext(bitmap);
                shareImage = bitmap;
            }
        });
    }

    /**
     * Only one listener is held; setting a new one replaces the old.
     */
    public void setOnDeleteClickListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Called from the more popup's delete item with the order bound at that moment.
     */
    public interface OnDeleteListener {
        void onDeleteClick(OrderBeanRequest.ListBean bean);
    }
}
