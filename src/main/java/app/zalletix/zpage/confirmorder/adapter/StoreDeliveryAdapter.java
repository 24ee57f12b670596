/*
 * Renders a store's supported delivery options as CheckedTextView rows labelled with each option's
 * description. Disabled options are drawn bold in main_color at size 16 and are never set checked.
 * Enabled options take their checked state from the item. The js_btn_left background is applied
 * only when the item is checked and its stored position equals the row's adapter position.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.graphics.Typeface;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StoreDeliveryAdapter extends BaseQuickAdapter<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean item) {
        bindDeliveryOption(helper, item);
    }

    protected void bindDeliveryOption(BaseViewHolder helper, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean option) {
        CheckedTextView ctv = helper.getView(R.id.ctv_item_confirm_order_activity_storeDelivery);
        ctv.setText(option.getDesc());
        ctv.setEnabled(option.isIsEnable());
        // isIsEnable decides both whether the view accepts input and which of the two styling
        // branches runs.
        if (!option.isIsEnable()) {
            ctv.setTextColor(mContext.getResources().getColor(R.color.main_color));
            ctv.setTextSize(16);
            ctv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ctv.setChecked(option.isCheck());
        }
        if (option.isCheck() && option.getPosition() == helper.getAdapterPosition())
            ctv.setBackgroundResource(R.drawable.js_btn_left);
    }

    /**
     * This constructor is protected, so instances come from this package or a subclass. The base
     * adapter receives 0 as its item layout id.
     */
    protected StoreDeliveryAdapter() {
        super(0);
    }
}
