/*
 * Shows unavailable items on the order-confirm screen by reusing the shopping cart's exception
 * row. Each InvalidPartitionBean supplies a picture, name, invalid reason and quantity, and the
 * checkbox stays hidden. The reason reaches CartShopExceptionView by being copied into a
 * ShoppingCartBean.InvalidPartitionBean, the type that view binds.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.shopcart.adapter.CartShopExceptionView;
import app.eldatix.wanjiahui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmInvalidShopAdapter extends BaseQuickAdapter {
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item in the data list must be a ConfirmShopBean.InvalidPartitionBean; any other
        // type fails this cast.
        bindItem(helper,(ConfirmShopBean.InvalidPartitionBean) item);
    }

    public ConfirmInvalidShopAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(BaseViewHolder holder, ConfirmShopBean.InvalidPartitionBean item){

        // The icon and reason view come from the app.eldatix.wanjiahui R class while the name and
        // checkbox come from app.zalletix.R, so the row layout has to contain IDs from both.
        ImageView ivIcon = holder.getView(R.id.iv_item_shop_cart_fragment_item_exception_icon);
        TextView tvName = holder.getView(app.zalletix.R.id.tv_item_shop_cart_fragment_item_exception_name);
        CheckBox ckBox = holder.getView(app.zalletix.R.id.ck_item_shop_cart_fragment_item_exception_ck);
        CartShopExceptionView cevReason = holder.getView(R.id.cev_item_shop_cart_fragment_item_exception_reason);

        // The quantity layout and the checkbox are hidden on every row this adapter binds.
        cevReason.hideNumLayout();
        ckBox.setVisibility(View.GONE);

        // Requests the picture at the dp_100 dimension in pixels for both width and height.
        DecorationPageHelper.loadImage(mContext,item.getPicUrl(),ivIcon,
                DecorationPageHelper.getDimenPixels(app.zalletix.R.dimen.dp_100),DecorationPageHelper.getDimenPixels(app.zalletix.R.dimen.dp_100),null,null);
        tvName.setText(item.getCommodityName());


        //简化设置
        ShoppingCartBean.InvalidPartitionBean invalidPartitionBean = new ShoppingCartBean.InvalidPartitionBean();
        ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetailBean = new ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean();
        invalidDetailBean.setInvalidReason(item.getInvalidDetail().getInvalidReason());
        invalidDetailBean.setInvalidType(1);
        invalidPartitionBean.setInvalidDetail(invalidDetailBean);

        cevReason.bindInvalidItem(invalidPartitionBean);
        // The quantity is set after bindInvalidItem, on the same view whose number layout was
        // hidden above.
        cevReason.setNum(item.getQuantity());

    }
}
