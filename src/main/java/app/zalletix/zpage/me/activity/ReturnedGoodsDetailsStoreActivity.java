/*
 * Shows one store order's goods-return request and lets the user cancel it, contact service or
 * jump to the linked order. initView reads storeId and orderBackId from the intent and creates two
 * presenters. initData asks OrderRefundsDetailsPresenter for the detail, which arrives in
 * showRefundDetail and is kept in refundDetail. From there the commodity lists are built,
 * recommendations are requested, and price, status and order info are bound. Click listeners are
 * attached only after refundDetail is set, because every handler reads it. Cancelling goes through
 * OrderCancelRefundsPresenter and ends in onRefunded, which closes the page.
 */
package app.zalletix.zpage.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.presenter.order.OrderRefundsDetailsPresenter;
import app.zalletix.presenter.order.RefundDetailView;
import app.zalletix.presenter.order.cancel.RefundView;
import app.zalletix.presenter.order.presenter.OrderCancelRefundsPresenter;
import app.zalletix.zpage.me.adapter.RefundDetailsAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsPicAdapter;
import app.zalletix.zpage.me.adapter.RefundDetailsRecommendAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters: RefundDetailView receives the loaded detail and the
 * recommendations, RefundView.RefundCallback receives the cancel result, and OnClickListener
 * handles the four views registered in bindListeners.
 */
