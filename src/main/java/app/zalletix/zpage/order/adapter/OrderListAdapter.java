/*
 * Renders a mixed list of order cards and a frequently bought products block in a RecyclerView,
 * using row type 0 for orders and type 1 for the often-bought layout. Incoming order data is first
 * flattened so that each order's gifts sit right after the product they belong to, flagged as
 * gifts. While binding, the tab type and invoice type set by the caller choose between an
 * order-status view with action buttons and an invoice panel with an apply or details button. Taps
 * open detail, multi-package, invoice or shop screens, while delete and receipt taps are passed
 * back through OrderActionListener. Because holders are recycled, each bind first resets several
 * views that it later shows only under certain conditions.
 */
package app.zalletix.zpage.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.Navigator;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.UserPrefs;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.OrderActionView;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.invoice.BuildInvoiceActivity;
import app.zalletix.zpage.invoice.InvoiceDetailActivity;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.OftenBuyLayout;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter over OrderBeanRequest.ListBean; the bean's getType() picks the layout
 * registered in the constructor, and bindOrderItem branches on the same value.
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {

    /**
     * Read once when the adapter is built, so a later change to the self-pick-cancel preference is
     * only seen by a new adapter instance. It gates the overdue pick-up notice in bindOrderItem.
     */
    private boolean pickUpTimeEnabled = UserPrefs.getInstance().getSelfPickCancel();

    /**
     * Receives delete and receipt taps from order rows; set through setListener.
     */
    private OrderActionListener listener;
    /**
     * 1 shows order status and action buttons, 2 shows the invoice panel; the default -1 matches
     * neither, so only the parts of the card shared by both tabs are bound.
     */
    private int tabType = -1;
    /**
     * Used only when tabType is 2: 0 means the order still needs an invoice application, 1 means
     * an invoice record exists and its invoiceStatus decides the text and button.
     */
    private int invoiceType = -1;
    /**
     * Created lazily on the first invoice tap and shared by all rows; each tap overwrites the
     * order ID entry before the tracking event is sent.
     */
    private HashMap<String, Object> trackParams;
    /**
     * Products for the often-bought row; at least three are needed before any of them is bound.
     */
    private List<CategoryCommoditiesResult.ListBean> oftenBuyList;
    /**
     * Passed to OrderActionView.bindOrder; activities started from this adapter use the base
     * adapter's mContext instead.
     */
    private Activity activity;

    /**
     * Replaces the often-bought products and rebinds every row, since the block lives inside the
     * list as an ordinary item.
     */
    public void setOftenBuyList(List<CategoryCommoditiesResult.ListBean> oftenBuyList) {
        this.oftenBuyList = oftenBuyList;
        notifyDataSetChanged();
    }

    /**
     * Registers the two row layouts before any data is set, then goes through setNewData so the
     * initial list is flattened as well; the base constructor receives the raw list first.
     */
    public OrderListAdapter(List<OrderBeanRequest.ListBean> data, Activity activity) {
        super(data);
        addItemType(0, R.layout.item_orderlist);
        addItemType(1, R.layout.item_oftenbuy);
        this.activity = activity;
        setNewData(data);
    }

    /**
     * Overridden so every full replacement passes through flattenGifts before the base adapter
     * stores it.
     */
    @Override
    public void setNewData(@Nullable List<OrderBeanRequest.ListBean> data) {
        super.setNewData(flattenGifts(data));
    }

    /**
     * Appended pages are flattened the same way, so paginated loading keeps gift lines next to
     * their products.
     */
    @Override
    public void addData(@NonNull Collection<? extends OrderBeanRequest.ListBean> newData) {
        super.addData(flattenGifts(newData));
    }

    /**
     * Rewrites each order's commodity list in place: every product is followed by its gifts, which
     * are marked with setGift(true). For an order with product A carrying gifts g1 and g2, then
     * product B, the list becomes A, g1, g2, B. The same collection object is returned cast to a
     * List, so callers must pass a List; null passes through as null.
     */
    private List<OrderBeanRequest.ListBean> flattenGifts(Collection<? extends OrderBeanRequest.ListBean> data) {
        if (data != null) {
            for (OrderBeanRequest.ListBean item : data) {

                // A new list per order, so an order without commodities ends up with an empty list
                // rather than null, which the bind code iterates without a null check.
                List<OrderBeanRequest.CommodityInfo> flattenCommodityInfos = new ArrayList<>();

                List<OrderBeanRequest.CommodityInfo> commodityInfos = item.getCommodityInfos();
                if (!ListUtils.isEmpty(commodityInfos)) {
                    for (OrderBeanRequest.CommodityInfo commodityInfo : commodityInfos) {

                        flattenCommodityInfos.add(commodityInfo);

                        if (!ListUtils.isEmpty(commodityInfo.getGifts())) {
                            for (OrderBeanRequest.CommodityInfo giftInfo : commodityInfo.getGifts()) {
                                // This flag is what bindOrderItem uses to leave gifts out of the
                                // list handed to OrderActionView.
                                giftInfo.setGift(true);
                                flattenCommodityInfos.add(giftInfo);
                            }
                        }

                    }
                }
                item.setCommodityInfos(flattenCommodityInfos);
            }
        }
        return (List<OrderBeanRequest.ListBean>) data;
    }

    /**
     * Base adapter hook called for each row as it is bound; all work is delegated to
     * bindOrderItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderBeanRequest.ListBean bean) {
        bindOrderItem(helper, bean);
    }

    /**
     * Binds one row. Type 0 fills an order card: header badges, coupon text, status text and
     * actions chosen by tabType, the product strip and the click handlers. Any other type fills
     * the often-bought block from oftenBuyList.
     */
    protected void bindOrderItem(BaseViewHolder holder, final OrderBeanRequest.ListBean bean) {
        if (bean.getType() == 0) {

            TextView tvType, tvDiscount, tvOrderStatus, tvInvoice, tvOrderActionConfirm, tvRealPay, tvRealPayName, tvMultiPackage, tvNotice;
            RelativeLayout rlNormal;
            LinearLayout llDeposit;
            OrderActionView orderActionView;
            ConstraintLayout constraintInvoice;
            TextView tvCreateOrderTime, tvDepositPayName, tvDepositPay;
            LinearLayout llFinalPay;
            TextView tvFinalPayName, tvFinalPay;
            View viewLineBottom;

            RelativeLayout rlDeliveryPickUpSelf;
            TextView tvPickUpTime, tvPickUpMultiPackage;

            tvType = holder.getView(R.id.tv_type);
            tvDiscount = holder.getView(R.id.tv_discount);
            tvOrderStatus = holder.getView(R.id.tv_order_status);
            //操作按钮
            orderActionView = holder.getView(R.id.order_action_view);
            constraintInvoice = holder.getView(R.id.constraintInvoice);
            tvInvoice = holder.getView(R.id.tvInvoice);
            //收货
            tvOrderActionConfirm = holder.getView(R.id.tv_order_action_confirm);
            tvRealPay = holder.getView(R.id.tv_realPay);
            tvRealPayName = holder.getView(R.id.tv_realPayName);
            tvMultiPackage = holder.getView(R.id.tv_multipackage);
            tvNotice = holder.getView(R.id.tv_notice);
            rlNormal = holder.getView(R.id.rl_normal);
            llDeposit = holder.getView(R.id.ll_deposit);
            tvCreateOrderTime = holder.getView(R.id.tv_create_order_time);
            tvDepositPayName = holder.getView(R.id.tv_depositPayName);
            tvDepositPay = holder.getView(R.id.tv_depositPay);
            llFinalPay = holder.getView(R.id.ll_finalPay);
            tvFinalPayName = holder.getView(R.id.tv_finalPayName);
            tvFinalPay = holder.getView(R.id.tv_finalPay);
            viewLineBottom = holder.getView(R.id.view_line_bottom);
            // Reset here because showPickUpTime hides this divider when a pick-up time is shown,
            // and the holder may be reused for another order.
            viewLineBottom.setVisibility(View.VISIBLE);

            rlDeliveryPickUpSelf = holder.getView(R.id.rl_delivery_pick_up_self);
            tvPickUpTime = holder.getView(R.id.tv_pick_up_time);
            tvPickUpMultiPackage = holder.getView(R.id.tv_pick_up_multi_package);

            // The pick-up row and its two texts start hidden on every bind; only
            // showUnfinishedPackage and showPickUpTime turn them back on.
            rlDeliveryPickUpSelf.setVisibility(View.GONE);
            tvPickUpTime.setVisibility(View.GONE);
            tvPickUpMultiPackage.setVisibility(View.GONE);

            if (bean != null) {

                //1快递 2配送 3自提
                int deliveryType = bean.getDeliveryType();

                // Width goes back to wrap_content on each bind because status 14 below fixes it at
                // 80dp, and a recycled holder would otherwise keep that width for other orders.
                ViewGroup.LayoutParams lp = tvType.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvType.setLayoutParams(lp);

                // With a coupon the text is a minus sign, the currency string resource and the
                // discount amount; without one it says no coupon was used.
                if (bean.getUsedCoupon() != null) {
                    tvDiscount.setText("-" + mContext.getString(R.string.RMB) + bean.getUsedCoupon().getDiscountMoney());
                } else {
                    tvDiscount.setText("未使用优惠券");
                }

                //多包裹备货
                if (deliveryType == 3 && bean.getOrderStatus() == 3 && bean.isMultiPackage()) {
                    // Shown only for self-pickup orders in status 3 that were split into packages.
                    // With zero unfinished packages the text says packages are still waiting
                    // without giving a count; with 2 it includes the number 2.
                    tvMultiPackage.setVisibility(View.VISIBLE);
                    if (bean.getUnfinishedPackageNum() == 0) {
                        tvMultiPackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
                    } else {
                        tvMultiPackage.setText("该订单已拆成多个包裹备货，" + bean.getUnfinishedPackageNum() + "个包裹待提货");
                    }
                } else {
                    tvMultiPackage.setVisibility(View.GONE);
                }
                // The handler is attached whether or not the text is visible; it opens the
                // multi-package screen.
                tvMultiPackage.setOnClickListener(v -> {
                    onMultiPackageClick(bean, v);
                });


                // All five conditions must hold: self-pickup, the preference flag, the date check
                // of current server time against the first reservation's end time, status 3 and
                // outbound status 6. Any exception here, such as from a null or empty pick-up info
                // list, lands in the catch and just hides the notice, so one bad record does not
                // break the bind.
                try {
                    //自提 && 配置开启 && 过了自提时间 && 已付款 && 待自提
                    if (deliveryType == 3 && pickUpTimeEnabled && DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), bean.getSelfPickUpInfo().get(0).getBespokeTimeTo())
                            && bean.getOrderStatus() == 3
                            && (bean.getOutboundStatus() == 6)) {
                        tvNotice.setVisibility(View.VISIBLE);
                    } else {
                        tvNotice.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvNotice.setVisibility(View.GONE);
                }

                //操作按钮默认不显示
                orderActionView.setVisibility(View.GONE);
                List<OrderBeanRequest.CommodityInfo> info = bean.getCommodityInfos();
                // Copies only non-gift lines into the CommodityInfo type that OrderActionView
                // takes; the ID becomes a String and the score is cast to int, dropping any
                // fraction.
                List<CommodityInfo> results = new ArrayList<CommodityInfo>();//过滤掉赠品
                for (int i = 0; i < info.size(); i++) {
                    if (!info.get(i).isGift()) {
                        CommodityInfo commodityInfo = new CommodityInfo();
                        commodityInfo.setCommodityId(String.valueOf(info.get(i).getCommodityId()));
                        commodityInfo.setCommodityNo(info.get(i).getCommodityNo());
                        commodityInfo.setCount(info.get(i).getCount());
                        commodityInfo.setFinalPrice(info.get(i).getFinalPrice());
                        commodityInfo.setGift(info.get(i).isGift());
                        commodityInfo.setName(info.get(i).getName());
                        commodityInfo.setOrderFee(info.get(i).getOrderFee());
                        commodityInfo.setWeight(info.get(i).getWeight());
                        commodityInfo.setPicUrl(info.get(i).getPicUrl());
                        commodityInfo.setPrice(info.get(i).getPrice());
                        commodityInfo.setPicUrl(info.get(i).getPicUrl());
                        commodityInfo.setScore((int) info.get(i).getScore());
                        commodityInfo.setAnonymity(info.get(i).getAnonymity());
                        commodityInfo.setContent(info.get(i).getContent());
                        results.add(commodityInfo);
                    }
                }
                // Bound before the status switch, which then picks which buttons the view shows.
                orderActionView.bindOrder(bean, results, activity);

                int orderStatus = bean.getOrderStatus();
                int orderType = bean.getOrderType();

                // Statuses 1 and 2 label the amount as payable, all others as actually paid.
                if (orderStatus == 1 || orderStatus == 2) {
                    tvRealPayName.setText("应付:");
                } else {
                    tvRealPayName.setText("实付:");
                }


                // Both deposit panels start hidden; only the deposit branches below, order type 10
                // in statuses 1 and 2 and status 14, show them again.
                llDeposit.setVisibility(View.GONE);
                llFinalPay.setVisibility(View.GONE);

                // Status-tab binding: each case sets the status text and, where the order needs
                // one, makes the action view visible and picks its button set. Statuses 4, 7, 8,
                // 9, 13 and 99 only change the text and leave the action view hidden.
                if (tabType == 1) {
                    switch (orderStatus) {
                        case 1: //待付款
                            orderActionView.setVisibility(View.VISIBLE);
                            if (orderType == 10)//定金订单
                            {
                                rlNormal.setVisibility(View.GONE);
                                llFinalPay.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                tvDepositPayName.setText("应付定金:");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setText("¥" + bean.getDepositMoney());
                                tvCreateOrderTime.setText(bean.getCreateTime());
                                tvOrderStatus.setText("定金待支付");
                                // Deposit orders hand their amounts to the action view, and 0
                                // selects the deposit payment button rather than the final-payment
                                // one.
                                orderActionView.setDepositData(bean);
                                orderActionView.setVisiblePayDepositOrFinal(0);
                            } else {
                                // Ordinary unpaid orders show only the pay button.
                                orderActionView.showPayOnly();
                                tvOrderStatus.setText("待付款");
                            }
                            break;
                        case 2://已取消
                            tvOrderStatus.setText("已取消");
                            // A cancelled deposit order shows the deposit and final amounts with
                            // no actions; other cancelled orders offer the reorder buttons.
                            if (orderType == 10) {
                                orderActionView.setVisibility(View.GONE);
                                rlNormal.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                llFinalPay.setVisibility(View.VISIBLE);
                                tvCreateOrderTime.setText(bean.getCreateTime());
                                tvDepositPayName.setText("定金待支付:¥");
                                tvFinalPayName.setText("尾款待支付:¥");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setText(bean.getDepositMoney());
                                tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvFinalPay.setText(bean.getFinalMoney());
                                tvCreateOrderTime.setText(bean.getCreateTime());
                            } else {
                                orderActionView.setVisibility(View.VISIBLE);
                                orderActionView.showReorderActions();
                            }
                            break;
                        case 3://已付款(待发货)
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.showPickupActions();
                            // Orders awaiting verification, otherType 1, show the package count
                            // and pick-up time whatever their delivery type.
                            if (bean.getOtherType() == 1) {//待核销商品显示
                                showUnfinishedPackage(rlDeliveryPickUpSelf, tvPickUpMultiPackage, bean);
                                showPickUpTime(rlDeliveryPickUpSelf, tvPickUpTime, bean, viewLineBottom);
                            }
                            // For self-pickup orders, outbound status 1 reads as awaiting stock
                            // and 6 as awaiting verification or pick-up; non-self-pickup orders
                            // read as awaiting shipment.
                            if (bean.getDeliveryType() == 3) {//自提订单
                                if (bean.getOutboundStatus() == 1) {//待备货
                                    tvOrderStatus.setText("待备货");
                                    // 显示待取货件数和取货时间
                                    showUnfinishedPackage(rlDeliveryPickUpSelf, tvPickUpMultiPackage, bean);
                                    showPickUpTime(rlDeliveryPickUpSelf, tvPickUpTime, bean, viewLineBottom);
                                } else if (bean.getOutboundStatus() == 6) {//待自提
                                    if (bean.getOtherType() == 1) {//自提待核销
                                        tvOrderStatus.setText("待核销");
                                    } else {
                                        tvOrderStatus.setText("待自提");
                                        showUnfinishedPackage(rlDeliveryPickUpSelf, tvPickUpMultiPackage, bean);
                                        showPickUpTime(rlDeliveryPickUpSelf, tvPickUpTime, bean, viewLineBottom);
                                    }
                                }
                            } else {
                                tvOrderStatus.setText("待发货");
                            }
                            break;
                        case 4://等待退款审核
                            tvOrderStatus.setText("等待退款审核");
                            break;
                        case 5://已发货
                            // Shipped orders show receipt actions; self-pickup orders read as
                            // awaiting verification or pick-up, and third-party delivery replaces
                            // the shipped text.
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.showReceiveActions();
                            if (bean.getDeliveryType() == 3) {//自提订单
                                if (bean.getOtherType() == 1) {//自提待核销
                                    tvOrderStatus.setText("待核销");
                                } else {
                                    tvOrderStatus.setText("待自提");
                                }
                            } else {
                                tvOrderStatus.setText("已发货");
                                if (bean.isThirdDelivery()) {
                                    tvOrderStatus.setText("三方配送已接单");
                                }
                            }
                            break;
                        case 6://已经收货
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.showEvaluateActions();
                            // Rebound after the evaluate buttons are chosen, with the same
                            // non-gift list.
                            orderActionView.bindOrder(bean, results, activity);
                            tvOrderStatus.setText("已完成");
                            break;
                        case 7://退货待审核
                            tvOrderStatus.setText("退货待审核");
                            break;
                        case 8://退货中
                            tvOrderStatus.setText("退货中");
                            break;
                        case 9://退款中
                            tvOrderStatus.setText("退款中");
                            break;
                        case 13://售后中
                            tvOrderStatus.setText("售后中");
                            break;
                        case 14://等待补尾款
                            // Deposit paid, final payment pending: the deposit and final amounts
                            // replace the normal total, and the header badge is fixed at 80dp,
                            // which is why the width is reset at the top of the bind.
                            rlNormal.setVisibility(View.GONE);
                            orderActionView.setVisibility(View.VISIBLE);
                            llDeposit.setVisibility(View.VISIBLE);
                            llFinalPay.setVisibility(View.VISIBLE);
                            tvCreateOrderTime.setText(bean.getCreateTime());
                            tvDepositPayName.setText("定金已支付:¥");
                            tvFinalPayName.setText("尾款待支付:¥");
                            tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                            tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                            tvDepositPay.setText(bean.getDepositMoney());
                            tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            tvFinalPay.setText(bean.getFinalMoney());
                            tvCreateOrderTime.setText(bean.getCreateTime());
                            // Current server time is compared against the final-payment window:
                            // once the start has passed and the end has not, the final-pay button
                            // is shown with the end time in the status; before the start, the
                            // start time is shown and the actions are disabled.
                            boolean isDataOneBigger = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), bean.getFinalPayStartTime());
                            ViewGroup.LayoutParams lp1 = tvType.getLayoutParams();
                            lp1.width = DimensionUtils.dipToPx(80.0F);
                            tvType.setLayoutParams(lp1);
                            // 尾款支付时间已开始
                            if (isDataOneBigger) {
                                // 尾款支付时间未结束
                                if (!DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getServerTime()), bean.getFinalPayEndTime())) {
                                    //1:显示尾款支付
                                    orderActionView.setVisiblePayDepositOrFinal(1);
                                    orderActionView.setDepositData(bean);
                                    tvOrderStatus.setText(DateUtils.getDepositTime(bean.getFinalPayEndTime()) + "结束支付尾款");
                                }
                            } else {//尾款支付时间未开始
                                tvOrderStatus.setText(DateUtils.getDepositTime(bean.getFinalPayStartTime()) + "开始支付尾款");
                                orderActionView.showDisabled();
                            }
                            break;
                        case 99:
                            tvOrderStatus.setText("已退款");
                            break;
                    }

                } else if (tabType == 2) {

                    // Captured by the click handler below, so a tap acts on the invoice status
                    // bound for this row.
                    int invoiceStatus = bean.getInvoiceStatus();

                    constraintInvoice.setVisibility(View.VISIBLE);
                    orderActionView.setVisibility(View.GONE);

                    // invoiceType 0 hides the status and offers an application; 1 shows the
                    // invoice status, where 1 and 2 read as in progress and 3 as success, both
                    // with a details button, and 4 as failed with a reapply button.
                    if (invoiceType == 0) {
                        tvOrderStatus.setVisibility(View.GONE);
                        tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                        tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                        tvInvoice.setText("申请开票");
                    } else if (invoiceType == 1) {
                        tvOrderStatus.setVisibility(View.VISIBLE);

                        switch (invoiceStatus) {

                            case 1:
                            case 2:
                                tvOrderStatus.setText("开票中");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                                tvInvoice.setText("开票详情");
                                break;
                            case 3:
                                tvOrderStatus.setText("开票成功");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                                tvInvoice.setText("开票详情");
                                break;
                            case 4:
                                tvOrderStatus.setText("开票失败");
                                tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                                tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                                tvInvoice.setText("重新开票");
                                break;
                        }
                    }

                    // invoiceType is read from the field when tapped, while invoiceStatus is the
                    // value captured at bind time.
                    tvInvoice.setOnClickListener((View v) -> {

                        if (trackParams == null) {
                            trackParams = MapFactory.ofObjectMap();
                        }
                        trackParams.put("订单ID", bean.getOrderNo());

                        if (invoiceType == 0) {


                            // The application screen opens only when the server answers with code
                            // "0"; any other code shows the server message as a toast, and a null
                            // result does nothing.
                            ApiServices.AppApi.checkInvoiceApply(bean.getOrderNo())
                                    .subscribe(new BaseObserver<BaseResultEntity<Boolean>>() {
                                        @Override
                                        public void onSuccess(BaseResultEntity<Boolean> value) {
                                            if (value != null) {
                                                if ("0".equals(value.getCode())) {
                                                    BuildInvoiceActivity.start(tvInvoice.getContext(), bean.getOrderNo());
                                                    BuriedPointManager.getInstance().trackEvent(tvInvoice.getContext(), "invioce_center_apply", trackParams);
                                                } else {
                                                    ToastUtils.init().show(value.getMsg());
                                                }
                                            }
                                        }
                                    });
                        } else if (invoiceType == 1) {
                            // Failed invoices, status 4, go back to the application screen; every
                            // other status opens the invoice details.
                            if (invoiceStatus == 4) {
                                BuildInvoiceActivity.start(tvInvoice.getContext(), bean.getOrderNo());
                                BuriedPointManager.getInstance().trackEvent(tvInvoice.getContext(), "invioce_record_reapply_click", trackParams);
                            } else {
                                InvoiceDetailActivity.start(tvInvoice.getContext(), bean.getOrderNo(), true);
                                BuriedPointManager.getInstance().trackEvent(tvInvoice.getContext(), "invioce_record_detail_click", trackParams);

                            }
                        }
                    });
                }

                TextView tvTypeChild = holder.getView(R.id.tv_type_child);
                final TextView tvCreateTime = holder.getView(R.id.tv_create_time);

                // The total, creation time, store name and type badge below are bound on every
                // tab.
                tvRealPay.setText("¥" + bean.getOrderAmount());
                tvCreateTime.setText(bean.getCreateTime());

                // getStore() must be non-null here; the name is written only when non-empty.
                if (!StringUtils.isEmpty(bean.getStore().getName())) {
                    tvType.setText(bean.getStore().getName());
                }

                // An order type name takes precedence over the delivery badge; otherwise delivery
                // types 1, 2 and 3 each get their own label, colour and background, and any other
                // value changes nothing.
                if (!StringUtils.isEmpty(bean.getOrderTypeName())) {
                    tvTypeChild.setText(bean.getOrderTypeName());
                    tvTypeChild.setTextColor(Color.parseColor("#a842ec"));
                    tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype);
                } else {
                    switch (deliveryType) {
                        case 1://快递
                            tvTypeChild.setText("快递");
                            tvTypeChild.setTextColor(Color.parseColor("#067aff"));
                            tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_3);
                            break;
                        case 2://门店配送
                            tvTypeChild.setText("配送");
                            tvTypeChild.setTextColor(Color.parseColor("#009f00"));
                            tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_1);
                            break;
                        case 3://自提
                            tvTypeChild.setText("自提");
                            tvTypeChild.setTextColor(Color.parseColor("#f23d3d"));
                            tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_2);
                            break;
                    }
                }

                // Orders awaiting verification restyle a button on the action view; all others
                // clear its text.
                if (bean.getOtherType() == 1) {
                    orderActionView.styleExamineButton();
                } else {
                    orderActionView.clearExamineText();
                }

                // Forwards deletes with the holder's position at tap time; nothing happens when no
                // listener is set.
                orderActionView.setOnDeleteClickListener(new OrderActionView.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(OrderBeanRequest.ListBean listBean) {
                        if (listener != null) {
                            listener.onDeleteClick(listBean, holder.getPosition());
                        }
                    }
                });


                /*商品条目开始*/
                List<OrderBeanRequest.CommodityInfo> commodityInfoList = bean.getCommodityInfos();
                RecyclerView recyclerView = holder.getView(R.id.recycler);
                FrameLayout sumTotal = holder.getView(R.id.sumTotal);
                TextView allTotal = holder.getView(R.id.allTotal);
                OrderListItemAdapter itemAdapter;
                int count = 0;
                // Counts units, not lines, and gifts are included because the list was flattened:
                // a product with count 2 plus one gift with count 1 gives 共3件.
                for (OrderBeanRequest.CommodityInfo item : commodityInfoList) {
                    count += item.getCount();
                }
                allTotal.setText("共" + count + "件");
                // A single line uses the full product layout in a vertical list with the total
                // hidden; two or more lines switch to picture tiles in a horizontal strip with the
                // total shown. An empty list gets neither item type and a vertical manager.
                if (commodityInfoList.size() == 1) {
                    commodityInfoList.get(0).setItemType(ConfirmShopAdapter.TYPE_SHOP);
                }
                if (commodityInfoList.size() > 1) {
                    for (int i = 0; i < commodityInfoList.size(); i++) {
                        commodityInfoList.get(i).setItemType(ConfirmShopAdapter.TYPE_PIC);
                    }
                }
                sumTotal.setVisibility(commodityInfoList.size() > 1 ? View.VISIBLE : View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(commodityInfoList.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // A fresh item adapter and layout manager are created on every bind, so nothing
                // from a recycled holder's previous order carries over into the strip.
                itemAdapter = new OrderListItemAdapter(null, bean.getSpecDesc());
                recyclerView.setAdapter(itemAdapter);
                recyclerView.setHasFixedSize(true);
                itemAdapter.setNewData(commodityInfoList);
                itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The details screen depends on delivery type; an unknown type leaves the
                        // intent null and the tap does nothing. The order number is always passed,
                        // the coupon ID only when a coupon exists and its ID is non-empty.
                        Intent intent = null;
                        switch (bean.getDeliveryType()) {
                            case 1://快递
                                intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                                break;
                            case 2://门店配送
                                intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                                break;
                            case 3://自提
                                intent = new Intent(mContext, OrderDetailsReachActivity.class);
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("orderNo", bean.getOrderNo());


                            OrderBeanRequest.ListBean.UsedCoupon usedCoupon = bean.getUsedCoupon();
                            if (usedCoupon != null) {
                                if (!StringUtils.isEmpty(usedCoupon.getCouponId())) {
                                    intent.putExtra("couponId", usedCoupon.getCouponId());
                                }
                            }


                            mContext.startActivity(intent);
                        }
                    }
                });

                // Receipt taps go straight to the listener with this order.
                tvOrderActionConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onReceiptClick(bean);
                    }
                });

            }
        } else {
            //常买商品
            TextView tvAllProduct = holder.getView(R.id.tv_oftenbuy_all);
            OftenBuyLayout layoutOftenbuy1 = holder.getView(R.id.layout_oftenbuy1);
            OftenBuyLayout layoutOftenbuy2 = holder.getView(R.id.layout_oftenbuy2);
            OftenBuyLayout layoutOftenbuy3 = holder.getView(R.id.layout_oftenbuy3);
            // The three slots are filled only when at least three products exist.
            if (oftenBuyList != null && oftenBuyList.size() >= 3) {
                tvAllProduct.setVisibility(View.VISIBLE);
                layoutOftenbuy1.setData(oftenBuyList.get(0));
                layoutOftenbuy2.setData(oftenBuyList.get(1));
                layoutOftenbuy3.setData(oftenBuyList.get(2));
            }

            // The show-all link is visible only with more than three products; with exactly three
            // it is INVISIBLE, which keeps its space in the layout.
            int visible = oftenBuyList != null && oftenBuyList.size() > 3 ? View.VISIBLE : View.INVISIBLE;
            tvAllProduct.setVisibility(visible);
            tvAllProduct.setOnClickListener(v -> onBoughtMoreClick(v));
        }
    }

    /**
     * Tap on the multi-package notice; it leads to the same screen as the pending-package text.
     */
    private void onMultiPackageClick(OrderBeanRequest.ListBean bean, View v) {
        openMultiPackage(bean);
    }

    /**
     * Sends the tracking event before opening the common shop screen.
     */
    private void onBoughtMoreClick(View v) {
        BuriedPointManager.getInstance().trackEvent(mContext, "order_bought_more_click");
        Navigator.startCommonShop(mContext);
    }

    /**
     * Shared by both multi-package entry points: sends the tracking event, then opens the package
     * screen for this order number.
     */
    private void openMultiPackage(OrderBeanRequest.ListBean bean) {
        BuriedPointManager.getInstance().trackEvent(mContext, "order_multi package_click");
        MultiPackageActivity.start(mContext, bean.getOrderNo());
    }

    /**
     * Builds the pick-up window from the first reservation only. The start goes through
     * toChineseMonthDayTime; the end is split on a space and its second part, the time, goes
     * through formatHourMinute, so the end must contain a space. The text is start - end followed
     * by 提货, unless it already ends with that word.
     */
    private void showPickUpTime(ViewGroup rlDeliveryPickUpSelf, TextView tvPickUpTime, OrderBeanRequest.ListBean bean, View viewLineBottom) {
        List<OrderBeanRequest.ListBean.SelfPickUpInfo> selfPickUpInfo = bean.getSelfPickUpInfo();
        String strTime = "";
        if (!ListUtils.isEmpty(selfPickUpInfo)) {
            //获取预约自提时间
            String from = selfPickUpInfo.get(0).getBespokeTimeFrom();
            String to = selfPickUpInfo.get(0).getBespokeTimeTo();
            String[] split = to.split(" ");
            from = CountDownTimeUtils.getInstance().toChineseMonthDayTime(from);
            to = CountDownTimeUtils.getInstance().formatHourMinute(split[1]);
            strTime = new StringBuffer().append(from).append(" - ").append(to).toString();
        }

        // 展示 预计提货时间
        if (!StringUtils.isEmpty(strTime)) {
            rlDeliveryPickUpSelf.setVisibility(View.VISIBLE);
            String txtPickUpTime;
            if (!strTime.endsWith("提货")) {
                txtPickUpTime = new StringBuffer().append(strTime).append("提货").toString();
            } else {
                txtPickUpTime = strTime;
            }
            tvPickUpTime.setText(txtPickUpTime);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to a 10dp
            // square first; a freshly loaded drawable has empty bounds and would not show.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_time_orderlist);
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
            drawable.setBounds(0, 0, size, size);
            tvPickUpTime.setCompoundDrawables(drawable, null, null, null);
            tvPickUpTime.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_5));
            tvPickUpTime.setVisibility(View.VISIBLE);
            // With the pick-up row visible the bottom divider is hidden; without a time it is
            // shown again.
            viewLineBottom.setVisibility(View.GONE);
        } else {
            viewLineBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the pending-package text only for multi-package orders with at least one unfinished
     * package; otherwise the views stay as reset at the start of the bind.
     */
    private void showUnfinishedPackage(ViewGroup rlDeliveryPickUpSelf, TextView tvPickUpMultiPackage, OrderBeanRequest.ListBean bean) {
        if (bean.isMultiPackage() && bean.getUnfinishedPackageNum() > 0) {
            rlDeliveryPickUpSelf.setVisibility(View.VISIBLE);
            tvPickUpMultiPackage.setVisibility(View.VISIBLE);
            tvPickUpMultiPackage.setText(bean.getUnfinishedPackageNum() + "个包裹待自提");
            tvPickUpMultiPackage.setOnClickListener(v -> {
                onUnfinishedPackageClick(bean, v);
            });
        }
    }

    private void onUnfinishedPackageClick(OrderBeanRequest.ListBean bean, View v) {
        openMultiPackage(bean);
    }

    /**
     * Takes effect on the next bind; unlike setOftenBuyList it does not refresh the list, so set
     * it before data arrives or refresh afterwards.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Like setTabType, read only during binding and in invoice taps, with no refresh of its own.
     */
    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for actions the adapter leaves to its host; onDeleteClick receives the row
     * position at tap time.
     */
    public interface OrderActionListener {
        void onDeleteClick(OrderBeanRequest.ListBean listBean, int position);

        void onReceiptClick(OrderBeanRequest.ListBean listBean);
    }
}
