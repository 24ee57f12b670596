/*
 * Shows bound bank cards in one layout (type 0), casting each item to BankCardBindBeanRequest.
 * Each bind loads the card's background picture and bank logo through PicassoUtils. It then fills
 * in the bank name, holder name and card number exactly as the bean returns them, with no
 * formatting in between.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 银行卡列表adapter
 */
public class BankCardListAdapter extends BaseMultiItemQuickAdapter {
    public BankCardListAdapter(List data) {
        super(data);
        // Only type 0 is registered, so every item must report type 0 to get this layout.
        addItemType(0, R.layout.item_bankcard_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCard(holder, (BankCardBindBeanRequest) item);
    }

    protected void bindCard(BaseViewHolder holder, BankCardBindBeanRequest item) {
        ImageView ivBackgroundPic = holder.getView(R.id.iv_background_pic);
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        TextView tvBankName = holder.getView(R.id.tv_bankName);
        TextView tvBankRealName = holder.getView(R.id.tv_bankRealName);
        TextView tvBankCardNo = holder.getView(R.id.tv_bankCardNo);
        PicassoUtils.loadImage(mContext,item.getBackground_pic(),ivBackgroundPic);
        PicassoUtils.loadImage(mContext,item.getLogo(),ivLogo);
        tvBankName.setText(item.getBankName());
        tvBankRealName.setText(item.getBankRealName());
        tvBankCardNo.setText(item.getBankCardNo());

    }
}