public class ReturnedGoodsDetailsStoreActivity extends BaseActivity implements View.OnClickListener, RefundView.RefundCallback, RefundDetailView {
    @BindView(R.id.llRelated)
    LinearLayout llRelated;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.layout_result)
    RelativeLayout layout_result;
    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R.id.tv_back_amount)
    TextView tv_back_amount;
    @BindView(R.id.copy)
    TextView copy;

    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;
    @BindView(R.id.tv_return_goods)
    TextView tv_return_goods;
    @BindView(R.id.tv_orderBackReason)
    TextView tv_orderBackReason;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_mark)
    TextView tv_mark;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.price_view)
    TextView price_view;

    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.orderBackOrder)
    TextView orderBackOrder;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    @BindView(R.id.moreList)
    RecyclerView moreList;
    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.ivPic1)
    ImageView ivPic1;
    @BindView(R.id.ivPic2)
    ImageView ivPic2;
    @BindView(R.id.ivPic3)
    ImageView ivPic3;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_backType)
    TextView tv_backType;
    @BindView(R.id.tv_processed)
    TextView tv_processed;

    /**
     * Both come from intent extras in initView and are passed to the presenter as they are; each
     * is null when its extra is absent.
     */
    private String orderBackId, storeId;
    private OrderRefundsDetailsPresenter orderRefundsPresenter;
    private OrderCancelRefundsPresenter cancelRefundsPresenter;
    /**
     * Null until showRefundDetail runs. The bind, click and cancel methods all dereference it, so
     * they must not run before the detail has loaded.
     */
    private OrderRefundsDetailRequest refundDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the page layout and the title-bar layout to BaseActivity's overload instead of
        // calling setContentView here.
        onCreate(savedInstanceState, R.layout.activity_return_goods_details_store, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        tv_title.setText("退货详情");
        // The page starts folded, with the horizontal thumbnail strip shown and the full commodity
        // list hidden; tvUnfold and tvUp later swap between the two.
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);

        // Must run before initData, since loadRefundDetail is called on orderRefundsPresenter.
        initPresenters();
    }

    private void initPresenters(){
        orderRefundsPresenter = new OrderRefundsDetailsPresenter(this, this);
        cancelRefundsPresenter = new OrderCancelRefundsPresenter(this);

    }

    @Override
    public void initData() {
        super.initData();
        // The result comes back asynchronously through showRefundDetail, and later through
        // showRecommendCommodities.
        orderRefundsPresenter.loadRefundDetail(orderBackId,storeId);
    }

    /**
     * Called only from showRefundDetail after refundDetail is set. Price and status binding run
     * first, then the fold, order and copy views become clickable.
     */
    private void bindListeners(){
        bindPriceInfo();
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        copy.setOnClickListener(this);
    }


    /**
     * Statuses 10 and 8 show the cancel button and leave the bottom bar as the layout has it. Any
     * other status, such as 12, hides both the button and the whole bottom bar. Order info is
     * bound afterwards in either case.
     */
    private void updateActionButtons() {
        if (refundDetail.getStatus() == 10 || refundDetail.getStatus() == 8) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        }
        bindOrderInfo();
    }

    @Override
    public void showRefundDetail(OrderRefundsDetailRequest refundDetail) {
        this.refundDetail = refundDetail;
        // A null detail is still stored, but nothing is bound and no listener is attached, so the
        // page stays as laid out.
        if (refundDetail != null) {
            List<OrderRefundsDetailRequest.OrderBackCommodity> mData = new ArrayList<>();
            // With no returned commodities, the product sections are hidden, tvBack is shown
            // instead, and no recommendation request is made.
            if (ListUtils.isEmpty(refundDetail.getOrderBackCommodityList())) {
                rlData.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            } else {
                // Flattens the list so each commodity is followed by its gift, if any. The gift is
                // flagged with setGift(true) on the object inside refundDetail itself. For
                // example, commodities A (with gift g) and B give mData [A, g, B], size 3.
                for (OrderRefundsDetailRequest.OrderBackCommodity orderBackCommodity : refundDetail.getOrderBackCommodityList()) {
                    mData.add(orderBackCommodity);
                    if (orderBackCommodity.getGiftDto() != null) {
                        orderBackCommodity.getGiftDto().setGift(true);
                        mData.add(orderBackCommodity.getGiftDto());
                    }
                }
                // Recommendations are requested with the flattened list, gifts included.
                orderRefundsPresenter.loadRecommendCommodities(storeId,mData);
                // The size counts gifts too. One commodity without a gift gives size 1 and shows
                // the full list directly, while one commodity with a gift gives size 2 and takes
                // the folded branch.
                if (mData.size() == 1) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(manager);
                    // Vertical scrolling is turned off so the list lays out inside the page
                    // without scrolling on its own. This manager replaces the one set just above.
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(linearLayoutManager);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter( mData));
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    // With one entry there is nothing to fold, so the thumbnail strip and its
                    // container are hidden.
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // Several entries appear as a horizontal strip of pictures. The full list is
                    // filled as well but stays hidden, as set in initView, until tvUnfold is
                    // tapped.
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moreList.setLayoutManager(manager);
                    moreList.setAdapter(new RefundDetailsPicAdapter( mData));

                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(linearLayoutManager);
                    rc_refund_details.setAdapter(new RefundDetailsAdapter( mData));
                }
            }

            // bindListeners runs bindPriceInfo, which runs updateStatusView. updateActionButtons
            // then runs bindOrderInfo, so every binding step sees the same refundDetail.
            bindListeners();
            updateActionButtons();
        }
    }

    @Override
    public void showRecommendCommodities(CategoryCommoditiesResult result) {
        // The recommendation section is shown only with at least three items; with two or fewer,
        // llRecommend keeps its layout visibility.
        if(result.getList().size()>=3){
            findViewById(R.id.llRecommend).setVisibility(View.VISIBLE);
            RefundDetailsRecommendAdapter adapter = new RefundDetailsRecommendAdapter(this);
            adapter.setNewData(result.getList());
            // Spaces the horizontal items: 15dp left of the first item, 10dp left of each later
            // one, and 15dp right of the last. For four items the left offsets are 15, 10, 10 and
            // 10, and item 3 also gets 15 on its right.
            recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The decoration is added before setAdapter, so these guards return early
                    // while the adapter or layout manager is not yet attached.
                    if (parent.getAdapter() == null) {
                        return;
                    }
                    if (parent.getLayoutManager() == null) {
                        return;
                    }
                    final int itemPos = parent.getLayoutManager().getPosition(view);
                    if (itemPos == 0) {
                        outRect.left = DimensionUtils.dipToPx(15.0F);
                    } else {
                        outRect.left = DimensionUtils.dipToPx(10.0F);
                    }
                    // The last position is taken from the adapter captured above, not from
                    // parent.getAdapter().
                    if(itemPos == adapter.getData().size()-1){
                        outRect.right = DimensionUtils.dipToPx(15.0F);
                    }
                }
            });
            recommendRecyclerView.setAdapter(adapter);
        }
    }

    private void bindPriceInfo() {
        // Status views are bound here, before the price fields.
        updateStatusView();
        // An empty discount hides the coupon row; otherwise the value is shown with the 元 suffix.
        if (StringUtils.isEmpty(refundDetail.getDiscountPrice())) {
            rl_coupon.setVisibility(View.GONE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(refundDetail.getDiscountPrice()+"元");
        }
        // The same refund fee, prefixed with the RMB string resource, fills both the price row and
        // the amount in the status header.
        price_view.setText(getResources().getString(R.string.RMB)+refundDetail.getRefundFee());
        tv_back_amount.setText(getResources().getString(R.string.RMB)+refundDetail.getRefundFee());

    }

    private void bindOrderInfo() {
        // Each line is a fixed label followed by the raw value, so a null getter shows up as the
        // text "null".
        orderBackOrder.setText("关联订单：" +refundDetail.getOrderNo());
        tv_orderBackNo.setText("退货单号：" +refundDetail.getOrderBackNo());
        tv_orderBackReason.setText("申请原因：" +refundDetail.getOrderBackReason());
        tv_time.setText("申请时间：" +refundDetail.getCreateTime());
        // An empty remark hides the note line; otherwise the label and remark are set.
        if (StringUtils.isEmpty(refundDetail.getRemark())) {
            tv_mark.setVisibility(View.GONE);
        } else {
            tv_mark.setText("退货说明：" +refundDetail.getRemark());
        }

        // The group order line is shown only when a group order number exists.
        if(StringUtils.isEmpty(refundDetail.getGroupOrderNo())){
            tvTeam.setVisibility(View.GONE);
        }else{
            tvTeam.setText("关联团单号："+refundDetail.getGroupOrderNo());
        }


        // The image field is one comma-separated string. One, two or three URLs fill ivPic1 to
        // ivPic3 in order; for example, "a,b" loads a into ivPic1 and b into ivPic2.
        if (StringUtils.isEmpty(refundDetail.getOrderBackUrl()) ) {
            llRelated.setVisibility(View.GONE);
        } else {
            llRelated.setVisibility(View.VISIBLE);
            String urls[] = refundDetail.getOrderBackUrl().split(",");
            if (urls.length == 1) {
                PicassoUtils.loadImage(this, urls[0], ivPic1);
            }
            if (urls.length == 2) {
                PicassoUtils.loadImage(this, urls[0], ivPic1);
                PicassoUtils.loadImage(this, urls[1], ivPic2);
            }
            if (urls.length == 3) {
                PicassoUtils.loadImage(this, urls[0], ivPic1);
                PicassoUtils.loadImage(this, urls[1], ivPic2);
                PicassoUtils.loadImage(this, urls[2], ivPic3);
            }
        }
        // The call and cancel buttons get their listeners here, after the data is bound, so both
        // always have a loaded refundDetail.
        tv_call.setOnClickListener(this::callService);
        tv_cancel.setOnClickListener(this::cancelRefund);
        // The back type label is set only when ServiceCenterActivity.refundStatusText has the key. An
        // unknown type keeps the layout text.
        if(ServiceCenterActivity.refundStatusText.containsKey(refundDetail.getBackType())) {
            tv_backType.setText("退货类型："+ServiceCenterActivity.refundStatusText.get(refundDetail.getBackType()));
        }
    }


    /**
     * The View parameter is unused and exists only to fit the OnClickListener signature used with
     * the method reference.
     */
    private void callService(View view) {
        ServiceChatHelper.getInstance().contactService(this);
    }

    private void cancelRefund(View view) {
        // Uses the order-back id from the loaded detail, not the intent extra, and passes this
        // activity as the callback, so the outcome arrives in onRefunded.
        cancelRefundsPresenter.cancelRefund(refundDetail.getOrderBackId(),this);
    }

    /**
     * The create-time line is hidden first and shown again only for the final states 2, 3, 4, 5
     * and 12. The in-progress states 0, 9, 11, 15 and 10 show the progress layout instead of the
     * result layout. Status 8, and any status not listed, matches no case, so both layouts keep
     * what the XML sets.
     */
    private void updateStatusView() {
        tv_create_time.setVisibility(View.GONE);
        switch (refundDetail.getStatus()) {
            case 0:
                // Status 0 colours the first progress line and puts the return icon above the
                // return-goods step.
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待退回商品");
                Drawable drawable2 = this.getResources().getDrawable(R.drawable.icon_return_return);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its intrinsic minimum size first; without them it would not show.
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable2, null, null);
                break;
            // These three statuses share one display: both progress lines coloured and icons on
            // the return and end steps.
            case 9:
            case 11:
            case 15:
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                view_line2.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待平台退款");
                Drawable drawable5 = this.getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tvEnd.setCompoundDrawables(null, drawable5, null, null);
                Drawable drawable6 = this.getResources().getDrawable(R.drawable.icon_return_return);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable6, null, null);
                break;
            // Status 10 sets only the title; the progress lines and step icons keep their layout
            // defaults.
            case 10:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_status_title.setText("等待商家处理");
                break;
            // Statuses 3 and 4 show the rejection: the server's reject reason, or the built-in
            // fallback text when it is empty, plus the create time.
            case 3:
            case 4:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                ll_reason.setVisibility(View.VISIBLE);
                tvReason.setText(TextUtils.isEmpty(refundDetail.getRejectReason()) ? "商家拒绝了您的申请,如果有异议,请联系400-0000000" :  refundDetail.getRejectReason());
                tv_status.setText("商家拒绝申请");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                Drawable drawable3 = this.getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable3, null, null, null);
                break;
            // Same display as 3 and 4, but with a different status text.
            case 5:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                ll_reason.setVisibility(View.VISIBLE);
                tvReason.setText(TextUtils.isEmpty(refundDetail.getRejectReason()) ? "商家拒绝了您的申请,如果有异议,请联系400-0000000" : refundDetail.getRejectReason());
                tv_status.setText("商家拒绝收货");
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                Drawable drawable4 = this.getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable4, null, null, null);
                break;
            // A cancelled request shows no reason row, only the status, the cancel icon and the
            // create time.
            case 12:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("已取消申请");
                Drawable drawable7 = this.getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable7, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                break;
            // Success uses the finish icon instead of the cancel icon and also shows the create
            // time.
            case 2:
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_status.setText("退款成功");
                Drawable drawable8 = this.getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable8.setBounds(0, 0, drawable8.getMinimumWidth(), drawable8.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable8, null, null, null);
                tv_create_time.setVisibility(View.VISIBLE);
                tv_create_time.setText(refundDetail.getCreateTime());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the page-view record under the same key that onPause closes, so each visible
        // period is counted once.
        BuriedPointManager.getInstance().onPageStart("refund-goods_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("refund-goods_view");
    }

    @Override
    public void onRefunded(String backId) {
        // Shows the string the callback receives as a toast, then closes the page with
        // BaseActivity's finish animation.
        ToastUtils.init().show(backId);
        finishAnimation();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the linked order's details by delivery type: 3 goes to
            // OrderDetailsReachActivity and 2 goes to OrderDetailsStoreDeliveryActivity. Any other
            // type leaves the tap with no effect.
            case R.id.ll_order:
                Intent intent = new Intent();
                if (refundDetail.getDeliveryType() == 3) {
                    intent.setClass(this, OrderDetailsReachActivity.class);
                    intent.putExtra("orderNo", refundDetail.getOrderNo());
                    startActivity(intent, false);
                } else if (refundDetail.getDeliveryType() == 2) {
                    intent.setClass(this, OrderDetailsStoreDeliveryActivity.class);
                    intent.putExtra("orderNo", refundDetail.getOrderNo());
                    startActivity(intent, false);
                }
                break;
            // Unfolding hides the thumbnail strip, shows the full list, and swaps tvUnfold for
            // tvUp.
            case R.id.tvUnfold:
                tvUp.setVisibility(View.VISIBLE);
                tvUnfold.setVisibility(View.GONE);
                moreList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                rc_refund_details.setVisibility(View.VISIBLE);
                break;
            // Folds back to the state initView sets up, swapping the buttons again.
            case R.id.tvUp:
                moreList.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                rc_refund_details.setVisibility(View.GONE);
                tvUp.setVisibility(View.GONE);
                tvUnfold.setVisibility(View.VISIBLE);
                break;
            case R.id.copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the return order number from the loaded detail as plain text, then
                // confirms with a toast.
                cm.setText(refundDetail.getOrderBackNo());
                ToastUtils.init().show("复制成功!");
                break;
        }
    }
}
