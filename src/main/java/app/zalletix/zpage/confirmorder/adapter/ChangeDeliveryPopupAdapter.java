/*
 * List adapter for delivery-mode popup rows. convert casts each item to ConfirmShopBean and passes
 * it to bindItem, so the data list may hold only that type.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmShopBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangeDeliveryPopupAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ConfirmShopBean)item);
    }

    public ChangeDeliveryPopupAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Looks up the row's check box, shop icon, shop name, price and deliverer views by ID but
     * assigns them nothing, so rows show their layout's own content.
     */
    protected void bindItem(BaseViewHolder helper, ConfirmShopBean item){
        CheckBox ckCheck = helper.getView(R.id.ck_item_popup_change_delivery_mode_check);
        ImageView ivShopIcon = helper.getView(R.id.iv_item_popup_change_delivery_mode_shopIcon);
        TextView tvShopName = helper.getView(R.id.tv_item_popup_change_delivery_mode_shopName);
        TextView tvPrice = helper.getView(R.id.tv_item_popup_change_delivery_mode_price);
        TextView tvDeliverName = helper.getView(R.id.tv_item_popup_change_delivery_mode_deliverName);



    }
}
