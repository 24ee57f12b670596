/*
 * Shows one return and refund request, chosen by the orderBackId and storeId intent extras.
 * initData asks OrderRefundsDetailsPresenter for the details. The presenter answers through
 * showRefundDetail, which builds the list of returned goods, requests recommendations, picks the
 * single-item or multi-item layout, then binds status, amounts and order info and attaches the
 * click listeners. Those binders and the click handler all read refundDetail, so they only work
 * after a non-null result has arrived. Confirming the cancel dialog asks the presenter to cancel,
 * and onRefunded shows its message and closes the screen.
 */
package app.zalletix.zpage.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.RefundDetailView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsPicAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsRecommendAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货详情
 */
public class RefundDetailsActivity extends BaseActivity implements View.OnClickListener, RefundDetailView {
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_orderBackOrder)
    TextView tv_orderBackOrder;

    @BindView(R.id.tv_merchant_refund)
    TextView tv_merchant_refund;

    @BindView(R.id.price_view)
    TextView price_view;

    /**
     * Full vertical list of returned goods; it starts hidden and trades places with moreLayout and
     * moreList when tvUnfold or tvUp is tapped, or is shown outright when only one item was
     * returned.
     */
    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;

    @BindView(R.id.view_line)
    View view_line;


    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;


    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;

    @BindView(R.id.llDetails)
    LinearLayout llDetails;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_processed)
    TextView tv_processed;

    @BindView(R.id.layout_result)
    RelativeLayout layout_result;

    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;

    @BindView(R.id.tv_status_title)
    TextView tv_status_title;

    @BindView(R.id.copy)
    TextView copy;

    @BindView(R.id.tv_mark)
    TextView tv_mark;

    @BindView(R.id.tvTeam)
    TextView tvTeam;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_back_amount)
    TextView tv_back_amount;

    @BindView(R.id.constraint)
    ConstraintLayout constraint;

    @BindView(R.id.tv_back_type)
    TextView tv_backType;

    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;


    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;

    @BindView(R.id.tv_call)
    TextView tv_call;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Cancel-request button; its listener is set in initView, but bindStatus shows it only for
     * statuses 8 and 10.
     */
    @BindView(R.id.tv_red_border)
    TextView tv_red_border;

    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;

    @BindView(R.id.rlData)
    RelativeLayout rlData;

    /**
     * Horizontal picture strip used as the collapsed view when several goods were returned.
     */
    @BindView(R.id.moreList)
    RecyclerView moreList;

    @BindView(R.id.recommend_rv_list)
    RecyclerView recommendRecyclerView;

    // 门店id
    private String storeId;
    // 退货单id
    private String orderBackId;
    /**
     * Set by showRefundDetail; every binder and most click cases dereference it, so it has to be
     * non-null before they run.
     */
    private OrderRefundsDetailRequest refundDetail;
    /**
     * Created in initView and used to load details and recommendations and to cancel the request.
     */
    private OrderRefundsDetailsPresenter detailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are read before the layout call and are later handed to the presenter
        // unchanged; a missing extra gives null.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_refund_details, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("退款详情");
        // Starts in the collapsed picture-strip state; showRefundDetail switches to the full list
        // when only one item exists.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
        // Only this listener is attached before data arrives; the order row, fold toggles, copy
        // and call controls get theirs in bindListeners once the details have loaded.
        tv_red_border.setOnClickListener(this);
        initPresenter();
    }

    private void initPresenter() {
        detailsPresenter = new OrderRefundsDetailsPresenter(this, this);
    }

    @Override
    public void initData() {
        // Relies on detailsPresenter having been created by initPresenter during initView.
        super.initData();
        // 获取退货单详情
        detailsPresenter.loadRefundDetail(orderBackId, storeId);
    }


    /**
     * 绑定全部数据
     */
    private void bindAll() {
        // Covers only status, price, coupon and reason; order number, time and links are bound
        // through bindListeners instead.
        bindPriceAndCoupon();
    }

    /**
     * 绑定订单信息和listener
     */
    private void bindListeners() {
        // Order info is bound before the listeners are attached, and both read refundDetail.
        bindOrderInfo();
        llOrder.setOnClickListener(this);
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        copy.setOnClickListener(this);
        tv_call.setOnClickListener(this);
    }


    @Override
    public void showRefundDetail(OrderRefundsDetailRequest result) {
        // Stored even when null; in that case nothing below runs and the screen stays as initView
        // left it.
        refundDetail = result;
        if (result != null) {

            // 某个订单的退货信息
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList = new ArrayList<>();
            if (!ListUtils.isEmpty(result.getOrderBackCommodityList())) {
                // 赠品跟在所属商品后面
                for (OrderRefundsDetailRequest.OrderBackCommodity orderBackCommodity : result.getOrderBackCommodityList()) {
                    orderBackCommodityList.add(orderBackCommodity);
                    if (null != orderBackCommodity.getGiftDto()) {
                        // The gift object is flagged in place so the adapters can tell it apart
                        // from a bought item. Example: [A with gift G, B] becomes [A, G, B], a
                        // size of 3, which takes the multi-item branch.
                        orderBackCommodity.getGiftDto().setGift(true);
                        orderBackCommodityList.add(orderBackCommodity.getGiftDto());
                    }
                }
                // Recommendations are requested with the expanded list, gifts included; the
                // presenter answers through showRecommendCommodities.
                detailsPresenter.loadRecommendCommodities(storeId, orderBackCommodityList);
                // 只退了一件商品
                if (orderBackCommodityList.size() == 1) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(layoutManager);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RefundDetailsActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(linearLayoutManager);
                    // With one entry the full list is shown straight away and the picture strip
                    // and its container are hidden, since there is nothing to fold.
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // 退货商品数量 大于1
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moreList.setLayoutManager(layoutManager);
                    // With several entries the picture strip stays visible and the full list is
                    // prepared but kept hidden until tvUnfold is tapped.
                    moreList.setAdapter(new RefundDetailsPicAdapter(orderBackCommodityList));

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RefundDetailsActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(linearLayoutManager);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter(orderBackCommodityList));
                }
            } else {
                // 没有退货商品时 隐藏商品
                rlData.setVisibility(View.GONE);
                // With no goods, every goods section is hidden and tvBack is shown in their place;
                // status and order info are still bound below.
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            }
            // 退款状态和金额
            bindAll();
            // 事件绑定
            bindListeners();
        }
    }

    @Override
    public void onRefunded(String result) {
        // Reached after a cancel request; shows the server's message and closes the screen.
        ToastUtils.init().show(result);
        finishAnimation();
    }

    @Override
    public void showRecommendCommodities(CategoryCommoditiesResult categoryCommoditiesResult) {
        // Fewer than three recommendations leaves the section hidden: 2 results return here, while
        // 3 or more make llRecommend visible.
        if (categoryCommoditiesResult.getList().size() < 3) {
            return;
        }
        findViewById(R.id.llRecommend).setVisibility(View.VISIBLE);

        final RefundDetailsRecommendAdapter adapter = new RefundDetailsRecommendAdapter(this);
        adapter.setNewData(categoryCommoditiesResult.getList());
        // Spacing rule: the first item gets 15dp on its left and the others 10dp, and the last
        // item also gets 15dp on its right. Example with 4 items: left offsets 15, 10, 10, 10 and
        // a 15dp right offset on index 3.
        recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (null == parent.getAdapter()) {
                    return;
                }
                if (null == parent.getLayoutManager()) {
                    return;
                }
                int itemPosition = parent.getLayoutManager().getPosition(view);
                if (itemPosition == 0) {
                    outRect.left = DimensionUtils.dipToPx(15.0F);
                } else {
                    outRect.left = DimensionUtils.dipToPx(10.0F);
                }
                // Compares against the data of the adapter set on this RecyclerView just below.
                if (itemPosition == adapter.getData().size() - 1) {
                    outRect.right = DimensionUtils.dipToPx(15.0F);
                }
            }
        });
        recommendRecyclerView.setAdapter(adapter);
    }

    /**
     * 绑定状态、退款金额、优惠券（如果有数据的话）和退款原因
     */
    private void bindPriceAndCoupon() {
        bindStatus();
        Gson gson = new Gson();
        LoginResult.CustomerInfoBean customerInfo = gson.fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        String userGroat = String.valueOf(customerInfo.getVipType().getVipType());
        // The coupon row shows only when a discount price is present, for example "5" is shown as
        // "5元".
        if (StringUtils.isEmpty(refundDetail.getDiscountPrice())) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(refundDetail.getDiscountPrice() + "元");
        }
        // Refund fee is shown after the currency symbol taken from string resources.
        price_view.setText(getResources().getString(R.string.RMB) + refundDetail.getRefundFee());
        // This view receives the return reason text from refundDetail.
        tv_back_amount.setText(refundDetail.getOrderBackReason());
    }

    /**
     * 绑定退订单号和申请时间
     */
    private void bindOrderInfo() {
        tv_orderBackNo.setText("退货单号：" + refundDetail.getOrderBackNo());
        tv_time.setText("申请时间：" + refundDetail.getCreateTime());
        tv_orderBackOrder.setText("关联订单：" + refundDetail.getOrderNo());
        // When the remark or group order number is empty its row is hidden; otherwise only the
        // text is set and the visibility comes from the layout.
        if (StringUtils.isEmpty(refundDetail.getRemark())) {
            tv_mark.setVisibility(View.GONE);
        } else {
            tv_mark.setText("退货说明：" + refundDetail.getRemark());
        }
        if (StringUtils.isEmpty(refundDetail.getGroupOrderNo())) {
            tvTeam.setVisibility(View.GONE);
        } else {
            tvTeam.setText("关联团单号：" + refundDetail.getGroupOrderNo());
        }

        // 退货类型
        if (ServiceCenterActivity.refundStatusText.containsKey(refundDetail.getBackType())) {
            tv_backType.setText("退货类型：" + ServiceCenterActivity.refundStatusText.get(refundDetail.getBackType()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                // Puts the return number on the system clipboard and confirms it with a toast.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(refundDetail.getOrderBackNo());
                ToastUtils.init().show("复制成功!");
                break;
            case R.id.tvUnfold:
                // Expands from the picture strip to the full list; tvUp below reverses exactly
                // these visibility changes.
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;
            case R.id.tvUp:
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_red_border:
                showCancelDialog();
                break;
            case R.id.ll_order:
                Intent intent = new Intent();
                // Delivery type chooses the order screen: 3 opens the pickup view, 2 the
                // store-delivery view and 1 the express view; any other value does nothing.
                if (refundDetail.getDeliveryType() == 3) {//说明是到店自提
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsReachActivity.class);
                    intent.putExtra("orderNo", refundDetail.getOrderNo());
                    startActivity(intent, false);
                } else if (refundDetail.getDeliveryType() == 2) {//说明是门店配送
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsStoreDeliveryActivity.class);
                    intent.putExtra("orderNo", refundDetail.getOrderNo());

                    startActivity(intent, false);
                } else if (refundDetail.getDeliveryType() == 1) {//说明是快递
                    intent.setClass(RefundDetailsActivity.this, OrderDetailsExpressActivity.class);
                    intent.putExtra("orderNo", refundDetail.getOrderNo());
                    startActivity(intent, false);
                }
                break;
            case R.id.tv_call:
                // Opens the customer service chat through the shared helper.
                ServiceChatHelper.getInstance().contactService(this);
                break;
            default:

        }
    }

    /**
     * 订单状态
     */
    private void bindStatus() {
        // Hidden first; only the finished, cancelled and rejected states show it again with the
        // creation time.
        tv_create_time.setVisibility(View.GONE);
        // In-progress codes (8 and 22 for the merchant stage, 9, 11 and 15 for the platform stage)
        // show layout_processed with a title. Final codes (2 done, 12 cancelled, 3 rejected) show
        // layout_result with a label and icon. Any other code leaves both panels as the layout set
        // them.
        switch (refundDetail.getStatus()) {
            case 8://等待商家处理
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            case 11://等待平台退款
            case 15:
            case 9://等待平台退款
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                // The platform stage also restyles the progress line and puts the platform icon
                // above the merchant step text.
                view_line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_platform_indent);
                // setCompoundDrawables draws with the bounds already on the drawable, so they are
                // set to its minimum size first; the same pattern repeats for each icon below.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_merchant_refund.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2://退款完成
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("退款成功");
                Drawable drawables = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                tv_status.setCompoundDrawables(drawables, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                break;
            case 12://取消申请
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("已取消申请");
                Drawable cancel = getResources().getDrawable(R.drawable.icon_cancel_indent);
                cancel.setBounds(0, 0, cancel.getMinimumWidth(), cancel.getMinimumHeight());
                tv_status.setCompoundDrawables(cancel, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                break;
            case 22://等待商家处理
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            case 3://商家拒绝申请
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("商家拒绝申请");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                ll_reason.setVisibility(View.VISIBLE);
                // Falls back to fixed text when the merchant gave no reject reason.
                tv_refund_reason.setText(TextUtils.isEmpty(refundDetail.getRejectReason()) ? "商家拒绝了您的申请,如果有异议,请联系400-0000000" : refundDetail.getRejectReason());
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable1, null, null, null);
                break;
            default:

        }
        // 状态 8 和 10 可撤销申请
        if (refundDetail.getStatus() == 8 || refundDetail.getStatus() == 10) {
            tv_red_border.setVisibility(View.VISIBLE);
        } else {
            tv_red_border.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking start and end are paired across onResume and onPause under the same page
        // name.
        BuriedPointManager.getInstance().onPageStart("refund-order_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("refund-order_view");
    }

    private void showCancelDialog() {
        // The left button keeps the request and the right button cancels it; both are tinted the
        // same blue below.
        final HintDialog dialog = DialogFactory.getInstance().createHintDialog(this, "撤销本次售后申请！", "如果问题未解决，您还可以再次发起申请", "再想想", "继续", null);
        dialog.setLeftTextColor(Color.parseColor("#007aff"));
        dialog.setRightTextColor(Color.parseColor("#007aff"));
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // The dialog is not dismissed here; the presenter's reply arrives in onRefunded,
                // which finishes the activity.
                detailsPresenter.cancelRefund(refundDetail.getOrderBackId());
            }

            @Override
            public void onCenterClick() {

            }
        });
        dialog.show();
    }

}
