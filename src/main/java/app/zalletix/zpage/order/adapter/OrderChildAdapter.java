/*
 * Binds an order list entry into a row by turning its delivery type into a label. convert casts
 * each item to OrderBeanRequest.ListBean and passes it to bindItem, which looks up the row's views
 * and sets the type text.
 */
package app.zalletix.zpage.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.GroupHeadsView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderChildAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderBeanRequest.ListBean) item);

    }

    protected void bindItem(BaseViewHolder helper, OrderBeanRequest.ListBean item) {
     GroupHeadsView groupHead=   helper.getView(R.id.group_head);
        TextView typeTv=helper.getView(R.id.tv_type_child);
        ImageView typeIv=helper.getView(R.id.iv_type_child_phone);
        ImageView iconIv1=helper.getView(R.id.iv_child_phone_one);
        ImageView iconIv2=helper.getView(R.id.iv_child_phone_tow);
        ImageView iconIv3=helper.getView(R.id.iv_child_phone_three);


        // Delivery types 1, 2 and 3 map to express, store delivery and store pickup. Any other
        // value leaves the text as it was, which on a reused row can be the previous item's label.
        switch (item.getDeliveryType()){
            case 1:
                typeTv.setText("快递");
                break;
            case 2:
                typeTv.setText("门店配送");
                break;
            case 3:
                typeTv.setText("门店自提");
                break;

        }
    }

    /**
     * Passes a null list to the base adapter and registers no view types here.
     */
    protected OrderChildAdapter() {
        super(null);
    }
}
