/*
 * RecyclerView adapter that shows a list of commodity cards, each with an image, a sold-out
 * marker, a name, tags, a price and an add-to-cart button. setCommodityList swaps the whole list
 * and refreshes every row. onCreateViewHolder inflates view_prodetail_commodity, and the holder's
 * constructor fills its fields through ButterKnife. onBindViewHolder styles the name and then
 * passes the row's views and item through a chain of CommodityBinder calls that load the image and
 * wire the tags, clicks and price.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * 商品详情 关联购买 相关商品
 *
 */
public class ProdetailCommodityAdapter extends RecyclerView.Adapter<ProdetailCommodityAdapter.ProdetailCommodityViewHolder> {

    /**
     * Kept by reference as passed to setCommodityList; null means the adapter reports no rows.
     */
    private List<CategoryCommoditiesResult.ListBean> commodityList;

    @Override
    public int getItemCount() {
        // A null list yields 0 rows rather than a NullPointerException; for example, before
        // setCommodityList is called the list is empty.
        if (commodityList != null) {
            return commodityList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ProdetailCommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProdetailCommodityAdapter.ProdetailCommodityViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_prodetail_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProdetailCommodityViewHolder holder, int position) {
        // Same null guard as getItemCount, so a bind that arrives after the list is set to null
        // leaves the row unchanged.
        if (commodityList != null) {
            CategoryCommoditiesResult.ListBean item = commodityList.get(position);
            // The name is set to one line with two colour resources and two sizes (14 and 10)
            // before the binder adds tags beside it.
            holder.commodityName.setTextColors(R.color.tv_color_black, R.color.white)
                    .setTextSizes(14, 10)
                    .setCommodityMaxLines(1).getSelf();
            // The chain starts with setContext and setCommodity, and the later calls take views
            // from this holder. The add-to-cart button is passed to the visibility, tag-free cart
            // click and image calls, and the whole card (parent) gets the product click.
            CommodityBinder.getInstance().setContext(holder.itemView.getContext()).setCommodity(item)
                    .setVisibleIfAll(holder.addCommodityToCart, item.isAllowedAddCart(), item.isAllowedPurchase())
                    .loadImage(holder.commodityPic, null, null, 170)
                    .showSellout(holder.sellOut)
                    .bindTags(holder.commodityTag, null, holder.commodityName, false, true, 6, false)
                    .bindAddToCartClick(holder.addCommodityToCart, holder.commodityPic, item, null, false, (ResultCallback<Boolean>) null)
                    .bindProductClick(holder.parent, item)
                    .bindPriceForPromotion(holder.commodityPrice, false, 0);
        }
    }// end onBindViewHolder

    /**
     * Every set rebinds all visible rows through notifyDataSetChanged. The list is not diffed or
     * copied.
     */
    public void setCommodityList(List<CategoryCommoditiesResult.ListBean> commodityList) {
        this.commodityList = commodityList;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ProdetailCommodityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(app.zalletix.R.id.parent)
        ConstraintLayout parent;

        public ProdetailCommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds through the generated ProdetailCommodityViewHolder_ViewBinding, which throws
            // if a field's view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
