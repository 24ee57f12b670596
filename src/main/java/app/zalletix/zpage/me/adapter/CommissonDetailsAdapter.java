/*
 * Binds first-level commission detail rows in two layouts, type 0 detail rows and type 1 date
 * rows, with each item cast to CommissionDetailsBean.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommissionDetailsBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 分润佣金一级详情
 */
public class CommissonDetailsAdapter extends BaseMultiItemQuickAdapter {
    public CommissonDetailsAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_commission_detail);
        addItemType(1, R.layout.item_commission_detail_date);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindDetail(holder, (CommissionDetailsBean) item);
    }

    protected void bindDetail(BaseViewHolder holder, CommissionDetailsBean item) {
        LinearLayout ll_simple = holder.getView(R.id.ll_simple);
        LinearLayout ll_multiple = holder.getView(R.id.ll_multiple);
        int itemViewType = holder.getItemViewType();
        // Type 0 rows alternate by layout position. Even positions show ll_multiple and hide
        // ll_simple, and odd positions do the reverse, so position 4 shows the multiple block and
        // position 5 the simple one. The parity counts every row in the list, date rows included.
        int layoutPosition = holder.getLayoutPosition();
        if (itemViewType == 0) {
            if (layoutPosition % 2 == 0) {
                ll_simple.setVisibility(View.GONE);
                ll_multiple.setVisibility(View.VISIBLE);
            } else {
                ll_simple.setVisibility(View.VISIBLE);
                ll_multiple.setVisibility(View.GONE);
            }

        }
    }


}
