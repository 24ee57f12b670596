/*
 * Binds a list of BankVo items to item_banklist rows, writing each bank's name into the tv_name
 * view.
 */
package app.zalletix.zpage.commission.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.BankVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankRvAdapter extends BaseQuickAdapter<BankVo,BaseViewHolder> {

    public BankRvAdapter() {
        super(R.layout.item_banklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankVo item) {
        bindBank(helper,item);
    }


    protected void bindBank(BaseViewHolder helper, BankVo item) {
        // A null item returns at once, so the recycled row keeps whatever text it showed before.
        if (item == null)  return;
        helper.setText(app.eldatix.wanjiahui.R.id.tv_name, item.getBankName());
    }
}
