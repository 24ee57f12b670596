/*
 * Renders a list of order cards, each bound from an OrderBeanRequest.ListBean through the layout
 * registered for item type 0. Data from the constructor, setNewData and addData first goes through
 * flattenGifts, which rewrites each order's commodity list in place so that each gift sits right
 * after the item it came with. bindItem then fills the card: the coupon line, the status text and
 * the buttons on the SeetActionView, the order type tag, the total, and a nested item list whose
 * click opens a detail screen chosen by delivery type. The confirm button passes the bound bean to
 * the listener given to setListener.
 */
package app.zalletix.zpage.order.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.SeetActionView;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeeEvaluateAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Null until setListener is called, and the confirm click calls it without a check, so the
     * listener has to be set before any card can be tapped.
     */
    private OrderActionListener actionListener;

    public interface OrderActionListener {
        void onConfirmClick(OrderBeanRequest.ListBean listBean);
    }

    public SeeEvaluateAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_multiple_total_list);
        // Calling the overridden setNewData here sends the initial list through flattenGifts too.
        setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(flattenGifts(data));
    }

    @Override
    public void addData(@NonNull Collection newData) {
        super.addData(flattenGifts(newData));
    }

    /**
     * Changes the beans in place and returns the same collection object cast to List, not a copy,
     * so a null input gives null back. For example, items [A with gifts g1 and g2, B] become [A,
     * g1, g2, B], with g1 and g2 marked as gifts. Each item's own gift list is never cleared, so
     * passing the same bean through again would add its gifts a second time.
     */
    private List<OrderBeanRequest.ListBean> flattenGifts(Collection<? extends OrderBeanRequest.ListBean> data) {
        if (data != null) {
            for (OrderBeanRequest.ListBean orderBean : data) {
                // A fresh list for each order, which replaces the bean's commodity list; a null or
                // empty commodity list leaves the bean with an empty list.
                List<OrderBeanRequest.CommodityInfo> orderItemList = new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> orderItems = orderBean.getCommodityInfos();
                if (!ListUtils.isEmpty(orderItems)) {
                    for (OrderBeanRequest.CommodityInfo orderItem : orderItems) {
                        orderItemList.add(orderItem);
                        if (!ListUtils.isEmpty(orderItem.getGifts())) {
                            for (OrderBeanRequest.CommodityInfo gift : orderItem.getGifts()) {
                                // The flag is set on the gift object itself, so it also shows
                                // through the parent item's gift list.
                                gift.setGift(true);
                                orderItemList.add(gift);
                            }
                        }
                    }
                }
                orderBean.setCommodityInfos(orderItemList);
            }
        }
        return (List<OrderBeanRequest.ListBean>) data;
    }

    public void setListener(OrderActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderBeanRequest.ListBean) item);
    }

    /**
     * A null bean skips all the data binding but still wires the confirm button below.
     */
    protected void bindItem(BaseViewHolder helper, final OrderBeanRequest.ListBean bean) {
        final TextView storeName = helper.getView(R.id.tv_type);
        final TextView discount = helper.getView(R.id.tv_discount);
        final TextView orderStatus = helper.getView(R.id.tv_order_status);
        final SeetActionView seetActionView = helper.getView(R.id.order_action_view);
        final TextView confirmButton = helper.getView(R.id.tv_order_action_confirm);
        final TextView realPay = helper.getView(R.id.tv_realPay);
        final TextView realName = helper.getView(R.id.tv_realPayName);

        if (bean != null){
            int type = bean.getDeliveryType();
            //优惠券
            OrderBeanRequest.ListBean.UsedCoupon userUsedCoupon = bean.getUsedCoupon();
            if (userUsedCoupon != null) {
                // Shows a minus sign, then the RMB string resource, then the coupon's discount
                // amount.
                discount.setText("-" + mContext.getString(R.string.RMB) + bean.getUsedCoupon().getDiscountMoney());
            } else {
                discount.setText("未使用优惠券");
            }
            // Hidden first because view holders are reused; only statuses 1, 2, 3, 5 and 6 make it
            // visible again.
            seetActionView.setVisibility(View.GONE);
            List<OrderBeanRequest.CommodityInfo> orderItemBeans = bean.getCommodityInfos();
            List<CommodityInfo> beanList = new ArrayList<>();
            CommodityInfo info = null;
            // Copies each flattened commodity, gifts included with their flag, into the
            // CommodityInfo type that the action view takes.
            for (int i = 0; i < orderItemBeans.size(); i++) {
                info = new CommodityInfo();
                info.setCommodityId(String.valueOf(orderItemBeans.get(i).getCommodityId()));
                info.setCommodityNo(orderItemBeans.get(i).getCommodityNo());
                info.setCount(orderItemBeans.get(i).getCount());
                info.setFinalPrice(orderItemBeans.get(i).getFinalPrice());
                info.setGift(orderItemBeans.get(i).isGift());
                info.setName(orderItemBeans.get(i).getName());
                info.setOrderFee(orderItemBeans.get(i).getOrderFee());
                info.setWeight(orderItemBeans.get(i).getWeight());
                info.setPicUrl(orderItemBeans.get(i).getPicUrl());
                info.setPrice(orderItemBeans.get(i).getPrice());
                info.setPicUrl(orderItemBeans.get(i).getPicUrl());
                // The cast to int drops any fraction of the score, so 4.5 becomes 4.
                info.setScore((int) orderItemBeans.get(i).getScore());
                info.setAnonymity(orderItemBeans.get(i).getAnonymity());
                info.setContent(orderItemBeans.get(i).getContent());
                beanList.add(info);
            }
            seetActionView.setOrderData(bean, beanList);

            int status = bean.getOrderStatus();
            // Status 1 (awaiting payment) and status 2 (cancelled) show the amount due; every
            // other status shows the amount paid.
            if (status == 1 || status == 2) {
                realName.setText("应付:");
            } else {
                realName.setText("实付:");
            }

            // A status not listed here, such as 10, sets no text, so the label keeps whatever text
            // the reused view last showed.
            switch (status){
                case 1:
                    seetActionView.setVisibility(View.VISIBLE);
                    seetActionView.showPayAction();
                    orderStatus.setText("待付款");
                    break;
                case 2:
                    seetActionView.setVisibility(View.VISIBLE);
                    seetActionView.showComeAgainAction();
                    orderStatus.setText("已取消");
                    break;
                case 3:
                    seetActionView.setVisibility(View.VISIBLE);
                    seetActionView.showExamineAction();
                    orderStatus.setText("待发货");
                    break;
                case 4:
                    orderStatus.setText("等待退款审核");
                    break;
                case 5:
                    seetActionView.setVisibility(View.VISIBLE);
                    seetActionView.showAffirmAction();
                    orderStatus.setText("已发货");
                    break;
                case 6:
                    //已完成状态
                    seetActionView.setVisibility(View.VISIBLE);
                    seetActionView.showEvaluateAction();
                    seetActionView.setOrderData(bean, beanList);
                    // 订单类型 8：拼团订单
                    if (bean.getOrderType() == 8) {
                        orderStatus.setText("拼团成功,已完成");
                    } else {
                        orderStatus.setText("已完成");
                    }

                    break;
                case 7:
                    orderStatus.setText("退货待审核");
                    break;
                case 8:
                    orderStatus.setText("退货中");
                    break;
                case 9:
                    orderStatus.setText("退款中");
                    break;
                case 99:
                    orderStatus.setText("已退款");
                    break;
                case 13:
                    orderStatus.setText("售后中");
                    break;

            }
            // 订单类型标签：订单类型名称，或按配送方式显示快递、配送、自提
            TextView orderTypeChild = helper.getView(R.id.tv_type_child);
            TextView time = helper.getView(R.id.tv_create_time);


            // This runs after the status switch, so it also takes away the come-again buttons that
            // status 2 shows.
            if (bean.getOtherType() == 1) {
                seetActionView.hideComeAgainButtons();
            }

            realPay.setText("￥" + bean.getOrderAmount());

            time.setText(bean.getCreateTime());

            // Expects getStore() to be non-null. An empty store name leaves the earlier text in
            // place.
            if(!StringUtils.isEmpty(bean.getStore().getName())){
                storeName.setText(bean.getStore().getName());
            }
            // A non-empty order type name wins over the delivery type. A delivery type other than
            // 1 to 3 leaves the tag as it was.
            if(!StringUtils.isEmpty(bean.getOrderTypeName())){
                orderTypeChild.setText(bean.getOrderTypeName());
                orderTypeChild.setTextColor(Color.parseColor("#a842ec"));
                orderTypeChild.setBackgroundResource(R.drawable.bg_ordertype);
            }else {
                switch (type) {
                    case 1:
                        orderTypeChild.setText("快递订单");
                        orderTypeChild.setTextColor(Color.parseColor("#067aff"));
                        orderTypeChild.setBackgroundResource(R.drawable.bg_ordertype_3);
                        break;
                    case 2:
                        orderTypeChild.setText("配送订单");
                        orderTypeChild.setTextColor(Color.parseColor("#009f00"));
                        orderTypeChild.setBackgroundResource(R.drawable.bg_ordertype_1);
                        break;
                    case 3:
                        orderTypeChild.setText("自提订单");
                        orderTypeChild.setTextColor(Color.parseColor("#f23d3d"));
                        orderTypeChild.setBackgroundResource(R.drawable.bg_ordertype_2);
                        break;
                }
            }

            // Read again after flattenGifts, so the item count includes gifts.
            List orderItems = bean.getCommodityInfos();
            RecyclerView mRecyclerView = helper.getView(R.id.recycler);
            FrameLayout mSumTotal = helper.getView(R.id.sumTotal);
            TextView everyPrice = helper.getView(R.id.allTotal);
            // One item uses TYPE_SHOP, a vertical list and a hidden sum frame. With several items,
            // each gets TYPE_PIC, the list scrolls horizontally and the sum frame shows; for
            // example, 3 items give a horizontal strip and the text "共3件". With zero items no type
            // is set, the list is vertical and the text becomes "共0件".
            if (orderItems.size() == 1) {
                ((OrderBeanRequest.CommodityInfo) orderItems.get(0)).setItemType(ConfirmShopAdapter.TYPE_SHOP);
                everyPrice.setText("共1件");
            }

            if (orderItems.size() > 1) {
                for (int i = 0; i < orderItems.size(); i++) {
                    ((OrderBeanRequest.CommodityInfo) orderItems.get(i)).setItemType(ConfirmShopAdapter.TYPE_PIC);
                }
            }
            if (orderItems.size() > 1) {
                mSumTotal.setVisibility(View.VISIBLE);
            } else {
                mSumTotal.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            if (orderItems.size() > 1) {
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            } else {
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // A new nested adapter is made on each bind and given the order's spec description; it
            // receives the item list only after it is attached.
            OrderListItemAdapter adapter = new OrderListItemAdapter(null, bean.getSpecDesc());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setHasFixedSize(true);
            adapter.setNewData(orderItems);
            everyPrice.setText("共" + orderItems.size() + "件");
            // Tapping any item opens the order's detail screen, not a screen for that item.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = null;
                    // The delivery type is read when the tap happens: 1 opens the express details,
                    // 2 the store delivery details and 3 the reach details, and any other value
                    // opens nothing.
                    switch (bean.getDeliveryType()) {
                        case 1:
                            intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                            break;
                        case 2:
                            intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                            break;
                        case 3:
                            intent = new Intent(mContext, OrderDetailsReachActivity.class);
                            break;
                    }
                    if (intent != null) {
                        intent.putExtra("orderNo", bean.getOrderNo());
                        OrderBeanRequest.ListBean.UsedCoupon coupon = bean.getUsedCoupon();
                        // The coupon id is added only when a coupon exists and its id is not
                        // empty, so the detail screen may receive the order number alone.
                        if (coupon != null && !StringUtils.isEmpty(coupon.getCouponId())) {
                            intent.putExtra("couponId", coupon.getCouponId());
                        }
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        // Set outside the null check, so even a card with a null bean forwards its confirm tap
        // with null; the listener is looked up at click time, not at bind time.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onConfirmClick(bean);
            }
        });
    }
}
