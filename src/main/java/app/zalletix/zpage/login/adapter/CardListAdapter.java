/*
 * Each row shows the card number and sets its checkbox from the item's flag; the layout id is
 * passed in and must contain both view ids.
 */
package app.zalletix.zpage.login.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.zalletix.R;
import app.zalletix.entity.resulte.VipCardBean;

/**
 * The member cards found for a phone, each with its number and whether it is the chosen one.
 */
public class CardListAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        helper.setText(R.id.tv_item_bind_vip_card_no, item.getCardNo());
        // The checkbox only mirrors the bean, so a toggle has to change isCheck and refresh the
        // row to last.
        helper.setChecked(R.id.cb_item_bind_vip_card, item.isCheck());
    }
}
