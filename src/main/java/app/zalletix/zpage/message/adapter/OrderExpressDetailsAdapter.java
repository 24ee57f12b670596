/*
 * Adapter for order express detail rows with one view type, 0, mapped to item_order_list. convert
 * is empty, so each row shows that layout as inflated, with no data from its bean.
 */
package app.zalletix.zpage.message.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.message.OrderExpressDetailsBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderExpressDetailsAdapter extends BaseMultiItemQuickAdapter<OrderExpressDetailsBean, BaseViewHolder> {

    public OrderExpressDetailsAdapter(List<OrderExpressDetailsBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderExpressDetailsBean activeBean) {

    }

}
