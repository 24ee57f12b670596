/*
 * Lists ActiveGroupBean rows using the item_active_group_list layout; convert casts each item to
 * that bean and passes it to bindGroup.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.ActiveGroupBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveGroupAdapter extends BaseMultiItemQuickAdapter {


    public ActiveGroupAdapter(List data) {
        super(data);
        // Only items that report type 0 get this layout from the multi-item base.
        addItemType(0, R.layout.item_active_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of a different class throws ClassCastException here.
        bindGroup(helper,(ActiveGroupBean)item);
    }

    protected void bindGroup(BaseViewHolder helper, ActiveGroupBean item){}
}
