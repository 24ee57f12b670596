/*
 * Shows one image per valid partition of a confirm-order shop. convert hands each item to
 * bindPartition, which loads the item's picture URL into the row's iv_icon view through
 * PicassoUtils, using the adapter's context.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.widget.ImageView;

import app.zalletix.entity.resulte.ConfirmShopBean;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopPicAdapter extends BaseQuickAdapter<ConfirmShopBean.ValidPartitionBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean item) {
        bindPartition(helper,item);
    }
    protected void bindPartition(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean partitionBean) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        PicassoUtils.loadImage(mContext,partitionBean.getPicUrl(),ivIcon);
    }

    /**
     * This constructor is protected, so instances come from this package or a subclass. The base
     * adapter receives 0 as its item layout id.
     */
    protected ShopPicAdapter() {
        super(0);
    }
}
