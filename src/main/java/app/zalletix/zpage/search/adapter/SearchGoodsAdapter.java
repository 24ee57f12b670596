/*
 * Binds search result goods rows, each showing a name, sales count, image, price and source price,
 * promotion tags, a corner label, a cart button and a sold-out badge. Price styling and promotion
 * tags are delegated to PriceDisplayHelper. A tap on the cart button reports the row's position to
 * an optional listener set by the caller.
 */
package app.zalletix.zpage.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodsAdapter extends BaseMultiItemQuickAdapter {
    private OnAddCartListener addCartListener;

    /**
     * Callback for cart taps. It receives only the row position, so the receiver has to map that
     * position back to an item.
     */
    public interface OnAddCartListener {

        void onAddCart(int position);
    }

    public SearchGoodsAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_searchsecond_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CategoryCommoditiesResult.ListBean listBean=(CategoryCommoditiesResult.ListBean)item;
        bindItem(helper, listBean);
    }

    protected void bindItem(BaseViewHolder helper, final CategoryCommoditiesResult.ListBean listBean) {
        TextView tv_commodity_name = helper.getView(app.eldatix.wanjiahui.R.id.tv_commodity_name);
        TextView tv_soldQuantity = helper.getView(R.id.tv_soldQuantity);
        TAGFlowLayout ll_item_flowLayout = helper.getView(R.id.ll_item_flowLayout);
        TextView tv_commodity_tag = helper.getView(R.id.tv_commodity_tag);
        ImageView iv_commodity_sell = helper.getView(R.id.iv_commodity_sellOut);
        TextView txt_full = helper.getView(R.id.txt_full);
        PriceTagsView PriceTagsView = helper.getView(app.eldatix.wanjiahui.R.id.finalPrice);
        LinearLayout ll_active = helper.getView(R.id.ll_active);
        ImageView iv_commodity_url = helper.getView(R.id.iv_commodity_url);
        ImageView iv_add_cart = helper.getView(R.id.iv_add_cart);

        if (listBean != null) {
            tv_commodity_name.setText(listBean.getCommodityName());
            tv_soldQuantity.setText("销量" + listBean.getSoldNum());
            PicassoUtils.loadImage(mContext, listBean.getCommodityUrl(), iv_commodity_url);
            PriceTagsView.setText(listBean.getFinalPrice());
            PriceTagsView.setText(listBean.getFinalPrice());
            PriceTagsView.setSourceText(StringUtils.isEmpty(listBean.getSourcePrice()) ? "" : listBean.getSourcePrice());
            PriceDisplayHelper.getInstance().applyPrice(listBean, PriceTagsView, null);
            PriceDisplayHelper.getInstance().buildPromotionTags(mContext, listBean, ll_item_flowLayout, true,true, false, -1, null);

            // Hidden first so a recycled row does not keep a previous item's label when this item
            // has no type 4 promotion.
            tv_commodity_tag.setVisibility(View.GONE);
            if (listBean.getPromotionSummaryInfos() != null){
                // Scans the promotions in list order and stops at the first one of type 4; its
                // corner label becomes the tag text.
                for (int i=0;i<listBean.getPromotionSummaryInfos().size();i++){
                    if (listBean.getPromotionSummaryInfos().get(i).getPromotionType() == 4){
                        tv_commodity_tag.setText(listBean.getPromotionSummaryInfos().get(i).getCornerLabel());
                        tv_commodity_tag.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // Both branches set visibility, because rows are recycled and a previous item's state
            // would otherwise remain.
            if (listBean.isAllowedAddCart()){
                iv_add_cart.setVisibility(View.VISIBLE);
            }else {
                iv_add_cart.setVisibility(View.GONE);
            }
            // The badge shows only when the item is unavailable, its buy error is non-empty, and
            // that error contains the fixed marker text; all three conditions must hold.
            if (!listBean.isAvailable() && !StringUtils.isEmpty(listBean.getBuyError()) && listBean.getBuyError().contains("售罄")){
                iv_commodity_sell.setVisibility(View.VISIBLE);
            }else {
                iv_commodity_sell.setVisibility(View.GONE);
            }
        } else {
            // With a null item, only the price views are hidden; the other views keep whatever a
            // previous bind left in them.
            PriceTagsView.setVisibility(View.GONE);
            PriceTagsView.getSourceText().setVisibility(View.GONE);
        }

        // Attached even for a null item, so a tap still reports a position.
        iv_add_cart.setOnClickListener(v -> onAddCartClicked(helper, v));
    }

    private void onAddCartClicked(final BaseViewHolder helper, View view) {
        if (addCartListener != null) {
            // Read at tap time rather than bind time, so the reported position follows moves. It
            // is a layout position and counts any header rows before the item.
            addCartListener.onAddCart(helper.getLayoutPosition());
        }
    }

    public void setOnItemAddCartListener(OnAddCartListener listener) {
        // Passing null turns cart taps into no-ops.
        addCartListener = listener;
    }
}
