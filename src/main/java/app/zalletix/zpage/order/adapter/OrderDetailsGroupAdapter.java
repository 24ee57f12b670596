/*
 * Casts each item to OrderGroupBean in convert and hands it to bindItem. bindItem is protected, so
 * a subclass can supply the row binding. The protected constructor passes no initial list to the
 * base adapter.
 */
package app.zalletix.zpage.order.adapter;

import app.zalletix.entity.resulte.OrderGroupBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderDetailsGroupAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderGroupBean) item);
    }

    protected void bindItem(BaseViewHolder helper, OrderGroupBean item) {

    }

    protected OrderDetailsGroupAdapter() {
        super(null);
    }
}
