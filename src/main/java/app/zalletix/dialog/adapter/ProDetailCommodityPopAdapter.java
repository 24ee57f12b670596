/*
 * Shows a list of commodities in a RecyclerView, one inflated row per item. setCommodities stores
 * the list and refreshes all rows. onCreateViewHolder inflates the row layout through
 * DecorationPageHelper.inflate2, and the holder fills its fields with ButterKnife.
 * onBindViewHolder styles the name and then runs one chained CommodityBinder pass for the row's
 * image, sell-out badge, tags, cart button, clicks and price. A null list gives zero rows, and
 * getCartableCommodities filters the same list for items that can be added to the cart.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProDetailCommodityPopAdapter extends RecyclerView.Adapter<ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder> {

    /**
     * The caller's list is held by reference and may be null; every method here checks for null
     * before reading it.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities;

    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        this.commodities = commodities;
        // Every row is redrawn because no per-item change information is kept.
        notifyDataSetChanged();
    }
    class ProDetailCommodityPopViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public ProDetailCommodityPopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so any field used in onBindViewHolder must
            // have a matching view in the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ProDetailCommodityPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProDetailCommodityPopViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_prodetail_commodity_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProDetailCommodityPopViewHolder holder, int position) {
        // Guards the list read; getItemCount already reports zero rows when the list is null.
        if (commodities != null) {
            CategoryCommoditiesResult.ListBean item = commodities.get(position);
            // Sets the name's two text colors, two text sizes and a one-line limit before the
            // binder reuses the view for tags.
            holder.commodityName.setTextColors(R.color.tv_color_black, R.color.white).setTextSizes(14.0F, 10.0F).setCommodityMaxLines(1).getSelf();
            // CommodityBinder is one shared instance, so setContext and setCommodity run first in
            // the chain to point it at this row before any of the bind calls.
            CommodityBinder.getInstance().setContext(holder.itemView.getContext())
                    .setCommodity(item)
                    .setVisibleIfAll(holder.addCommodityToCart, item.isAllowedAddCart(), item.isAllowedPurchase())
                    .loadImage(holder.commodityPic, null, null, 170)
                    .showSellout(holder.sellOut)
                    .bindTags(holder.commodityTag, null, holder.commodityName, false, true, 6, false)
                    .bindAddToCartClick(holder.addCommodityToCart, holder.commodityPic, item, (DecorationEntity.DecorationModule) null, false, (ResultCallback) null)
                    .bindProductClick(holder.parent, item)
                    .bindPriceForPromotion(holder.commodityPrice, false, 1);
        }
    }

    @Override
    public int getItemCount() {
        return commodities != null ? commodities.size() : 0;
    }

    /**
     * Builds a new list of the items whose isAllowedAddCart is true, in their original order; for
     * example, from three items where only the second is not cartable, it returns the first and
     * the third. It returns null when no list is set and an empty list when no item qualifies.
     */
    public List<CategoryCommoditiesResult.ListBean> getCartableCommodities() {
        if (commodities != null) {
            List<CategoryCommoditiesResult.ListBean> cartableCommodities = new ArrayList<>();
            for (CategoryCommoditiesResult.ListBean item :
                    commodities) {
                if (item.isAllowedAddCart()) {
                    cartableCommodities.add(item);
                }
            }
            return cartableCommodities;
        }
        return null;
    }
}
