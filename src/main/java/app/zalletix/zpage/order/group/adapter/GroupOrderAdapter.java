/*
 * Binds each group-buy order row in a list. convert casts every item to OrderBeanRequest.ListBean
 * and passes it to bindItem. bindItem fills in the store name, a delivery-type tag, the first
 * commodity's image and name with the group size, the total item count and the amount label and
 * value. Every item is registered as type 0 with item_group_order as its layout. Delete taps come
 * from the row's GroupOrderActionView and are passed on, with the row position, to the single
 * listener set through setOnDeleteClickListener.
 */
package app.zalletix.zpage.order.group.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.group.GroupOrderActionView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The one outside listener for delete taps; while it is null, taps are dropped.
     */
    private OnDeleteClickListener deleteClickListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items must be ListBean instances; any other type fails here with a ClassCastException.
        bindItem(baseViewHolder, (OrderBeanRequest.ListBean) item);
    }

    public GroupOrderAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_group_order);
    }

    protected void bindItem(final BaseViewHolder holder, OrderBeanRequest.ListBean bean) {
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvTypeChild = holder.getView(R.id.tv_type_child);
        TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        DecorationTextView tvCommodityName = holder.getView(R.id.tv_commodityName);
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);
        TextView tvRealPay = holder.getView(R.id.tv_realPay);
        TextView tvRealPayName = holder.getView(R.id.tv_realPayName);
        TextView tvShopNum = holder.getView(R.id.tv_shop_num);

        GroupOrderActionView actionView = holder.getView(R.id.action_view);
        // The action view gets both the order and the status text view, so the status label is not
        // filled anywhere in this method.
        actionView.bindOrder(bean,tvOrderStatus);
        // A new listener is set on every bind, so a recycled row reports the order it shows now.
        // The position is read from the holder at tap time, not captured at bind time.
        actionView.setOnDeleteClickListener(new GroupOrderActionView.OnDeleteListener() {
            @Override
            public void onDeleteClick(OrderBeanRequest.ListBean bean) {
                if(deleteClickListener !=null){
                    deleteClickListener.onDeleteClick(bean, holder.getPosition());
                }
            }
        });

        if (bean != null) {
            tvType.setText(bean.getStore().getName());
            // Delivery types other than 1, 2 and 3 leave the tag's text, color and background as
            // they were, so a recycled row keeps whatever the previous bind set.
            switch (bean.getDeliveryType()) {
                case 1:// 快递
                    tvTypeChild.setText("快递");
                    tvTypeChild.setTextColor(Color.parseColor("#067aff"));
                    tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_3);
                    break;
                case 2://配送
                    tvTypeChild.setText("配送");
                    tvTypeChild.setTextColor(Color.parseColor("#009f00"));
                    tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_1);
                    break;
                case 3:// 自提
                    tvTypeChild.setText("自提");
                    tvTypeChild.setTextColor(Color.parseColor("#f23d3d"));
                    tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_2);
                    break;
                default:
                    break;
            }
            // Only the first commodity's picture and name are shown, which needs at least one
            // entry in the commodity list.
            GlideImageLoader.loadRoundedImage(mContext, bean.getCommodityInfos().get(0).getPicUrl(), ivPic);
            // 商品提示信息
            tvCommodityName.setTextSizes(15, 10).getSelf();
            tvCommodityName.setContent(bean.getGroupNum() + "人团", bean.getCommodityInfos().get(0).getName());
            // Counts quantities, not entries: two commodities with counts 2 and 3 show a total of
            // 5.
            tvShopNum.setText("共" + countGoods(bean) + "件商品");
            int orderStatus = bean.getOrderStatus();
            // Status 1 or 2 gets the amount-due label and every other status gets the amount-paid
            // label. The figure shown is the same order amount either way.
            if (orderStatus == 1 || orderStatus == 2) {
                tvRealPayName.setText("应付:");
            } else {
                tvRealPayName.setText("实付:");
            }
            tvRealPay.setText("¥" + bean.getOrderAmount());
        }
    }


    /**
     * Sums getCount over all commodity entries; returns 0 for a null bean or an empty list.
     */
    private int countGoods(OrderBeanRequest.ListBean bean) {
        int count = 0;
        if (bean != null) {
            for (int i = 0; i < bean.getCommodityInfos().size(); i++) {
                count += bean.getCommodityInfos().get(i).getCount();
            }
        }
        return count;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(OrderBeanRequest.ListBean bean, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }
}
