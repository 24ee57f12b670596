/*
 * Lists ActiveSeckillBean rows using the item_active_seckill_list layout; convert casts each item
 * to that bean and passes it to bindSeckill.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.ActiveSeckillBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveSeckillAdapter extends BaseMultiItemQuickAdapter {


    public ActiveSeckillAdapter(List data) {
        super(data);
        // Only items that report type 0 get this layout from the multi-item base.
        addItemType(0, R.layout.item_active_seckill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of a different class throws ClassCastException here.
        bindSeckill(helper,(ActiveSeckillBean)item);
    }




    protected void bindSeckill(BaseViewHolder helper, ActiveSeckillBean item){}
}
