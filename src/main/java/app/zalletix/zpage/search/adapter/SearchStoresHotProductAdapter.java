/*
 * Binds one store's commodity rows inside a store search result: image, name, sales count, final
 * price and original price. The two prices are read from the item's SKU data.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityQueryResultDtos;
import app.zalletix.view.controls.PriceTagsView;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchStoresHotProductAdapter extends BaseMultiItemQuickAdapter{
    private Context context;
    /**
     * Receives the commodity list of a single store row, along with the context passed to the
     * outer store adapter.
     */
    public SearchStoresHotProductAdapter(Context context, List<CommodityQueryResultDtos> data) {
        super(data);
        this.context=context;

        addItemType(0, R.layout.item_searchsecond_storegoods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommodityQueryResultDtos commodity=(CommodityQueryResultDtos) item;
        bindItem(helper, commodity);
    }

    protected void bindItem(BaseViewHolder helper, CommodityQueryResultDtos item) {
        ImageView iv_goods=helper.getView(R.id.iv_goods);
        TextView tv_goods_name=helper.getView(R.id.tv_goods_name);
        TextView tv_xl=helper.getView(R.id.tv_xl);
        TextView txt_origin_price=helper.getView(R.id.txt_origin_price);
        PriceTagsView price_view=helper.getView(R.id.price_view);
        PicassoUtils.loadImage(context,item.getCommodityUrl(),iv_goods);
        tv_goods_name.setText(item.getCommodityName());
        // An empty sold quantity is shown as 0 instead of a blank count.
        tv_xl.setText("销量"+(StringUtils.isEmpty(item.getSoldQuantity())?"0":item.getSoldQuantity()));
        // The SKU object must be non-null, since both price lines read from it.
        price_view.setText(item.getStoreCommoditySkuDto().getFinalPrice());
        txt_origin_price.setText("¥"+item.getStoreCommoditySkuDto().getOriginPrice());

    }
}
