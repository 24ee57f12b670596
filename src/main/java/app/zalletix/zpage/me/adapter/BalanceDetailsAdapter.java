/*
 * Fills each balance-detail row from a BalanceDetailsBean list, using the item_balance_details
 * layout.
 */
package app.zalletix.zpage.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.zalletix.R;
import app.zalletix.entity.resulte.BalanceDetailsBean;

/**
 * The balance trades: what each was, when, and the amount, paid out (types 2 and 3) with a minus
 * and paid in with a plus.
 */
public class BalanceDetailsAdapter extends BaseQuickAdapter<BalanceDetailsBean, BaseViewHolder> {

    public BalanceDetailsAdapter(List<BalanceDetailsBean> data) {
        super(R.layout.item_balance_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceDetailsBean item) {
        // Types 2 and 3 get a minus and every other type a plus, so type 3 with amount 20.00 shows
        // "-20.00" and type 1 shows "+20.00"; the amount is appended as its own string form, with
        // no formatting.
        boolean out = item.getType() == 2 || item.getType() == 3;
        helper.setText(R.id.tv_item_balance_details_name, item.getTypeName());
        helper.setText(R.id.tv_item_balance_details_time, item.getTradeTime());
        helper.setText(R.id.tv_item_balance_details_amount, (out ? "-" : "+") + item.getTradeAmount());
    }
}
