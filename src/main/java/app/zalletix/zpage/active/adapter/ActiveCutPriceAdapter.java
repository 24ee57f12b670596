/*
 * Lists ActiveCutPrcieBean rows using the item_active_cut_price_list layout; convert casts each
 * item to that bean and passes it to bindCutPrice.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.ActiveCutPrcieBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveCutPriceAdapter extends BaseMultiItemQuickAdapter {


    public ActiveCutPriceAdapter(List data) {
        super(data);
        // The multi-item base picks a row layout by each item's type, so items must report type 0
        // to get this layout.
        addItemType(0, R.layout.item_active_cut_price_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of a different class throws ClassCastException here.
        bindCutPrice(helper,(ActiveCutPrcieBean)item);
    }


    protected void bindCutPrice(BaseViewHolder helper,ActiveCutPrcieBean item){}
}
