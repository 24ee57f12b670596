/*
 * Shows the details of one goods return, identified by the storeId and orderBackId intent extras,
 * and lets the user act on it. Each onResume asks OrderRefundsDetailsPresenter for the detail. Its
 * answer arrives in showRefundDetail, which keeps it in refundDetail, builds the commodity list
 * with each gift placed right after its commodity, and requests recommendations. It then runs
 * bindRefundInfo, fillOrderInfo and updateStatusView, all of which read refundDetail. Click
 * listeners are attached only once a non-null detail has arrived. Clicks open the edit or order
 * screens, copy the return number, switch between the picture strip and the full list, contact
 * service, or cancel through OrderCancelRefundsPresenter, whose answer comes back in onRefunded.
 */
package app.zalletix.zpage.me.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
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
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流退货详情
 */
public class ReturnedGoodsDetailsExpressActivity extends BaseActivity implements View.OnClickListener, RefundView.RefundCallback, RefundDetailView {

    /**
     * Result panel, shown for finished statuses (2, 3, 4, 5, 12) and hidden when the progress
     * panel layout_processed is shown.
     */
    @BindView(R.id.layout_result)
    RelativeLayout layout_result;
    @BindView(R.id.price_view)
    TextView price_view;
    /**
     * Progress panel, shown for statuses 0, 6, 8, 9, 10 and 22 while a return is still open.
     */
    @BindView(R.id.layout_processed)
    LinearLayout layout_processed;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_orderBackReason)
    TextView tv_orderBackReason;
    @BindView(R.id.tv_backType)
    TextView tv_backType;
    @BindView(R.id.tv_orderBackNo)
    TextView tv_orderBackNo;
    @BindView(R.id.tv_orderBackOrder)
    TextView tv_orderBackOrder;
    @BindView(R.id.tv_userinfo)
    TextView tv_userinfo;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_time_foot)
    TextView tv_time_foot;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Cancel action: updateStatusView makes it visible only for statuses 8, 10 and 22, and a click
     * sends orderBackId to cancelPresenter.
     */
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_return_goods)
    TextView tv_return_goods;
    @BindView(R.id.tv_platform_back)
    TextView tv_platform_back;
    /**
     * Hidden together with the product areas when the return has no commodities.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Step connector before the return-goods step: shown only for backType 0, and its background
     * is restyled for statuses 0, 6 and 9.
     */
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    /**
     * The edit button and the rlBackExpressDetails row open the same edit screen with the same
     * extras.
     */
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.ll_refused_reason)
    LinearLayout ll_refused_reason;
    @BindView(R.id.tv_refused_reason)
    TextView tv_refused_reason;
    @BindView(R.id.layout_user)
    RelativeLayout layout_user;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    //物流
    @BindView(R.id.ll_backExpress)
    LinearLayout llBackExpress;
    @BindView(R.id.rl_backExpress)
    RelativeLayout rlBackExpress;
    @BindView(R.id.rl_backExpress_details)
    RelativeLayout rlBackExpressDetails;
    @BindView(R.id.tvLogisticsName)
    TextView tvLogisticsName;
    @BindView(R.id.tvLogisticsNo)
    TextView tvLogisticsNo;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_related)
    LinearLayout llRelated;
    /**
     * Up to three return photos from the comma-separated getOrderBackUrl value go into ivPic1 to
     * ivPic3, in that order.
     */
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatusName)
    TextView tvStatusName;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.rlData)
    RelativeLayout rlData;
    @BindView(R.id.llDetails)
    LinearLayout llDetails;
    /**
     * Shown in place of the product areas when the commodity list is empty.
     */
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvBackReason)
    TextView tvBackReason;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * tvUnfold and tvUp swap the compact picture strip (moreList in moreLayout) for the full
     * vertical list (rc_refund_details) and back.
     */
    @BindView(R.id.tvUnfold)
    TextView tvUnfold;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.moreList)
    RecyclerView moreList;
    @BindView(R.id.moreLayout)
    ConstraintLayout moreLayout;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.rc_refund_details)
    RecyclerView rc_refund_details;
    /**
     * Both come from intent extras; orderBackId selects the return to load and to cancel, and
     * storeId goes with the detail and recommendation requests.
     */
    private String storeId, orderBackId;
    /**
     * Null until the first detail arrives, then replaced on each load, including by null; every
     * view-filling method reads it.
     */
    private OrderRefundsDetailRequest refundDetail;
    //退货申请presenter
    private OrderRefundsDetailsPresenter detailsPresenter;
    private OrderCancelRefundsPresenter cancelPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the BaseActivity overload that takes the content and title
        // layouts, so both ids are set before any later lifecycle step uses them.
        storeId = getIntent().getStringExtra("storeId");
        orderBackId = getIntent().getStringExtra("orderBackId");
        onCreate(savedInstanceState, R.layout.activity_return_goods_details_express, R.layout.title_orderdetail);
    }

    @Override
    public void initView() {
        super.initView();
        // The compact strip is the starting state; showRefundDetail changes it when there is only
        // one item.
        tv_title.setText("退货详情");
        moreList.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        rc_refund_details.setVisibility(View.GONE);
        // onResume uses detailsPresenter, so the presenters are created here.
        initPresenters();
    }

    private void initPresenters() {
        // The activity is passed twice; as the RefundDetailView it receives showRefundDetail and
        // showRecommendCommodities.
        detailsPresenter = new OrderRefundsDetailsPresenter(this, this);
        // No callback here: the RefundCallback is given with each cancelRefund call in onClick.
        cancelPresenter = new OrderCancelRefundsPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void bindRefundInfo() {
        // The RMB string resource and the refund fee are joined with no separator; for a fee of
        // 12.5 the text is that string followed by 12.5.
        price_view.setText(getResources().getString(R.string.RMB) + refundDetail.getRefundFee());
        tvBackReason.setText(refundDetail.getOrderBackReason());
        // These listeners are set again on every load. Setting a listener replaces the previous
        // one, so repeated loads add no duplicate handlers.
        btn_edit.setOnClickListener(this);
        rlBackExpressDetails.setOnClickListener(this);
        tvUnfold.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    /**
     * 填充信息
     */
    private void fillOrderInfo() {
        // The bottom bar is tied to statuses 10 and 8 only. For status 22, updateStatusView still
        // shows tv_cancel, but this bar stays hidden.
        if (refundDetail.getStatus() == 10 || refundDetail.getStatus() == 8)
            layout_bottom.setVisibility(View.VISIBLE);
        else
            layout_bottom.setVisibility(View.GONE);

        tv_orderBackReason.setText("申请原因：" + refundDetail.getOrderBackReason());
        tv_orderBackNo.setText("退货单号：" + refundDetail.getOrderBackNo());
        tv_orderBackOrder.setText("关联订单：" + refundDetail.getOrderNo());
        tv_time_foot.setText("申请时间：" + refundDetail.getCreateTime());
        // An empty remark hides the line instead of showing the bare label.
        if (StringUtils.isEmpty(refundDetail.getRemark()))
            tv_mark.setVisibility(View.GONE);
        else
            tv_mark.setText("退货说明：" + refundDetail.getRemark());
        // The type text is set only for a backType found in ServiceCenterActivity.refundStatusText;
        // an unknown type leaves the layout text unchanged.
        if (ServiceCenterActivity.refundStatusText.containsKey(refundDetail.getBackType()))
            tv_backType.setText("退货类型：" + ServiceCenterActivity.refundStatusText.get(refundDetail.getBackType()));
        // With no group order number, the team line is hidden instead of showing an empty label.
        if (StringUtils.isEmpty(refundDetail.getGroupOrderNo()))
            tvTeam.setVisibility(View.GONE);
        else
            tvTeam.setText("关联团单号：" + refundDetail.getGroupOrderNo());

        if (StringUtils.isEmpty(refundDetail.getOrderBackUrl()))
            llRelated.setVisibility(View.GONE);
        else {
            llRelated.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so "a," gives one URL. "a,b" loads a into
            // ivPic1 and b into ivPic2 and leaves ivPic3 as it was. Four or more URLs match none
            // of the branches below, so no image is loaded.
            String[] urls = refundDetail.getOrderBackUrl().split(",");
            if (urls.length == 1)
                PicassoUtils.loadImage(this, urls[0], ivPic1);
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
        // Order, call and cancel clicks are wired only after a detail exists, because their
        // handlers read refundDetail.
        llOrder.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every click; only the navigation branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_edit:
            case R.id.rl_backExpress_details:
                intent.setClass(this, ApplyEditReturnedGoodsActivity.class);
                intent.putExtra("orderBackNo", refundDetail.getOrderBackNo());
                // The first express entry is sent only if one exists, and it must be Serializable
                // for this cast to succeed.
                if (!ListUtils.isEmpty(refundDetail.getExpressInfos())) {
                    intent.putExtra("expressInfoBean", (Serializable) refundDetail.getExpressInfos().get(0));
                }
                // The supplier info extra is omitted when it is null.
                if (refundDetail.getSupplierInfo() != null) {
                    intent.putExtra("supplierInfoBean", refundDetail.getSupplierInfo());
                }
                // The cast needs the commodity list to really be an ArrayList of Parcelable items,
                // or it throws ClassCastException.
                intent.putParcelableArrayListExtra("orderBackCommodity", (ArrayList<? extends Parcelable>) refundDetail.getOrderBackCommodityList());
                startActivity(intent, false);
                break;
            case R.id.copy:
                // The android.content ClipboardManager setText call puts the return number on the
                // clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(refundDetail.getOrderBackNo());
                ToastUtils.init().show("复制成功!");
                break;
            case R.id.ll_order:
                intent.setClass(this, OrderDetailsExpressActivity.class);
                intent.putExtra("orderNo", refundDetail.getOrderNo());
                startActivity(intent, false);
                break;
            // Expanding shows the full vertical list and the tvUp control and hides the strip; the
            // tvUp branch undoes each of these steps exactly.
            case R.id.tvUnfold:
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
            case R.id.tv_call:
                ServiceChatHelper.getInstance().contactService(this);
                break;
            // The activity is passed as the RefundCallback, so a successful cancel ends in
            // onRefunded.
            case app.eldatix.wanjiahui.R.id.tv_cancel:
                cancelPresenter.cancelRefund(orderBackId, this);
                break;
        }
    }

    @Override
    public void showRefundDetail(OrderRefundsDetailRequest detail) {
        // The detail is stored before the null check, so a null answer clears refundDetail and
        // leaves the views as they were.
        this.refundDetail = detail;
        if (detail != null) {
            // A flat list for the adapters, where each commodity is followed by its gift. For A
            // with gift g, then B, the list is [A, g, B].
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderDetailUnitResults = new ArrayList<>();
            // With no commodities, the product areas are swapped for tvBack, and no
            // recommendations are requested.
            if (ListUtils.isEmpty((detail.getOrderBackCommodityList()))) {
                rlData.setVisibility(View.GONE);
                llDetails.setVisibility(View.GONE);
                constraint.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                tvBack.setVisibility(View.VISIBLE);
            } else {
                for (OrderRefundsDetailRequest.OrderBackCommodity commodity : detail.getOrderBackCommodityList()) {
                    orderDetailUnitResults.add(commodity);
                    if (commodity.getGiftDto() != null) {
                        // The gift object is flagged with setGift(true) before it joins the list,
                        // so it carries the flag wherever the list is shown.
                        commodity.getGiftDto().setGift(true);
                        orderDetailUnitResults.add(commodity.getGiftDto());
                    }
                }
                // Recommendations are requested with the flattened list, gifts included, and their
                // result arrives in showRecommendCommodities.
                detailsPresenter.loadRecommendCommodities(storeId, orderDetailUnitResults);
                // The count includes gifts, so one commodity with a gift gives size 2 and goes to
                // the strip branch. Only a single item with no gift goes straight to the full
                // list.
                if (orderDetailUnitResults.size() == 1) {
                    LinearLayoutManager manager = new LinearLayoutManager(ReturnedGoodsDetailsExpressActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(manager);
                    // rc_refund_details ends up with this vertical manager that refuses vertical
                    // scrolling, so the list does not scroll by itself.
                    LinearLayoutManager manager1 = new LinearLayoutManager(ReturnedGoodsDetailsExpressActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    manager1.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(manager1);
                    RefundDetailsAdapter adapter = new RefundDetailsAdapter(orderDetailUnitResults);
                    rc_refund_details.setAdapter(adapter);
                    // With one item the full list is shown at once and the strip is hidden;
                    // tvUnfold and tvUp are left as they are.
                    rc_refund_details.setVisibility(View.VISIBLE);
                    moreList.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    // Several items: the horizontal picture strip is filled for the compact view.
                    LinearLayoutManager manager = new LinearLayoutManager(ReturnedGoodsDetailsExpressActivity.this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    moreList.setLayoutManager(manager);
                    RefundDetailsPicAdapter adapter = new RefundDetailsPicAdapter(orderDetailUnitResults);
                    moreList.setAdapter(adapter);
                    // The full list gets the same data under a non-scrolling vertical manager, so
                    // expanding with tvUnfold only changes visibility.
                    LinearLayoutManager manager1 = new LinearLayoutManager(ReturnedGoodsDetailsExpressActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    manager1.setOrientation(LinearLayoutManager.VERTICAL);
                    rc_refund_details.setLayoutManager(manager1);
                    RefundDetailsAdapter adapter1 = new RefundDetailsAdapter(orderDetailUnitResults);
                    rc_refund_details.setAdapter(adapter1);
                }
            }
            // These three run only for a non-null detail and after it is stored in refundDetail,
            // which each of them reads.
            bindRefundInfo();
            fillOrderInfo();
            updateStatusView();
        }

    }

    @Override
    public void showRecommendCommodities(CategoryCommoditiesResult result) {
        // Recommendations appear only with at least three items. With fewer, llRecommend keeps
        // whatever visibility it had.
        if (result.getList().size() >= 3) {
            findViewById(R.id.llRecommend).setVisibility(View.VISIBLE);
            // A new adapter is made on each call; the decoration below reads this adapter's data
            // size.
            RefundDetailsRecommendAdapter adapter = new RefundDetailsRecommendAdapter(ReturnedGoodsDetailsExpressActivity.this);
            adapter.setNewData(result.getList());
            // the list is reloaded on every resume, so drop the spacing added by an earlier load
            while (recommendRecyclerView.getItemDecorationCount() > 0) {
                recommendRecyclerView.removeItemDecorationAt(0);
            }
            // Spacing: the first item gets 15dp on the left, the others 10dp, and the last also
            // gets 15dp on the right. With four items: 0 has left 15; 1 and 2 have left 10; 3 has
            // left 10 and right 15.
            recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Offsets are left at zero if the list has no adapter or layout manager yet.
                    if (parent.getAdapter() == null) {
                        return;
                    }

                    if (parent.getLayoutManager() == null) {
                        return;
                    }

                    int position = parent.getLayoutManager().getPosition(view);
                    if (position == 0) {
                        outRect.left = DimensionUtils.dipToPx(15);
                    } else {
                        outRect.left = DimensionUtils.dipToPx(10);
                    }
                    if (position == adapter.getData().size() - 1) {
                        outRect.right = DimensionUtils.dipToPx(15);
                    }
                }
            });
            recommendRecyclerView.setAdapter(adapter);
        }
    }

    private void updateStatusView() {
        // The return-goods step and its connector are shown only for backType 0; the status switch
        // below may then restyle them.
        if (refundDetail.getBackType() == 0) {
            tv_return_goods.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
        } else {
            tv_return_goods.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
        }
        // Each status sets which panel is visible, the status text and the icon. Statuses not
        // listed, such as 1 or 7, leave everything but the step above unchanged.
        switch (refundDetail.getStatus()) {
            case 0: // 等待退回商品
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                tvStatusName.setText("等待退回商品");
                layout_result.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_return_return);
                // setCompoundDrawables draws with the bounds it is given, so the bounds are set to
                // the drawable's minimum size first.
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable3, null, null);
                // For backType 0 with deliveryType 1, the return address is shown. If an express
                // entry exists, its company and number are shown; if not, the rlBackExpress row is
                // shown instead.
                if (refundDetail.getBackType() == 0 && refundDetail.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(refundDetail.getSupplierInfo().getContactName() + "  " + refundDetail.getSupplierInfo().getContactTel());
                    tv_address.setText(refundDetail.getSupplierInfo().getAddress());
                    if (!ListUtils.isEmpty(refundDetail.getExpressInfos())) {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.VISIBLE);
                        rlBackExpressDetails.setVisibility(View.VISIBLE);
                        tvLogisticsName.setText(refundDetail.getExpressInfos().get(0).getExpressCompany());
                        tvLogisticsNo.setText(refundDetail.getExpressInfos().get(0).getExpressCompanyNo());
                    } else {
                        rlBackExpress.setVisibility(View.VISIBLE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }
                }

                break;
            // Refund succeeded: the result panel shows the creation time.
            case 2: // 退款成功
                tvTime.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("退款成功");
                tvTime.setText(refundDetail.getCreateTime());
                // Unlike statuses 0, 6 and 9, this branch hides all three logistics rows when
                // there is no express entry, and it shows getExpressNo rather than
                // getExpressCompanyNo.
                if (refundDetail.getBackType() == 0 && refundDetail.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(refundDetail.getSupplierInfo().getContactName() + "  " + refundDetail.getSupplierInfo().getContactTel());
                    tv_address.setText(refundDetail.getSupplierInfo().getAddress());
                    if (!ListUtils.isEmpty(refundDetail.getExpressInfos())) {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.VISIBLE);
                        rlBackExpressDetails.setVisibility(View.VISIBLE);
                        tvLogisticsName.setText(refundDetail.getExpressInfos().get(0).getExpressCompany());
                        tvLogisticsNo.setText(refundDetail.getExpressInfos().get(0).getExpressNo());
                    } else {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable, null, null, null);
                break;
            // Unlike statuses 4 and 5, this one shows no rejection reason and hides the time.
            case 3: // 拒绝退款
                tvTime.setVisibility(View.GONE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("拒绝退款");
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable1, null, null, null);
                break;
            // The return was refused: the reason row shows getRejectReason.
            case 4: // 拒绝退货
                tvTime.setVisibility(View.GONE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);

                tv_status.setText("拒绝退货");
                ll_refused_reason.setVisibility(View.VISIBLE);
                tv_refused_reason.setText(refundDetail.getRejectReason());
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 5: // 商家拒绝申请
                // The merchant refused the application: the status text, time and reason are shown.
                tvTime.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("商家拒绝申请");
                tvTime.setText(refundDetail.getCreateTime());
                ll_refused_reason.setVisibility(View.VISIBLE);
                tv_refused_reason.setText(refundDetail.getRejectReason());
                Drawable drawable6 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable6, null, null, null);
                break;
            // Statuses 6 and 9 are drawn the same way: both connectors are restyled, and the
            // return and platform steps get their icons.
            case 6:
            case 9: // 等待平台退款
                view_line2.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                view_line1.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
                tvStatusName.setText("等待平台退款");
                tv_cancel.setVisibility(View.GONE);
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_return_return);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tv_return_goods.setCompoundDrawables(null, drawable4, null, null);
                Drawable drawable5 = getResources().getDrawable(R.drawable.icon_platform_indent);
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                tv_platform_back.setCompoundDrawables(null, drawable5, null, null);
                if (refundDetail.getBackType() == 0 && refundDetail.getDeliveryType() == 1) {
                    llAddress.setVisibility(View.VISIBLE);
                    layout_user.setVisibility(View.VISIBLE);
                    tv_userinfo.setText(refundDetail.getSupplierInfo().getContactName() + "  " + refundDetail.getSupplierInfo().getContactTel());
                    tv_address.setText(refundDetail.getSupplierInfo().getAddress());
                    if (!ListUtils.isEmpty(refundDetail.getExpressInfos())) {
                        rlBackExpress.setVisibility(View.GONE);
                        llBackExpress.setVisibility(View.VISIBLE);
                        rlBackExpressDetails.setVisibility(View.VISIBLE);
                        tvLogisticsName.setText(refundDetail.getExpressInfos().get(0).getExpressCompany());
                        tvLogisticsNo.setText(refundDetail.getExpressInfos().get(0).getExpressCompanyNo());
                    } else {
                        rlBackExpress.setVisibility(View.VISIBLE);
                        llBackExpress.setVisibility(View.GONE);
                        rlBackExpressDetails.setVisibility(View.GONE);
                    }
                }

                break;
            // Cancelled: the result panel shows the creation time and the cancel icon.
            case 12: // 已取消
                tvTime.setVisibility(View.VISIBLE);
                layout_result.setVisibility(View.VISIBLE);
                layout_processed.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_status.setText("已取消申请");
                tvTime.setText(refundDetail.getCreateTime());
                Drawable drawable7 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumHeight());
                tv_status.setCompoundDrawables(drawable7, null, null, null);
                break;
            // Still being processed: the progress panel is shown with the cancel action, and the
            // status text is left unchanged.
            case 8:
            case 10:
            case 22:
                layout_result.setVisibility(View.GONE);
                layout_processed.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, so returning from the edit or order screen shows
        // current data.
        detailsPresenter.loadRefundDetail(orderBackId, storeId);
        // Page tracking starts here under the c2m-refund-view tag, and onPause ends it under the
        // same tag, so each start has a matching end.
        BuriedPointManager.getInstance().onPageStart("c2m-refund-view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("c2m-refund-view");
    }

    /**
     * Called after a successful cancelRefund; it shows the message it received, then calls
     * finishAnimation.
     */
    @Override
    public void onRefunded(String msg) {
        ToastUtils.init().show(msg);
        finishAnimation();
    }

}
