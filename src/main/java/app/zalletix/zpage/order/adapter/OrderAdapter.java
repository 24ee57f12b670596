/*
 * Draws each order as a card with a status label, action buttons chosen by order status, amounts,
 * store and order-type labels, and a nested list of its commodities. setNewData and addData both
 * pass their data through dealData before the base adapter sees it. dealData flattens each
 * commodity's gifts into the order's commodity list and marks them as gifts, changing the beans in
 * place. The nested list shows one vertical row for a single item or horizontal picture cells for
 * several. Tapping a commodity opens the detail screen for the order's delivery type, and tapping
 * the confirm view hands the order to the registered listener.
 */
package app.zalletix.zpage.order.adapter;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.OrderActionView;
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

public class OrderAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {


    /**
     * convert calls this listener without a null check, so it must be set before any confirm view
     * is tapped.
     */
    private OnReceiptGoodsClickListener listener;

    public OrderAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        // Only item type 0 is registered, and it is bound to the item_orderlist layout.
        addItemType(0, R.layout.item_orderlist);
        // Calling the overridden setNewData again sends the constructor's data through dealData;
        // for null data it stays null.
        setNewData(data);
    }

    @Override
    public void setNewData(@Nullable List<OrderBeanRequest.ListBean> data) {
        super.setNewData(dealData(data));
    }

    @Override
    public void addData(@NonNull Collection<? extends OrderBeanRequest.ListBean> newData) {
        // Each appended page is expanded the same way before the base adapter adds it.
        super.addData(dealData(newData));
    }

    /**
     * 将每个商品的赠品展开到商品列表中，并标记为赠品
     */
    private List<OrderBeanRequest.ListBean> dealData(Collection<? extends OrderBeanRequest.ListBean> data) {
        // Null input is returned unchanged as null.
        if (data != null) {
            for (OrderBeanRequest.ListBean listBean : data) {
                // Each order gets a new list where every gift follows its parent, for example
                // commodities [A with gifts g1 and g2, B] become [A, g1, g2, B].
                List<OrderBeanRequest.CommodityInfo> commodityInfos = new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> commodityInfoList = listBean.getCommodityInfos();
                // An order with no commodities ends up with an empty list instead of null, so
                // convert can call size on it.
                if (!ListUtils.isEmpty(commodityInfoList)) {
                    for (OrderBeanRequest.CommodityInfo commodityInfo : commodityInfoList) {
                        commodityInfos.add(commodityInfo);
                        if (!ListUtils.isEmpty(commodityInfo.getGifts())) {
                            for (OrderBeanRequest.CommodityInfo info : commodityInfo.getGifts()) {
                                // The gift object itself is flagged, so the same instance still in
                                // the parent's gift list carries the flag too.
                                info.setGift(true);
                                commodityInfos.add(info);
                            }
                        }
                    }
                }
                // A bean must pass through only once: its gifts stay on the parent, so a second
                // pass would turn [A, g1, g2, B] into [A, g1, g2, g1, g2, B].
                listBean.setCommodityInfos(commodityInfos);
            }
        }
        // The same collection is returned, cast to List, so a caller passing a collection that is
        // not a List would get a ClassCastException.
        return (List<OrderBeanRequest.ListBean>) data;
    }

    public void setListener(OnReceiptGoodsClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrderBeanRequest.ListBean orderBean) {
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_discount = helper.getView(R.id.tv_discount);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        OrderActionView order_action_view = helper.getView(R.id.order_action_view);
        TextView tv_order_action_confirm = helper.getView(R.id.tv_order_action_confirm);
        TextView tv_realPay = helper.getView(R.id.tv_realPay);
        TextView tv_realPayName = helper.getView(R.id.tv_realPayName);

        // The confirm click listener below is attached even when the bean is null.
        if (orderBean != null) {
            int deliverType = orderBean.getDeliveryType();
            if (orderBean.getUsedCoupon() != null) {
                // Shows a minus sign, the currency string resource and the coupon's discount
                // amount.
                tv_discount.setText("-" + mContext.getString(R.string.RMB) + orderBean.getUsedCoupon().getDiscountMoney());
            } else {
                tv_discount.setText("未使用优惠券");
            }

            // Recycled card views keep their old state, so the action view is hidden first and
            // only statuses 1, 2, 3, 5 and 6 make it visible again.
            order_action_view.setVisibility(View.GONE);
            // mContext is cast to Activity, so the adapter must be created from an Activity
            // context.
            order_action_view.bindOrder(orderBean, new java.util.ArrayList<>(), (android.app.Activity) mContext);
            //订单状态
            int status = orderBean.getOrderStatus();

            // Statuses 1 and 2 label the amount as payable, and every other status labels it as
            // paid.
            if (status == 1 || status == 2) {
                tv_realPayName.setText("应付:");
            } else {
                tv_realPayName.setText("实付:");
            }


            // A status not listed here leaves tv_order_status with whatever text the recycled view
            // last held.
            switch (status) {
                //1，待付款
                case 1:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.showPayOnly();
                    tv_order_status.setText("待付款");
                    break;
                //2，已取消
                case 2:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.showReorderActions();
                    tv_order_status.setText("已取消");
                    break;
                //3，待发货
                case 3:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.showPickupActions();
                    tv_order_status.setText("待发货");
                    break;
                //4，等待退款审核
                case 4:
                    tv_order_status.setText("等待退款审核");
                    break;
                //5，已发货
                case 5:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.showReceiveActions();
                    tv_order_status.setText("已发货");
                    break;
                //6，已完成
                case 6:
                    order_action_view.setVisibility(View.VISIBLE);
                    order_action_view.showEvaluateActions();
                    order_action_view.bindOrder(orderBean, new java.util.ArrayList<>(), (android.app.Activity) mContext);
                    tv_order_status.setText("已完成");
                    break;
                //7, 退货待审核
                case 7:
                    tv_order_status.setText("退货待审核");
                    break;
                //8, 退货中
                case 8:
                    tv_order_status.setText("退货中");
                    break;
                //9, 退款中
                case 9:
                    tv_order_status.setText("退款中");
                    break;

                case 13:
                    //显示售后
                    tv_order_status.setText("售后中");
                    break;
                //99，已退款
                case 99:
                    tv_order_status.setText("已退款");
                    break;
            }


            TextView tv_type_child = helper.getView(R.id.tv_type_child);
            TextView tv_create_time = helper.getView(R.id.tv_create_time);

            // The amount uses a fixed yen sign, while the discount uses the RMB string resource.
            tv_realPay.setText("￥" + orderBean.getOrderAmount());
            tv_create_time.setText(orderBean.getCreateTime());

            // getStore must not return null here, and an empty store name leaves tv_type with its
            // previous text.
            if (!StringUtils.isEmpty(orderBean.getStore().getName())) {

                tv_type.setText(orderBean.getStore().getName());
            }

            // A server-supplied order type name wins; otherwise the label is chosen by delivery
            // type, and types outside 1 to 3 leave the old text.
            if (!StringUtils.isEmpty(orderBean.getOrderTypeName())) {
                tv_type_child.setText(orderBean.getOrderTypeName());
            } else {
                switch (deliverType) {
                    case 1:
                        tv_type_child.setText("快递订单");
                        break;
                    case 2:
                        tv_type_child.setText("配送订单");
                        break;
                    case 3:
                        tv_type_child.setText("自提订单");
                        break;

                }
            }

            List<OrderBeanRequest.CommodityInfo> commodityInfos = orderBean.getCommodityInfos();
            RecyclerView rvShop = helper.getView(R.id.recycler);

            FrameLayout sumTotal = helper.getView(R.id.sumTotal);
            TextView allTotal = helper.getView(R.id.allTotal);

            // A single commodity uses the NUMBER_ONE row layout, and several use NUMBER_ONE_PIC
            // cells; an empty list gets neither.
            if (commodityInfos.size() == 1) {
                commodityInfos.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
                allTotal.setText("共1件");
            }

            if (commodityInfos.size() > 1) {
                for (int i = 0; i < commodityInfos.size(); i++) {
                    commodityInfos.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
                }
            }

            // The total frame appears only when there are two or more items.
            sumTotal.setVisibility(commodityInfos.size() > 1 ? View.VISIBLE : View.GONE);

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            // Several items scroll horizontally as a strip, while a single item lays out
            // vertically.
            manager.setOrientation(commodityInfos.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
            rvShop.setLayoutManager(manager);
            // A new inner adapter, given the order's spec description, is built on every bind, so
            // rows never share one.
            final OrderListItemAdapter mShopAdapter = new OrderListItemAdapter(null, orderBean.getSpecDesc());
            rvShop.setAdapter(mShopAdapter);

            rvShop.setHasFixedSize(true);
            mShopAdapter.setNewData(commodityInfos);
            // This overwrites the text set above, so an empty list shows a count of zero.
            allTotal.setText("共" + commodityInfos.size() + "件");

            // Routes the tap the same way as the fragment's row click: delivery types 1 to 3 pick
            // the detail screen, and a coupon id is added only when present.
            mShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = null;
                    switch (orderBean.getDeliveryType()) {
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
                        intent.putExtra("orderNo", orderBean.getOrderNo());

                        OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                        if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                            intent.putExtra("couponId", usedCoupon.getCouponId());
                        }

                        mContext.startActivity(intent);
                    }
                }
            });
        }

        // The click passes the bound bean, which may be null, to the listener.
        tv_order_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceiptClick(orderBean);
            }
        });
    }


    /**
     * The parameter is named position but receives the order bean.
     */
    public interface OnReceiptGoodsClickListener {
        void onReceiptClick(OrderBeanRequest.ListBean position);
    }
}
