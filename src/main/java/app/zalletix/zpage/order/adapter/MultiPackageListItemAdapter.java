/*
 * Binds the commodities of an order package into a list with two row layouts. The constructor maps
 * view type 1 to item_multipackage_one and view type 2 to item_multi. convert casts every item to
 * CommodityListBean and passes it to bindCommodity, which switches on the holder's view type. Type
 * 1 fills name, price, quantity and a rounded image, while type 2 fills only a quantity and the
 * image.
 */
package app.zalletix.zpage.order.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiPackageListItemAdapter extends BaseMultiItemQuickAdapter {
    /**
     * These are the view type keys registered in the constructor. bindCommodity matches on the
     * literal values 1 and 2, so changing these fields alone would not change which branch runs.
     */
    public static int ITEM_TYPE_SINGLE = 1;
    public static int ITEM_TYPE_MULTI = 2;

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommodity(helper, (OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean) item);

    }

    public MultiPackageListItemAdapter(List data) {
        super(data);
        addItemType(ITEM_TYPE_SINGLE, R.layout.item_multipackage_one);
        addItemType(ITEM_TYPE_MULTI, R.layout.item_multi);
    }

    @SuppressLint("SetTextI18n")
    protected void bindCommodity(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean item) {

        // nameTag stays empty, so the name view gets no tag text next to the commodity name.
        String nameTag = "";

        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_icon = helper.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                DecorationTextView iv_item_confirm_order_activity_shop_name = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
                TextView commodityDescription = helper.getView(app.eldatix.wanjiahui.R.id.commodityDescription);
                TextView tv_number = helper.getView(R.id.tv_number);
                TextView tv_price = helper.getView(app.eldatix.wanjiahui.R.id.tv_price);

                // An empty purchase price leaves the price blank instead of showing a bare
                // currency sign. For a price of "12.50" the text is ¥12.50.
                tv_price.setText(StringUtils.isEmpty(item.getPurchasePrice()) ? "" : ("¥" + item.getPurchasePrice()));
                GlideImageLoader.loadRoundedImage(mContext, item.getCommodityUrl(),
                        iv_icon);

                iv_item_confirm_order_activity_shop_name.setContent(nameTag, item.getCommodityName());
                // A purchase count of 3 shows as 数量x3.
                tv_number.setText("数量x" + item.getPurchaseNum());
                break;
            case 2:
                // Type 2 rows set only the quantity, shown as x3 for 3, and the rounded image.
                helper.setText(R.id.tv_num, "x" + item.getPurchaseNum());
                ImageView iv_iconn = helper.getView(app.eldatix.wanjiahui.R.id.iv_icon);
                GlideImageLoader.loadRoundedImage(mContext, item.getCommodityUrl(), iv_iconn);
                break;
        }
    }

}
