/*
 * Lists ActiveGroupHotBean rows using the item_active_group_hot_list layout; convert casts each
 * item to that bean and passes it to bindGroupHot.
 */
package app.zalletix.zpage.active.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.ActiveGroupHotBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActiveGroupHotAdapter extends BaseMultiItemQuickAdapter {


    public ActiveGroupHotAdapter(List data) {
        super(data);
        // Only items that report type 0 get this layout from the multi-item base.
        addItemType(0, R.layout.item_active_group_hot_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of a different class throws ClassCastException here.
        bindGroupHot(helper,(ActiveGroupHotBean)item);
    }

    protected void bindGroupHot(BaseViewHolder helper, ActiveGroupHotBean item){}
}
