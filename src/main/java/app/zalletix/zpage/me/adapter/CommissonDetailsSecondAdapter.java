/*
 * Lists second-level commission rows in one layout, type 0. Each item is cast to
 * CommissionDetailsSecondBean, and binding sets no views, so each row shows as its layout defines
 * it.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommissionDetailsSecondBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分润佣金二级详情
 */
public class CommissonDetailsSecondAdapter extends BaseMultiItemQuickAdapter {
    public CommissonDetailsSecondAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_commission_detail_second_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSecondDetail(holder, (CommissionDetailsSecondBean) item);
    }

    protected void bindSecondDetail(BaseViewHolder holder, CommissionDetailsSecondBean item) {

    }
}
