/*
 * Renders a card's trade records with one row layout registered under item type 0. Type 0 is shown
 * as income with a plus sign, and any other type as an expense with a minus sign. For example, an
 * amount of 50 shows as "+50" for type 0 and "-50" for type 1.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardTradeEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardTradeDetailAdapter extends BaseMultiItemQuickAdapter {

    private Context context;

    public CardTradeDetailAdapter(Context context, List<PetCardTradeEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_cardtradedetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PetCardTradeEntity entity = (PetCardTradeEntity) item;
        bindTrade(helper, entity);
    }

    protected void bindTrade(BaseViewHolder helper, PetCardTradeEntity item) {
        helper.setText(R.id.tv_type_trade, item.getType() == 0 ? "收入" : "支出")
                .setText(R.id.tv_time_trade, item.getDtDate())
                .setText(R.id.tv_money_trade, (item.getType() == 0 ? "+" : "-") + item.getDecAmount());
    }
}
